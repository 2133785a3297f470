/*
 * Robolectric tests that play Play4Activity through its views. answer() types into valueXAnswer
 * and clicks answerAlgorithm, and algorithm() reads back the lines shown in the algorithm layout.
 * The Games helper starts the activity for game 4 from the play4 button, waits out the pause after
 * an answer, reads and dismisses the dialog and opens the high scores. The order of steps matters:
 * the button colour is checked before Games.afterDelay(), and the next level or the closing dialog
 * only after it.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Play4ActivityTest {

    /**
     * Follows the player's own path, setting the text and then clicking, so the click handler
     * reads the value just set.
     */
    private static void answer(Play4Activity a, String value) {
        ((EditText) a.findViewById(R.id.valueXAnswer)).setText(value);
        a.findViewById(R.id.answerAlgorithm).performClick();
    }

    /**
     * Each child's text is joined with a trailing newline, so lines "X = 1" and "Y = 2" give "X =
     * 1\nY = 2\n". A child that is not a TextView would throw ClassCastException.
     */
    private static String algorithm(Play4Activity a) {
        LinearLayout algorithm = (LinearLayout) a.findViewById(R.id.algorithm);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < algorithm.getChildCount(); i++) {
            sb.append(((TextView) algorithm.getChildAt(i)).getText()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void rightAnswerLeadsToNextLevelAndWrongOneEndsTheRun() {
        // The logica_level title takes the game number and the level, here 4 and 1.
        Play4Activity a = Games.start(Play4Activity.class, 4, R.id.play4).get();
        assertEquals(a.getString(R.string.logica_level, 4, 1), a.getTitle().toString());
        assertTrue(algorithm(a).startsWith("X = "));

        // Empty, non-numeric and negative input must open no dialog and must leave the button
        // enabled, so the level stays playable.
        for (String ignored : new String[] {"", "abc", "-3"}) {
            answer(a, ignored);
            assertNull(Games.dialogMessage());
            assertTrue(a.findViewById(R.id.answerAlgorithm).isEnabled());
        }

        // A right answer first turns the button green. The title moves to level 2 and the stored
        // high score for game 4 reads level 1 only after the delay.
        answer(a, Integer.toString(a.currentGame.getAnswer()));
        assertEquals(R.drawable.btn_green, shadowOf(a.findViewById(R.id.answerAlgorithm).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertEquals(a.getString(R.string.logica_level, 4, 2), a.getTitle().toString());
        assertEquals(1, Games.highscores(a).getHighScoreLevels(4));

        // The right value is read before answering because the end dialog must quote it; right + 1
        // is always a wrong answer.
        int right = a.currentGame.getAnswer();
        answer(a, Integer.toString(right + 1));
        assertEquals(R.drawable.btn_red, shadowOf(a.findViewById(R.id.answerAlgorithm).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertTrue(Games.dialogMessage().contains(a.getString(R.string.wouldHaveBeenRight) + " " + right));
        Games.clickOk();
    }

    @Test
    public void closedScreenGetsNoDialogAfterAWrongAnswer() {
        ActivityController<Play4Activity> controller = Games.start(Play4Activity.class, 4, R.id.play4);
        Play4Activity a = controller.get();
        // A wrong answer is given, then the screen is left before the delay runs out, so no dialog
        // may appear.
        answer(a, Integer.toString(a.currentGame.getAnswer() + 1));
        Games.leaveAndWait(controller);
        assertNull(Games.dialogMessage());
    }

    @Test
    public void gameSurvivesRecreationAndEndsAfterLevel25WithoutNewRecord() {
        ActivityController<Play4Activity> controller = Games.start(Play4Activity.class, 4, R.id.play4);
        // Storing a result at level 25 for game 4 beforehand means finishing level 25 cannot count
        // as a new record.
        Games.highscores(controller.get()).gamePlayed(4, 25, 0);
        controller.get().currentGame.startLevel(25);
        // The first recreation draws level 25, whose algorithm has indented lines ("\n   "). The
        // second recreation must keep both the level and the drawn text unchanged.
        controller.recreate();
        String drawn = algorithm(controller.get());
        assertTrue(drawn.contains("\n   "));
        controller.recreate();
        Play4Activity a = controller.get();
        assertEquals(25, a.currentGame.getCurrentLevel());
        assertEquals(drawn, algorithm(a));

        // Right after a correct answer on level 25 the congrats dialog is already there, with no
        // Games.afterDelay() call.
        answer(a, Integer.toString(a.currentGame.getAnswer()));
        String message = Games.dialogMessage();
        assertTrue(message.startsWith(a.getString(R.string.congrats, 25, 4)));
        assertFalse(message.contains(a.getString(R.string.thatsANewHigh)));
    }
}
