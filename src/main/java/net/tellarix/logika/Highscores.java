/*
 * Keeps one best result per game number in SharedPreferences. Each result is a "levels_millis"
 * string stored under the key "logika_game" followed by the number. gamePlayed saves a result only
 * when isHighScore says it beats the stored one. The getters parse the same string to return the
 * level count, a formatted time or a point total.
 */
package net.tellarix.logika;

import android.content.SharedPreferences;

public class Highscores {

    public static final String PREFS_NAME = "LogikaHighscorePrefs";

    SharedPreferences prefs = null;

    public Highscores(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private String getGameHighscoreKey(int game) {
        return "logika_game" + Integer.toString(game);
    }

    /**
     * More levels always win. With equal levels, only a strictly shorter time wins, so a tie
     * returns false. Example: with "5_23451" stored, 5 levels in 20000 ms returns true, and 4
     * levels in any time returns false. If nothing is stored, any result counts as a highscore.
     */
    public boolean isHighScore(int game, int levels, long timeMillis) {
        String highScore = prefs.getString(getGameHighscoreKey(game), null);
        if (highScore == null) {
            return true;
        }

        String[] parts = highScore.split("\\_"); // 5_23451

        int highScoreLevels = Integer.valueOf(parts[0]);
        long highScoreTimeMillis = Long.valueOf(parts[1]);

        if (levels > highScoreLevels) {
            return true;
        } else if (levels < highScoreLevels) {
            return false;
        } else {
            if (timeMillis < highScoreTimeMillis) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean gamePlayed(int game, int levels, long timeMillis) {
        if (isHighScore(game, levels, timeMillis) == true) {
            String highScore = Integer.toString(levels) + "_" + Long.toString(timeMillis); // e.g.: 5_23451

            prefs.edit().putString(getGameHighscoreKey(game), highScore).commit();

            return true;
        }
        return false;
    }

    /**
     * Returns null for null text and returns text of at least size characters unchanged. Otherwise
     * it prefixes ch, so ("7", 2, '0') gives "07".
     */
    private String leftPad(CharSequence text, int size, char ch) {
        if (text == null) {
            return null;
        }

        int padLen = text.length();
        if (padLen >= size) {
            return text.toString();
        }

        StringBuilder padded = new StringBuilder();
        padLen = size - text.length();
        for (int i = 0; i < padLen; i++) {
            padded.append(ch);
        }
        padded.append(text);
        return padded.toString();
    }

    /**
     * Example: 125500 ms gives 2 minutes and (125500 % 60000) / 1000 = 5 seconds, so the result is
     * "2 <labelMin> 5 <labelSec>".
     */
    public String formatTime(long timeMillis, String labelMin, String labelSec) {
        long minutes = timeMillis / 60000;
        long seconds = (timeMillis % 60000)/1000;

        String timeString = Long.toString(minutes) + " " + labelMin + " " + Long.toString(seconds) + " " + labelSec;
        return timeString;
    }

    /**
     * Each level is worth 1000 points, plus a time bonus of 1000 minus whole seconds, which drops
     * to 0 past 1000 seconds. Example: 5 levels in 23451 ms gives 5000 + (1000 - 23) = 5977.
     */
    public long getHighScorePointsFor(int levels, long timeMillis) {
        long seconds = timeMillis / 1000;

        int levelPoints = levels * 1000;
        long secondsPoints;

        if (seconds > 1000) {
            secondsPoints = 0;
        } else {
            secondsPoints = 1000 - seconds;
        }

        return levelPoints + secondsPoints;
    }

    /**
     * Returns 0 when this game has no stored result.
     */
    public long getHighScorePoints(int game) {
        String highScore = prefs.getString(getGameHighscoreKey(game), null);
        if (highScore == null) {
            return 0;
        }

        String[] parts = highScore.split("\\_"); // 5_23451

        int highScoreLevels = Integer.valueOf(parts[0]);
        long highScoreTimeMillis = Long.valueOf(parts[1]);

        return getHighScorePointsFor(highScoreLevels, highScoreTimeMillis);
    }

    public int getHighScoreLevels(int game) {
        String highScore = prefs.getString(getGameHighscoreKey(game), null);
        if (highScore == null) {
            return 0;
        }

        String[] parts = highScore.split("\\_"); // 5_23451

        return Integer.valueOf(parts[0]);
    }

    /**
     * Returns "-" when this game has no stored result.
     */
    public String getHighScoreTime(int game, String labelMin, String labelSec) {
        String highScore = prefs.getString(getGameHighscoreKey(game), null);
        if (highScore == null) {
            return "-";
        }

        String[] parts = highScore.split("\\_"); // 5_23451

        long highScoreTimeMillis = Long.valueOf(parts[1]);

        return formatTime(highScoreTimeMillis, labelMin, labelSec);
    }
}
