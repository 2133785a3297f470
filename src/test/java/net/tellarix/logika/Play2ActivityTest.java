/*
 * Plays game 2, a grid puzzle in which each row needs a city and a profession chosen in spinners.
 * The choose helper reads the solution from the level's Logic2 and sets the spinners, and in wrong
 * mode it shifts the first row's city. Tests cover the missing-choice dialog, button and spinner
 * colours, the statement list and its text size at xhdpi, leaving before the delay, and recreation
 * at level 25.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import net.tellarix.logika.bl2.Logic2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Play2ActivityTest {

    /**
     * SPINNERS[row] holds that row's city spinner and then its profession spinner, for five rows.
     */
    private static final int[][] SPINNERS = {
            {R.id.spinner1_city, R.id.spinner1_profession}, {R.id.spinner2_city, R.id.spinner2_profession},
            {R.id.spinner3_city, R.id.spinner3_profession}, {R.id.spinner4_city, R.id.spinner4_profession},
            {R.id.spinner5_city, R.id.spinner5_profession}};

    /** Selects each row's city and job from the level's grid; wrong shifts the first city. */
    private static void choose(Play2Activity a, boolean wrong) {
        Logic2 logic = a.currentGame.getCurrentLogic();
        for (int row = 0; row < logic.getAmount(); row++) {
            for (int i = 0; i < logic.getAmount(); i++) {
                // The test reads getAussage(1, 2, row, i) as "row has city i" and getAussage(1, 3,
                // row, i) as "row has profession i".
                if (logic.getAussage(1, 2, row, i)) {
                    // Spinner positions are offset by one because position 0 is left unchosen,
                    // which is what triggers stuffMissing. In wrong mode with 3 rows and city 2,
                    // row 0 picks (2 + 1) % 3 = 0, which is position 1.
                    int pick = wrong && row == 0 ? (i + 1) % logic.getAmount() : i;
                    ((Spinner) a.findViewById(SPINNERS[row][0])).setSelection(pick + 1);
                }
                if (logic.getAussage(1, 3, row, i)) {
                    ((Spinner) a.findViewById(SPINNERS[row][1])).setSelection(i + 1);
                }
            }
        }
    }

    /** Whether every row has a city and a job; the generator's deductions can miss a contradiction. */
    private static boolean solvable(Logic2 logic) {
        for (int row = 0; row < logic.getAmount(); row++) {
            boolean city = false;
            boolean job = false;
            for (int i = 0; i < logic.getAmount(); i++) {
                city |= logic.getAussage(1, 2, row, i);
                job |= logic.getAussage(1, 3, row, i);
            }
            // Fails when a row has no city or no profession set in the logic; the recreation test
            // regenerates level 25 until this passes.
            if (!city || !job) {
                return false;
            }
        }
        return true;
    }

    private static List<String> statements(Play2Activity a) {
        LinearLayout allegation = (LinearLayout) a.findViewById(R.id.allegation);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < allegation.getChildCount(); i++) {
            texts.add(((TextView) allegation.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void rightAnswerLeadsToNextLevelAndWrongOneEndsTheRun() {
        Play2Activity a = Games.start(Play2Activity.class, 2, R.id.play2).get();
        assertEquals(a.getString(R.string.logica_level, 2, 1), a.getTitle().toString());
        // One TextView is shown per generated statement, and at level 1 row 2 is visible while row
        // 3 is hidden.
        assertEquals(a.currentGame.getGenerateAussagen().size(), statements(a).size());
        assertFalse(statements(a).get(0).isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.line2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.line3).getVisibility());

        // Answering with nothing chosen shows stuffMissing and leaves the game running.
        a.findViewById(R.id.answer).performClick();
        assertEquals(a.getString(R.string.stuffMissing), Games.dialogMessage());
        assertFalse(a.currentGame.isFinished());

        choose(a, false);
        a.findViewById(R.id.answer).performClick();
        assertEquals(R.drawable.btn_green, shadowOf(a.findViewById(R.id.answer).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertEquals(a.getString(R.string.logica_level, 2, 2), a.getTitle().toString());
        assertEquals(1, Games.highscores(a).getHighScoreLevels(2));

        choose(a, true);
        a.findViewById(R.id.answer).performClick();
        assertEquals(R.drawable.btn_red, shadowOf(a.findViewById(R.id.answer).getBackground()).getCreatedFromResId());
        // On a wrong answer the button turns red, and so does the background of the first row's
        // city spinner, which is the one choose shifted.
        assertEquals(R.drawable.background_red, shadowOf(a.findViewById(R.id.spinner1_city).getBackground()).getCreatedFromResId());
        Games.afterDelay();
        assertTrue(Games.dialogMessage().startsWith(a.getString(R.string.thatsWrong)));
        Games.clickOk();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void statementsKeepTheirTextSizeAndAClosedScreenGetsNoDialog() {
        ActivityController<Play2Activity> controller = Games.start(Play2Activity.class, 2, R.id.play2);
        Play2Activity a = controller.get();
        TextView statement = (TextView) ((LinearLayout) a.findViewById(R.id.allegation)).getChildAt(0);
        // Statements must use the textsize_small dimension at xhdpi too; the float is compared
        // within 0.01.
        assertEquals(a.getResources().getDimension(R.dimen.textsize_small), statement.getTextSize(), 0.01f);

        choose(a, true);
        a.findViewById(R.id.answer).performClick();
        Games.leaveAndWait(controller);
        assertNull(Games.dialogMessage());
    }

    @Test
    public void gameSurvivesRecreationAndEndsAfterLevel25() {
        ActivityController<Play2Activity> controller = Games.start(Play2Activity.class, 2, R.id.play2);
        Game2 game = controller.get().currentGame;
        // Regenerates level 25 until every row has a city and a profession, so choose can fill all
        // of them.
        do {
            game.startLevel(controller.get().getResources(), 25);
        } while (!solvable(game.getCurrentLogic()));
        controller.recreate();
        Play2Activity a = controller.get();
        assertEquals(25, a.currentGame.getCurrentLevel());
        assertEquals(game.getGenerateAussagen().size(), statements(a).size());
        // Level 25 shows the fifth row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.line5).getVisibility());

        choose(a, false);
        a.findViewById(R.id.answer).performClick();
        // This run's preferences hold no earlier record for game 2, so finishing level 25 also
        // announces a new high.
        assertTrue(Games.dialogMessage().startsWith(a.getString(R.string.congrats, 25, 2)));
        assertTrue(Games.dialogMessage().contains(a.getString(R.string.thatsANewHigh)));
    }
}
