/*
 * Starts the app the way its manifest declares under Robolectric and reports what comes up. It
 * resolves the launcher activity through the package manager and builds it through setup, then
 * lets the main looper run its queued work. It then renders the decor view into a bitmap and
 * writes it as a PNG. The recursive collect walk gathers visible button labels and pad background
 * names. These are printed together with the application class, the activity, MainActivity's
 * preset and any showing alert dialog. Nothing is asserted; the result is the console output and
 * the image.
 */
package com.dravenex.drumpadsguru.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import server.GameServer;

/**
 * The start command (README: mvn -B test -Dtest=StartRunner). Starts the app as Android would,
 * from its manifest: the Application, then the launcher activity, with the game server's
 * stand-in installed. Draws the screen into start-screen.png in the build folder (target/) and
 * prints what it shows. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        // GameServer is installed before the activity is built, so the launch runs against it.
        GameServer.install();
        Context app = RuntimeEnvironment.getApplication();
        // This is the MAIN/LAUNCHER intent from the manifest. It would be null if no activity
        // declared one, and the next line would then fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the declared launcher is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible. The idle afterwards runs
        // work posted during those steps, such as dialogs shown later.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi (2 px per dp), so a decor view that
        // fills it is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The build folder holds test-classes/com/android/tools/test_config.properties.
        File config = new File(StartRunner.class.getClassLoader()
                .getResource("com/android/tools/test_config.properties").toURI());
        // Five parent steps go from the properties file through tools, android, com and
        // test-classes, ending at the build folder.
        File png = new File(config.getParentFile().getParentFile().getParentFile().getParentFile()
                .getParentFile(), "start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> buttons = new ArrayList<>();
        List<String> pads = new ArrayList<>();
        collect(screen, buttons, pads);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + launcher.getName());
        // Only MainActivity has the preset manager and preset id to print.
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            System.out.println("Preset: " + main.presetManager.presetName + " (id " + main.presetId + ")");
        }
        System.out.println("Buttons: " + String.join(" | ", buttons));
        System.out.println("Pads: " + pads.size() + " " + pads);
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing picks out the ones
        // still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                System.out.println("Dialog on top: " + shadowOf((AlertDialog) dialog).getTitle()
                        + " - " + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
        System.out.println("Screenshot: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Button texts, and each pad's look (its background's resource name). */
    static void collect(View view, List<String> buttons, List<String> pads) {
        // An invisible or gone view skips its whole subtree, so hidden children are never counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Pad) {
            // The shadow keeps the resource id the background was inflated from, and the entry
            // name turns it into a readable drawable name.
            int background = shadowOf(view.getBackground()).getCreatedFromResId();
            pads.add(view.getResources().getResourceEntryName(background));
        } else if (view instanceof Button) {
            buttons.add(((Button) view).getText().toString());
        }
        // Children are visited in index order, depth first, so both lists follow the view tree's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons, pads);
            }
        }
    }
}
