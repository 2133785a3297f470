/*
 * Shows the help screen for the fourth game; clickBack takes a View so a layout onClick can call
 * it to go back.
 */
package net.tellarix.logika;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Help4Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help4);
    }

    public void clickBack (View v) {
        super.onBackPressed();
    }

}
