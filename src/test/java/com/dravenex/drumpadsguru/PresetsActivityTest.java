/*
 * Robolectric tests for the preset catalogue screen, run against GameServer. Before each test,
 * GameServer is installed, reset and pointed at a fresh temporary folder that serves as the file
 * host. Tests click tabs, rows and dialog buttons, then read back the Intent started, the dialogs
 * and toasts shown, the files written under the external files dir and the preference keys set.
 * Downloads finish in the background and post back to the main looper, so those tests poll with
 * waitFor instead of asserting at once.
 */
package com.dravenex.drumpadsguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.tutorials.TutorialActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.GameServer;

/** Rows list the catalogue newest first: row 0 is preset 33 (built in), 1 is 32 (paid), 2 is 31 (free, downloadable). */
@RunWith(RobolectricTestRunner.class)
public class PresetsActivityTest {

    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The file host root is the rule's folder, which JUnit creates fresh for each test, so
        // files hosted by one test are not served in the next.
        GameServer.install();
        GameServer.reset();
        GameServer.setFilesDir(files.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Puts NAME.zip holding NAME/NAME_12.wav on the file host. */
    public static void hostPresetZip(File root, String name) throws Exception {
        // This is the path under the root that the screen requests, as the download test confirms
        // by counting requests to /resources/app/presets/minimal.zip.
        File zip = new File(root, "resources/app/presets/" + name + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive holds a folder named after the preset, so unzipping into the external
            // files dir gives NAME/NAME_12.wav. The 5000 zero bytes only give the file a size.
            out.putNextEntry(new ZipEntry(name + "/" + name + "_12.wav"));
            out.write(new byte[5000]);
        }
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep, about five seconds. The sleep lets the worker
        // thread progress, and idle() runs whatever it posted to the main thread. The final assert
        // fails the test on timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private PresetsActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(PresetsActivity.class, new Intent(app, PresetsActivity.class)).setup().get();
    }

    private static DialogFragment presetDialog(Activity activity) {
        // Idling first lets a pending show() attach the dialog fragment. Returns null when the
        // framework fragment manager holds none.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().getFragments().isEmpty() ? null
                : (DialogFragment) activity.getFragmentManager().getFragments().get(0);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Fails with a NullPointerException when no activity was started, since getComponent() is
        // then called on null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tabsFilterTheList() {
        // House marked "1" counts as downloaded and Trap is starred, so the downloaded and
        // favourites tabs each start with one row.
        prefs.edit().putString("House", "1").putInt("Favorite_Trap", 1).apply();
        PresetsActivity activity = start();
        ListView list = activity.findViewById(R.id.presets_list_view);
        assertEquals(34, list.getAdapter().getCount());
        assertEquals("Starter", list.getAdapter().getItem(0));
        int[] tabs = {R.id.buttonPresetsFree, R.id.buttonPresetsPaid, R.id.buttonPresetsDownloaded, R.id.buttonPresetsFavorits};
        // Free plus paid is 23 + 11 = 34, the full list. Row 0 is checked as well, to catch a
        // wrong order.
        int[] counts = {23, 11, 1, 1};
        String[] firsts = {"Starter", "Footwork", "House", "Trap"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(counts[i], list.getAdapter().getCount());
            assertEquals(firsts[i], list.getAdapter().getItem(0));
        }
        // a star set while the screen is open shows when the favourites tab is chosen again
        prefs.edit().putInt("Favorite_Dubstep", 1).apply();
        activity.findViewById(R.id.buttonPresetsFavorits).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dubstep", list.getAdapter().getItem(0));
        // a row of the favourites tab opens its own preset (Dubstep, number 2, is paid)
        list.performItemClick(null, 0, 0);
        // The row's position in the filtered tab is 0, but the Intent carries the preset's
        // catalogue number, here "2".
        assertEquals("2", next(activity, PurchasePreset.class).getStringExtra("preset_position"));
    }

    @Test
    public void unstarringEveryPresetEmptiesTheFavouritesTab() {
        prefs.edit().putInt("Favorite_Trap", 1).apply();
        PresetsActivity activity = start();
        // The star is removed after the screen opened, so the empty result proves the tab re-reads
        // the preferences when clicked.
        prefs.edit().remove("Favorite_Trap").apply();
        activity.findViewById(R.id.buttonPresetsFavorits).performClick();
        assertEquals(0, ((ListView) activity.findViewById(R.id.presets_list_view)).getAdapter().getCount());
    }

    @Test
    public void missingLogosAreFetchedFromTheFileHost() throws Exception {
        // Only the file host has this logo. The test passes once the screen has copied all 3 bytes
        // into presetLogos under its external files dir.
        File logo = new File(files.getRoot(), "resources/app/presetLogos/33.png");
        logo.getParentFile().mkdirs();
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        PresetsActivity activity = start();
        File logos = new File(activity.getExternalFilesDir(null), "presetLogos");
        waitFor(() -> new File(logos, "33.png").length() == 3);
    }

    @Test
    public void builtInPresetOpensPadScreenFromPresetDialog() {
        PresetsActivity activity = start();
        ((ListView) activity.findViewById(R.id.presets_list_view)).performItemClick(null, 0, 0);
        presetDialog(activity).getDialog().findViewById(R.id.dialog_preset_play).performClick();
        Intent pad = next(activity, MainActivity.class);
        assertEquals("33", pad.getStringExtra("preset_position"));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(pad.getBooleanExtra("isPresetDownloadable", true));
        // This is the same "1" marker that puts a preset into the downloaded tab.
        assertEquals("1", prefs.getString("Starter", "0"));
    }

    @Test
    public void downloadablePresetIsDownloadedUnzippedAndOffersTutorial() throws Exception {
        hostPresetZip(files.getRoot(), "minimal");
        final PresetsActivity activity = start();
        ((ListView) activity.findViewById(R.id.presets_list_view)).performItemClick(null, 2, 2);
        // Row 2 is preset 31, the downloadable one hosted above as minimal.zip. Clicking it shows
        // this download dialog first.
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        download.findViewById(R.id.buttonDialogDownloadYes).performClick();
        waitFor(() -> presetDialog(activity) != null);
        File dir = activity.getExternalFilesDir(null);
        assertTrue(new File(dir, "minimal/minimal_12.wav").exists());
        // The zip is deleted after extraction, and it was fetched exactly once.
        assertFalse(new File(dir, "minimal.zip").exists());
        assertEquals(1, GameServer.requests("/resources/app/presets/minimal.zip"));
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBarDownloadPreset)).getProgress());
        assertFalse(download.isShowing());
        presetDialog(activity).getDialog().findViewById(R.id.dialog_preset_tutorial).performClick();
        assertEquals(31, next(activity, TutorialActivity.class).getIntExtra("tutorial_preset_position", -1));
    }

    @Test
    public void paidPresetOpensPurchaseUntilBought() {
        PresetsActivity activity = start();
        ((ListView) activity.findViewById(R.id.presets_list_view)).performItemClick(null, 1, 1);
        assertEquals("32", next(activity, PurchasePreset.class).getStringExtra("preset_position"));

        // Ownership means the preset-number key holds the current userhash. The new screen reads
        // it, so row 1 now shows a dialog and starts nothing.
        prefs.edit().putString("userhash", "u1").putString("32", "u1").apply();
        activity = start();
        ((ListView) activity.findViewById(R.id.presets_list_view)).performItemClick(null, 1, 1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadFailuresShowAMessage() throws Exception {
        final PresetsActivity activity = start();
        ListView list = activity.findViewById(R.id.presets_list_view);
        list.performItemClick(null, 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonDialogDownloadYes).performClick();
        // Nothing is hosted in this test, so the download fails with this toast and no preset
        // dialog follows.
        waitFor(() -> "File not found! Try Again!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, presetDialog(activity));

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click is refused at once, before any download starts, so no
        // waitFor is needed.
        shadowOf(manager).setActiveNetworkInfo(null);
        list.performItemClick(null, 2, 2);
        assertEquals(activity.getString(R.string.connection_detector_no_internet), ShadowToast.getTextOfLatestToast());
    }
}
