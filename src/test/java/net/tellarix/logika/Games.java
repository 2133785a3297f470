package net.tellarix.logika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Starts a game the way a user does and reads what it shows. */
final class Games {

    private Games() {
    }

    /** MainActivity, then the Play button of the game's page; returns the started game. */
    static <T extends Activity> ActivityController<T> start(Class<T> game, int page, int playButton) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.swipeTo(page - 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(playButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(game, intent).setup();
    }

    /** Lets the game's 1409 ms delay pass. */
    static void afterDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1409));
    }

    /** Closes the game's screen, then lets its delay pass. */
    static void leaveAndWait(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        afterDelay();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Highscores highscores(Context context) {
        return new Highscores(context.getSharedPreferences(Highscores.PREFS_NAME, Context.MODE_PRIVATE));
    }
}
