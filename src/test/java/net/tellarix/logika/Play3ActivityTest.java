/*
 * Plays game 3 through its three answer buttons. The firstAnswer helper finds a right or a wrong
 * answer by asking a Gson copy of the game, so probing never finishes the real one. Tests check
 * the header and the relation list, button colours, the dialog naming the right answer, that a
 * recreated screen drops the old screen's delayed step, and that a run equal to the stored record
 * is not announced as a new high.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class Play3ActivityTest {

    private static final int[] BUTTONS = {R.id.answer1, R.id.answer2, R.id.answer3};

    /** The first answer 1..3 that is right, or wrong, asked of a copy so the game stays open. */
    private static int firstAnswer(Game3 game, boolean right) {
        // The JSON round trip gives a separate Game3, so answer changes only the copy; if no
        // answer 1..3 has the wanted result, the AssertionError fails the test.
        Gson gson = new Gson();
        for (int i = 1; i <= 3; i++) {
            if (gson.fromJson(gson.toJson(game), Game3.class).answer(i) == right) {
                return i;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void rightAnswerLeadsToNextLevelAndWrongOneEndsTheRun() {
        Play3Activity a = Games.start(Play3Activity.class, 3, R.id.play3).get();
        Game3 game = a.currentGame;
        assertEquals(a.getString(R.string.logica_level, 3, 1), a.getTitle().toString());
        assertEquals(game.getGeneratedRelations().size(), ((LinearLayout) a.findViewById(R.id.relations)).getChildCount());
        // The header shows the source property, " -> ", then the target property.
        assertEquals(game.getProperty(game.getQuestionEigenschaftSource(), true) + " -> " + game.getProperty(game.getQuestionEigenschaftTarget(), true),
                ((TextView) a.findViewById(R.id.header)).getText().toString());
        assertFalse(((Button) a.findViewById(R.id.answer1)).getText().toString().isEmpty());

        int right = firstAnswer(game, true);
        a.findViewById(BUTTONS[right - 1]).performClick();
        assertEquals(R.drawable.btn_green, shadowOf(a.findViewById(BUTTONS[right - 1]).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertEquals(a.getString(R.string.logica_level, 3, 2), a.getTitle().toString());
        assertEquals(1, Games.highscores(a).getHighScoreLevels(3));

        right = firstAnswer(a.currentGame, true);
        String rightText = ((Button) a.findViewById(BUTTONS[right - 1])).getText().toString();
        int wrong = firstAnswer(a.currentGame, false);
        a.findViewById(BUTTONS[wrong - 1]).performClick();
        assertEquals(R.drawable.btn_red, shadowOf(a.findViewById(BUTTONS[wrong - 1]).getBackground()).getCreatedFromResId());
        // After a wrong click the wrong button is red and the right one green, and the dialog
        // names the right button's text after wouldHaveBeenRight.
        assertEquals(R.drawable.btn_green, shadowOf(a.findViewById(BUTTONS[right - 1]).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertTrue(Games.dialogMessage().contains(a.getString(R.string.wouldHaveBeenRight) + " " + rightText));
        Games.clickOk();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void relationsKeepTheirTextSizeAndAClosedScreenTakesNoDelayedStep() {
        ActivityController<Play3Activity> controller = Games.start(Play3Activity.class, 3, R.id.play3);
        Play3Activity old = controller.get();
        TextView relation = (TextView) ((LinearLayout) old.findViewById(R.id.relations)).getChildAt(0);
        assertEquals(old.getResources().getDimension(R.dimen.textsize_small), relation.getTextSize(), 0.01f);

        old.findViewById(BUTTONS[firstAnswer(old.currentGame, true) - 1]).performClick();
        // The right answer's delayed step is pending when the screen is recreated, and the old
        // game must still be at level 1 after the delay passes.
        controller.recreate();
        Games.afterDelay();
        assertEquals(1, old.currentGame.getCurrentLevel());

        Play3Activity a = controller.get();
        // On the new screen a wrong answer followed by leaving before the delay must leave no
        // dialog.
        a.findViewById(BUTTONS[firstAnswer(a.currentGame, false) - 1]).performClick();
        Games.leaveAndWait(controller);
        assertNull(Games.dialogMessage());
    }

    @Test
    public void gameSurvivesRecreationAndEndsAfterLevel25WithoutNewRecord() {
        ActivityController<Play3Activity> controller = Games.start(Play3Activity.class, 3, R.id.play3);
        // Stores 25 levels in 0 ms, so a later full run cannot beat it: equal levels need a
        // strictly shorter time.
        Games.highscores(controller.get()).gamePlayed(3, 25, 0);
        Game3 game = controller.get().currentGame;
        game.startLevel(controller.get().getResources(), 25);
        String header = game.getProperty(game.getQuestionEigenschaftSource(), true) + " -> " + game.getProperty(game.getQuestionEigenschaftTarget(), true);
        controller.recreate();
        Play3Activity a = controller.get();
        assertEquals(25, a.currentGame.getCurrentLevel());
        assertEquals(header, ((TextView) a.findViewById(R.id.header)).getText().toString());
        assertEquals(game.getGeneratedRelations().size(), ((LinearLayout) a.findViewById(R.id.relations)).getChildCount());

        a.findViewById(BUTTONS[firstAnswer(a.currentGame, true) - 1]).performClick();
        String message = Games.dialogMessage();
        assertTrue(message.startsWith(a.getString(R.string.congrats, 25, 3)));
        // Finishing level 25 congratulates, but the stored record stands, so no new high is
        // announced.
        assertFalse(message.contains(a.getString(R.string.thatsANewHigh)));
    }
}
