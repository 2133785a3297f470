/*
 * Runs game 1: each level shows one condition from Game1, formatted into text, and the player taps
 * true or false. A right answer colours the buttons, records the result in Highscores and moves to
 * the next level after a delay through handler; a wrong answer, or a right one that finishes the
 * game, ends it with a dialog that returns to the parent screen. The game is kept in currentGame,
 * saved to the instance bundle as Gson JSON and restored in onCreate, while onStart decides from
 * the launch ID whether to keep it or begin a new game at level 1.
 */
package net.tellarix.logika;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.tellarix.logika.bl1.Bedingung;
import net.tellarix.logika.bl1.Figure;
import net.tellarix.logika.bl1.Logika1Formatter;

public class Play1Activity extends AppCompatActivity {
    /**
     * Null until restored in onCreate or created in onStart; every drawing and answer method
     * expects it to be set.
     */
    Game1 currentGame = null;
    // Runs the delayed next level or result dialog; onDestroy drops what is still pending.
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("onCreate", "entering");
        super.onCreate(savedInstanceState);

        // A saved bundle means the activity is being recreated, for example after rotation, so the
        // game is rebuilt from JSON instead of being started afresh.
        if (savedInstanceState != null)	{
            setContentView(R.layout.activity_play1);
            Log.i("onCreate", "saved instance found");

            // The same adapters for Bedingung and Figure are registered as in onSaveInstanceState,
            // so the JSON is read the way it was written.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Bedingung.class, new PropertyBasedInterfaceMarshal())
                    .registerTypeAdapter(Figure.class, new PropertyBasedInterfaceMarshal())
                    .create();

            currentGame = gson.fromJson(savedInstanceState.getString("game1"), Game1.class);

            // A finished game is not redrawn, so its views keep the layout defaults; an unfinished
            // one redraws its current level.
            if(currentGame.isFinished()) {
                Log.i("onCreate", "the game is already finished");
                setContentView(R.layout.activity_play1);
            } else {
                Log.i("onCreate", "ok, continue the game");
                drawLevel();
            }

            // Returning here skips the plain setContentView below, which would replace the views
            // drawLevel has just filled.
            return;
        } else {
            Log.i("onCreate", "no saved instance found");
        }

        setContentView(R.layout.activity_play1);
    }

    @Override
    protected void onStart() {
        Log.i("onStart", "entering");
        super.onStart();

        Intent intent = getIntent();

        // The ID is null when the activity is opened without the extra, and then an existing game
        // is kept.
        String id = intent.getStringExtra(MessageConstants.ID);
        if(id == null) {
            Log.i("onStart", "no intent id!");
        } else {
            Log.i("onStart", "intent id: " + id);
        }

        // Example: the first start has no game and creates one; a start after rotation brings the
        // same ID and keeps the restored game; a new launch from the home screen carries a new
        // UUID, which differs from getCurrentIdPlayed and replaces the game.
        if (currentGame == null || (id != null && !id.equals(currentGame.getCurrentIdPlayed()))) {
            Log.i("onStart", "creating new game");
            currentGame = new Game1(id);
            startLevel(1);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startLevel(int level) {
        // The title shows game number 1 and the level; Game1 is moved to the level before
        // drawLevel reads its condition.
        setTitle(getString(R.string.logica_level, 1, level));
        currentGame.startLevel(level);
        drawLevel();
    }

    private void drawLevel() {
        // The formatter gets the localised words for or, xor and and, so the condition is shown in
        // the user's language.
        final Logika1Formatter formatter = new Logika1Formatter(getString(R.string.or), getString(R.string.xor), getString(R.string.and));
        Button answerTrue = (Button)findViewById(R.id.answerTrue);
        Button answerFalse = (Button)findViewById(R.id.answerFalse);

        // Re-enables and recolours both buttons, undoing what drawRightAnswer did for the previous
        // level.
        answerTrue.setEnabled(true);
        answerFalse.setEnabled(true);

        answerTrue.setBackgroundResource(R.drawable.btn_blue);
        answerFalse.setBackgroundResource(R.drawable.btn_blue);

        answerTrue.setText(getString(R.string.truetxt));
        answerFalse.setText(getString(R.string.falsetxt));

        TextView question1 = (TextView)findViewById(R.id.question1);
        question1.setText(getString(R.string.question1));

        TextView aufgabe = (TextView)findViewById(R.id.aufgabe);
        aufgabe.setText(formatter.format(currentGame.getCurrentBedingung()));
    }

    /**
     * rightIsTrue names the correct answer, not the player's: that button turns green and the
     * other red. Both are disabled, so no second answer can be sent during the delay.
     */
    private void drawRightAnswer(boolean rightIsTrue) {
        Button answerTrue = (Button)findViewById(R.id.answerTrue);
        Button answerFalse = (Button)findViewById(R.id.answerFalse);

        answerTrue.setEnabled(false);
        answerFalse.setEnabled(false);

        answerTrue.setBackgroundResource(rightIsTrue ? R.drawable.btn_green : R.drawable.btn_red);
        answerFalse.setBackgroundResource(!rightIsTrue ? R.drawable.btn_green : R.drawable.btn_red);
    }

    private void rightAnswer(boolean rightIsTrue) {
        drawRightAnswer(rightIsTrue);
        // The next level starts after 1409 ms, leaving the coloured buttons visible until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLevel(currentGame.getCurrentLevel() + 1);
            }
        }, 1409);
    }

    /**
     * All result values are computed by the caller before the delay, so the dialog shows the state
     * at the moment of the wrong answer.
     */
    private void showError(boolean rightIsTrue, final boolean isNewHigh, final int levels, final String time, final long finalPoints) {
        drawRightAnswer(rightIsTrue);
        final Context context = this;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                StringBuilder sb = new StringBuilder(getString(R.string.thatsWrong));
                sb.append("\n");
                sb.append(getString(R.string.yourResult, levels, time, finalPoints));
                if(isNewHigh) {
                    sb.append("\n");
                    sb.append(getString(R.string.thatsANewHigh));
                }
                builder.setMessage(sb.toString());
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                goBack();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }, 1409);
    }

    private void showSuccess(boolean isNewHigh, String time, long points) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The game is taken to have 25 levels here: the congratulation text and the result both
        // use 25, as does the points request in answer.
        StringBuilder sb = new StringBuilder(getString(R.string.congrats, 25, 1));
        sb.append("\n");
        sb.append(getString(R.string.yourResult, 25, time, points));
        if(isNewHigh) {
            sb.append("\n");
            sb.append(getString(R.string.thatsANewHigh));
        }
        builder.setMessage(sb.toString());

        builder.setCancelable(true);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        goBack();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void goBack() {
        // Returns to the parent activity declared for this one, within the same task.
        NavUtils.navigateUpFromSameTask(this);
    }

    private void answer(boolean value) {
        // Taps after the game has ended are ignored.
        if(currentGame.isFinished()) {
            return;
        }

        boolean success = currentGame.answer(value);

        final Highscores highscores = new Highscores(getSharedPreferences(Highscores.PREFS_NAME, Context.MODE_PRIVATE));

        if(success) {
            // Each right answer is reported to Highscores with game number 1, the level just
            // reached and the elapsed time; the returned new-best flag is stored on the game so a
            // later wrong answer can still report it.
            boolean isNewHigh = highscores.gamePlayed(1, currentGame.getCurrentLevel(), currentGame.getCurrentTimeElapsed());
            currentGame.setHigh(isNewHigh);

            if(!currentGame.isFinished()) {
                rightAnswer(value);
            } else {
                final String formattedTime = highscores.formatTime(currentGame.getCurrentTimeElapsed(), getString(R.string.minutes), getString(R.string.seconds));
                final long points = highscores.getHighScorePointsFor(25, currentGame.getCurrentTimeElapsed());
                showSuccess(isNewHigh, formattedTime, points);
            }
        } else {
            // The player answered value and was wrong, so the correct answer is !value; the last
            // level passed is one below the current one, for example a mistake on level 5 reports
            // 4 levels and the points for 4.
            showError(!value, currentGame.isHigh(), currentGame.getCurrentLevel() - 1, highscores.formatTime(currentGame.getCurrentTimeElapsed(), getString(R.string.minutes), getString(R.string.seconds)), highscores.getHighScorePointsFor(currentGame.getCurrentLevel() - 1, currentGame.getCurrentTimeElapsed()));
        }
    }

    public void clickAnswerTrue(View v) {
        answer(true);
    }

    public void clickAnswerFalse(View v) {
        answer(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Log.i("onSaveInstanceState", "entering");
        super.onSaveInstanceState(savedInstanceState);

        Log.i("onSaveInstanceState", "saving game as json");

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Bedingung.class, new PropertyBasedInterfaceMarshal())
                .registerTypeAdapter(Figure.class, new PropertyBasedInterfaceMarshal())
                .create();

        // The whole game, including its current condition, is written as JSON under the key game1,
        // which onCreate reads back.
        String jsonRepresentation = gson.toJson(currentGame);
        savedInstanceState.putString("game1", jsonRepresentation);

        Log.i("onSaveInstanceState", "exiting");
    }
}
