/*
 * Plays game 1 through its screen, reached from page 1 of MainActivity. Tests answer with the true
 * and false buttons, let the 1409 ms delay pass, and then check the title, button colours, stored
 * records and the end dialog. Other tests cover leaving the screen before the delay and recreating
 * the activity at level 25.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.NavUtils;
import android.widget.TextView;

import net.tellarix.logika.bl1.Logika1Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Play1ActivityTest {

    private static String text(Play1Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void answerRight(Play1Activity a) {
        // Reads the game's own condition so the test answers right whatever condition was
        // generated.
        boolean truth = a.currentGame.getCurrentBedingung().isTrue();
        a.findViewById(truth ? R.id.answerTrue : R.id.answerFalse).performClick();
    }

    @Test
    public void rightAnswerLeadsToNextLevelAndWrongOneEndsTheRun() {
        Play1Activity a = Games.start(Play1Activity.class, 1, R.id.play1).get();
        // The title carries the game number and the level, here game 1 at level 1.
        assertEquals(a.getString(R.string.logica_level, 1, 1), a.getTitle().toString());
        Logika1Formatter formatter = new Logika1Formatter(a.getString(R.string.or), a.getString(R.string.xor), a.getString(R.string.and));
        assertEquals(formatter.format(a.currentGame.getCurrentBedingung()), text(a, R.id.aufgabe));

        boolean truth = a.currentGame.getCurrentBedingung().isTrue();
        answerRight(a);
        // The clicked button turns green at once, but the level only advances after the delay.
        assertEquals(R.drawable.btn_green, shadowOf(a.findViewById(truth ? R.id.answerTrue : R.id.answerFalse).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertEquals(a.getString(R.string.logica_level, 1, 2), a.getTitle().toString());
        assertEquals(2, a.currentGame.getCurrentLevel());
        // A single cleared level is already stored as a record while the run goes on.
        assertEquals(1, Games.highscores(a).getHighScoreLevels(1));

        truth = a.currentGame.getCurrentBedingung().isTrue();
        // Clicking the button opposite the truth is the wrong answer.
        a.findViewById(truth ? R.id.answerFalse : R.id.answerTrue).performClick();
        assertEquals(R.drawable.btn_red, shadowOf(a.findViewById(truth ? R.id.answerFalse : R.id.answerTrue).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        String message = Games.dialogMessage();
        assertTrue(message.startsWith(a.getString(R.string.thatsWrong)));
        // The wrong answer comes at level 2, so one cleared level beats the empty record and the
        // dialog announces a new high.
        assertTrue(message.contains(a.getString(R.string.thatsANewHigh)));
        // Up navigation leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(a).getComponent().getClassName());
        Games.clickOk();
    }

    @Test
    public void closedScreenGetsNoDialogAfterAWrongAnswer() {
        ActivityController<Play1Activity> controller = Games.start(Play1Activity.class, 1, R.id.play1);
        boolean truth = controller.get().currentGame.getCurrentBedingung().isTrue();
        controller.get().findViewById(truth ? R.id.answerFalse : R.id.answerTrue).performClick();
        // The screen is closed before the delay ends, so no dialog may appear afterwards.
        Games.leaveAndWait(controller);
        assertNull(Games.dialogMessage());
    }

    @Test
    public void gameSurvivesRecreationAndEndsAfterLevel25() {
        ActivityController<Play1Activity> controller = Games.start(Play1Activity.class, 1, R.id.play1);
        Play1Activity a = controller.get();
        // Jumps straight to level 25 and remembers its formatted condition; after recreate the
        // same level and text must return, so the game survives recreation.
        a.currentGame.startLevel(25);
        String condition = new Logika1Formatter(a.getString(R.string.or), a.getString(R.string.xor), a.getString(R.string.and))
                .format(a.currentGame.getCurrentBedingung());
        controller.recreate();
        a = controller.get();
        assertEquals(25, a.currentGame.getCurrentLevel());
        assertEquals(condition, text(a, R.id.aufgabe));

        answerRight(a);
        // A right answer at level 25 finishes the game, and the congrats dialog is already there
        // without waiting for the delay.
        assertTrue(a.currentGame.isFinished());
        assertTrue(Games.dialogMessage().startsWith(a.getString(R.string.congrats, 25, 1)));
        assertEquals(25, Games.highscores(a).getHighScoreLevels(1));
    }
}
