/*
 * Keeps timing and counter state in the given SharedPreferences and uses it to decide when a
 * reminder notification is due, when an ad may be shown and when to ask for feedback. Each
 * decision method reads a stored value, writes the updated value back with commit(), and returns
 * whether the event is due now. adShown and feedbackGiven reset the matching counters after the
 * event has happened.
 */
package net.tellarix.logika;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

public class Credentials {

    private static final String PREF_LAST_TIME_PLAYED = "lastTimeMillisGameWasPlayed";
    private static final String PREF_FIRST_LAUNCH = "firstLaunch";

    private static final String PREF_AD_CHANCE = "ad-chance";
    private static final String PREF_AD_COUNTDOWN = "ad-countdown";
    private static final String PREF_FEEDBACK_COUNTER = "feedbackCounter";
    private static final int FEEDBACK_COUNTER_INIT = 20;
    private static final int AD_COUNTER_START = 4;

    private static final long TIME_MILLIS_FOR_NOTIFICATION_TO_REMEMBER = 889032704L;
    public static final String PREFS_NAME = "LogikaCredentialPrefs";

    SharedPreferences prefs = null;

    public Credentials(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public long getTimeForNotification() {
        return getLastTimePlayed() + TIME_MILLIS_FOR_NOTIFICATION_TO_REMEMBER;
    }

    /**
     * A stored -1 means nothing has been saved yet. In that case the current time is saved and
     * returned, so later calls to getTimeForNotification give a stable time instead of one that
     * moves with the clock.
     */
    private long getLastTimePlayed() {
        long lastTimeMillis = prefs.getLong(PREF_LAST_TIME_PLAYED, -1);
        if (lastTimeMillis == -1) {
            lastTimeMillis = System.currentTimeMillis();
            prefs.edit().putLong(PREF_LAST_TIME_PLAYED, lastTimeMillis).commit();
        }
        return lastTimeMillis;
    }

    public void userIsPlayingOrWasNotified() {
        prefs.edit().putLong(PREF_LAST_TIME_PLAYED, System.currentTimeMillis()).commit();
    }


    /**
     * The countdown starts at 4 and drops by one per call, so the first four calls return false.
     * After that, each call draws 0 to 99 and returns true only when the draw is below the stored
     * chance; otherwise the chance grows by chanceIncrement. Example with an increment of 10: the
     * fifth call has chance 0, so it returns false and stores 10; the sixth call then shows an ad
     * with 10% probability. adShown resets only the chance, so the countdown stays at 0 once it
     * gets there.
     */
    public boolean showAd(int chanceIncrement) {
        // A non-positive increment returns false without changing either stored counter.
        if (chanceIncrement <= 0) {
            return false;
        }

        int countdown = prefs.getInt(PREF_AD_COUNTDOWN, AD_COUNTER_START);
        SharedPreferences.Editor edit = prefs.edit();
        if (countdown > 0) {
            //Counter runtergezählt
            edit.putInt(PREF_AD_COUNTDOWN, countdown - 1).commit();
            return false;
        } else {
            int chance = prefs.getInt(PREF_AD_CHANCE, 0);

            int randomInt = new Random().nextInt(100);
            if (randomInt < chance) {
                return true;
            } else {
                edit.putInt(PREF_AD_CHANCE, chance + chanceIncrement).commit();
                return false;
            }
        }
    }

    public void adShown() {
        prefs.edit().putInt(PREF_AD_CHANCE, 0).commit();
    }

    /**
     * The counter starts at 20 and each call stores one less. A call that reads 1 or less returns
     * true and stores 40. Call k on a fresh install reads 21-k, so the 20th call returns true, and
     * after that every 40th call does.
     */
    public boolean isFeedbackThisTime() {
        int feedbackCounter = prefs.getInt(PREF_FEEDBACK_COUNTER, FEEDBACK_COUNTER_INIT);
        Log.i("notify", "feedback counter is: " + Integer.toString(feedbackCounter));
        SharedPreferences.Editor edit = prefs.edit();
        if (feedbackCounter <= 1) {
            edit.putInt(PREF_FEEDBACK_COUNTER, FEEDBACK_COUNTER_INIT*2).commit();
            return true;
        } else {
            edit.putInt(PREF_FEEDBACK_COUNTER, feedbackCounter - 1).commit();
            return false;
        }
    }

    /**
     * Storing 100000 moves the next true result of isFeedbackThisTime 100000 calls away.
     */
    public void feedbackGiven() {
        prefs.edit().putInt(PREF_FEEDBACK_COUNTER, 100000).commit();
    }

}
