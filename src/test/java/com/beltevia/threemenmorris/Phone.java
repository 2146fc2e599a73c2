/*
 * Runs the whole app on a simulated 400 by 800 dp xhdpi phone, using Robolectric's native graphics
 * mode so that drawing the game's window produces real pixels.
 */
package com.beltevia.threemenmorris;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: plays the phone's part. Launches the launcher activity, answers the consent form
 * with its first choice, follows the splash into MainActivity, lets the game run, prints the
 * splash's report and saves the game's screen as target/screen.png. Run by the README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class Phone {

    @Test
    public void start() throws Exception {
        // The launcher activity comes from the package manager, not a class named here, so the run
        // starts wherever the manifest says. An app with no launcher entry gives a null intent,
        // and the run fails at the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws a ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        // At most 100 steps of 100 ms, so up to 10 seconds of main-looper time. The loop ends at
        // the first step in which the splash has started another activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog with a visible positive button gets a click. With the consent
            // stub, that button is the personalized choice. A dialog without one is left open, and
            // the loop runs out.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                View first = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                if (first != null && first.getVisibility() == View.VISIBLE) first.performClick();
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The report is printed before the check on next, so a splash that never moves on still
        // shows how far it got.
        LinearLayout report = splash.findViewById(R.id.lap_progress);
        for (int i = 0; i < report.getChildCount(); i++) {
            System.out.println(((TextView) report.getChildAt(i)).getText());
        }
        if (next == null) return;
        // The game is built from the intent the splash actually started, so any extras it added
        // reach MainActivity.
        Activity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View screen = game.getWindow().getDecorView();
        // With the configured qualifiers the screen is 800 by 1600 pixels (400 by 800 dp at
        // xhdpi's factor of 2). createBitmap throws if the decor view was never laid out to a
        // non-zero size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist. The quality of 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
