/*
 * Drives MainActivity's four-page pager under Robolectric and checks each page's Play, help and
 * high-score views, the arrow buttons, the help screens, and the feedback prompt on launch. Each
 * test starts a fresh MainActivity, and showPage swipes and then idles the main looper so the work
 * queued by the swipe runs before views are looked up. Preferences are shared across the launches
 * within a test, which is what lets repeated launches reach the prompt.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The four id arrays and the help texts are indexed by page 0..3, which stands for game 1..4.
     */
    private static final int[] PLAY = {R.id.play1, R.id.play2, R.id.play3, R.id.play4};
    private static final int[] HELP = {R.id.help1, R.id.help2, R.id.help3, R.id.help4};
    private static final int[] HIGH = {R.id.high1, R.id.high2, R.id.high3, R.id.high4};
    private static final int[] HELP_TEXT = {R.string.help1, R.string.help2, R.string.help3, R.string.help4};

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void showPage(MainActivity main, int index) {
        main.swipeTo(index);
        // Runs the main looper's pending work so the pager has settled on the page before
        // findViewById is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The layout's own views, in order: the content view's first child's children. */
    private static ViewGroup content(Activity activity) {
        // Help and feedback screens are checked by position, with child 0 as the text and children
        // 1 and 2 as buttons, so reordering those layouts breaks these tests.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsFirstPage() {
        MainActivity main = start();

        assertNotNull(main.findViewById(R.id.play1));
        assertNotNull(main.findViewById(R.id.help1));
        // No record is stored yet, so the first page shows the no-high-score text.
        assertEquals(main.getString(R.string.currentHigh_No), ((TextView) main.findViewById(R.id.high1)).getText().toString());
    }

    @Test
    public void pagesShowTheirHighScoresAndArrowsMoveOnePage() {
        // Records game 2 with 3 levels in 125000 ms before launch, so only page index 1 shows a
        // record, formatted as 2 minutes 5 seconds.
        Games.highscores(RuntimeEnvironment.getApplication()).gamePlayed(2, 3, 125000);
        MainActivity main = start();
        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());

        for (int page = 0; page < 4; page++) {
            showPage(main, page);
            assertNotNull(main.findViewById(PLAY[page]));
            assertNotNull(main.findViewById(HELP[page]));
            String expected = page == 1
                    ? main.getString(R.string.currentHigh, 3, "2 " + main.getString(R.string.minutes) + " 5 " + main.getString(R.string.seconds))
                    : main.getString(R.string.currentHigh_No);
            assertEquals(expected, ((TextView) main.findViewById(HIGH[page])).getText().toString());
        }

        // Each row is {page shown, arrow clicked, page expected}, so a right arrow moves one page
        // up and a left arrow one page down.
        int[][] arrows = {{0, R.id.right1, 1}, {1, R.id.left2, 0}, {1, R.id.right2, 2}, {2, R.id.left3, 1}, {2, R.id.right3, 3}, {3, R.id.left4, 2}};
        for (int[] arrow : arrows) {
            showPage(main, arrow[0]);
            main.findViewById(arrow[1]).performClick();
            assertEquals(arrow[2], pager.getCurrentItem());
        }
    }

    @Test
    public void helpButtonsOpenTheRulesAndBackReturns() throws Exception {
        MainActivity main = start();
        for (int page = 0; page < 4; page++) {
            showPage(main, page);
            main.findViewById(HELP[page]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The help activity's name comes from the page index plus one, so page 0 opens
            // Help1Activity.
            assertEquals("net.tellarix.logika.Help" + (page + 1) + "Activity", intent.getComponent().getClassName());
            Activity help = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            assertEquals(main.getString(HELP_TEXT[page]), ((TextView) content(help).getChildAt(0)).getText().toString());
            // Child 1 of the help layout closes the screen.
            content(help).getChildAt(1).performClick();
            assertTrue(help.isFinishing());
        }
    }

    @Test
    public void feedbackIsAskedOnTheTwentiethCountAndNotAgainOnceGiven() {
        Intent prompt = null;
        // Ten launches reach the prompt, and the assert inside the loop fails if any earlier
        // launch starts an activity.
        for (int startNo = 1; startNo <= 10; startNo++) {
            MainActivity main = start();
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                prompt = started;
                assertEquals(10, startNo);
            }
        }
        assertEquals(FeedbackActivity.class.getName(), prompt.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, prompt).setup().get();
        // Child 1 of the feedback layout opens the store page for this package and closes the
        // prompt.
        content(feedback).getChildAt(1).performClick();
        Intent store = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.tellarix.logika", store.getDataString());
        assertTrue(feedback.isFinishing());

        // After feedback was given, thirty further launches start nothing.
        for (int startNo = 1; startNo <= 30; startNo++) {
            assertNull(shadowOf(start()).getNextStartedActivity());
        }
    }

    @Test
    public void laterClosesTheFeedbackPromptOnly() {
        // Built without an intent; child 2 only closes the prompt and starts no activity.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        content(feedback).getChildAt(2).performClick();
        assertTrue(feedback.isFinishing());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }
}
