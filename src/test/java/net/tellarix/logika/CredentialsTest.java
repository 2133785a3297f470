/*
 * Tests Credentials on the application's own SharedPreferences under Robolectric, covering when
 * the feedback prompt is due and when the reminder notification is due. Each test builds its own
 * Credentials, and the prompt test counts calls to isFeedbackThisTime until it returns true.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {

    private final Credentials creds = new Credentials(
            RuntimeEnvironment.getApplication().getSharedPreferences(Credentials.PREFS_NAME, Context.MODE_PRIVATE));

    /** Counts the calls up to and including the next prompt. */
    private int callsToNextPrompt() {
        // Starts at 1 because the call that finally returns true is counted too, so a result of 20
        // means nineteen false calls and then a true one.
        int calls = 1;
        while (!creds.isFeedbackThisTime()) {
            calls++;
        }
        return calls;
    }

    @Test
    public void feedbackComesOnTheTwentiethCallThenEveryFortiethUntilGiven() {
        // The first prompt comes on call 20 and the next after 40 more calls; once feedbackGiven
        // is called, a thousand further calls never prompt.
        assertEquals(20, callsToNextPrompt());
        assertEquals(40, callsToNextPrompt());

        creds.feedbackGiven();
        for (int i = 0; i < 1000; i++) {
            assertFalse(creds.isFeedbackThisTime());
        }
    }

    @Test
    public void reminderCountsFromTheLastVisit() throws InterruptedException {
        long interval = 889032704L;
        long before = System.currentTimeMillis();
        long first = creds.getTimeForNotification();
        // The first time must lie between the start time plus the interval and the current time
        // plus the interval, and a second call must return the same value, so the time is kept
        // rather than computed again.
        assertTrue(first >= before + interval && first <= System.currentTimeMillis() + interval);
        assertEquals(first, creds.getTimeForNotification());

        // The 5 ms pause makes the reset measurable, since userIsPlayingOrWasNotified must push
        // the time at least that far past the first one.
        Thread.sleep(5);
        creds.userIsPlayingOrWasNotified();
        assertTrue(creds.getTimeForNotification() >= first + 5);
    }
}
