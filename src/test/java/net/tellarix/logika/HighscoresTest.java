/*
 * Checks Highscores on the application's preferences: what counts as a record, how times are
 * shown, and how points are computed from levels and time.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

    private final Highscores highscores = Games.highscores(RuntimeEnvironment.getApplication());

    @Test
    public void moreLevelsWinThenOnlyAStrictlyShorterTime() {
        // With nothing stored, even 0 levels is a record.
        assertTrue(highscores.isHighScore(1, 0, 99999));
        assertTrue(highscores.gamePlayed(1, 5, 23451));

        // More levels beat any time and fewer levels never win; with equal levels only a strictly
        // shorter time wins, so 23450 beats 23451 but 23451 does not.
        assertTrue(highscores.isHighScore(1, 6, 99999));
        assertFalse(highscores.isHighScore(1, 4, 1));
        assertTrue(highscores.isHighScore(1, 5, 23450));
        assertFalse(highscores.isHighScore(1, 5, 23451));

        // gamePlayed reports false for a result that is not a record and keeps the stored 5, while
        // game 2 still has 0.
        assertFalse(highscores.gamePlayed(1, 4, 1));
        assertEquals(5, highscores.getHighScoreLevels(1));
        assertEquals(0, highscores.getHighScoreLevels(2));
    }

    @Test
    public void timeIsShownInMinutesAndSecondsAndPointsAddLevelsAndSpeed() {
        // 125999 ms shows as 2 minutes 5 seconds and the leftover 999 ms is dropped; a game with
        // no record shows "-".
        assertEquals("2 m 5 s", highscores.formatTime(125999, "m", "s"));
        assertEquals("-", highscores.getHighScoreTime(3, "m", "s"));

        // The expected values fit levels times 1000 plus 1000 minus whole seconds: 5000 + (1000 -
        // 23) = 5977 and 2000 + (1000 - 10) = 2990, while 1001 s adds nothing to 3000.
        assertEquals(5977, highscores.getHighScorePointsFor(5, 23451));
        assertEquals(3000, highscores.getHighScorePointsFor(3, 1001000));
        assertEquals(0, highscores.getHighScorePoints(3));
        highscores.gamePlayed(3, 2, 10000);
        assertEquals(2990, highscores.getHighScorePoints(3));
    }
}
