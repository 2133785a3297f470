package net.tellarix.logika;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Asks for a rating; MainActivity starts it when Credentials.isFeedbackThisTime() says so.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    /**
     * Stops further prompts and opens the app's store page.
     */
    public void clickFeedback(View v) {
        new Credentials(getSharedPreferences(Credentials.PREFS_NAME, Context.MODE_PRIVATE)).feedbackGiven();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }

    public void clickLater(View v) {
        finish();
    }
}
