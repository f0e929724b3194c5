/*
 * Tests the older preset list screen with the same GameServer and preference setup as the menu
 * tests: tab filters, opening a built-in preset and downloading a free one. start builds the
 * screen from an explicit intent and keeps its ListView. next takes the recorded started intent
 * and asserts its target class. The list adapter's items are preset names.
 */
package com.dravenex.drumpadsguru.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dravenex.drumpadsguru.PurchasePreset;
import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.GameServer;

/** Rows list the catalogue newest first: row 0 is preset 33 (built in), 1 is 32 (paid), 2 is 31 (free, downloadable). */
@RunWith(RobolectricTestRunner.class)
public class PresetsActivityTest {

    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private SharedPreferences prefs;
    private PresetsActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        GameServer.install();
        GameServer.reset();
        GameServer.setFilesDir(files.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void start() {
        Context app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(PresetsActivity.class, new Intent(app, PresetsActivity.class)).setup().get();
        list = activity.findViewById(R.id.presets_list_view);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // This consumes the recorded intent, so each call checks the next start. It throws if
        // nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tabsFilterTheList() {
        // House is marked downloaded and Trap is a favourite.
        prefs.edit().putString("House", "1").putInt("Favorite_Trap", 1).apply();
        start();
        assertEquals(34, list.getAdapter().getCount());
        int[] tabs = {R.id.buttonPresetsFree, R.id.buttonPresetsPaid, R.id.buttonPresetsDownloaded, R.id.buttonPresetsFavorits};
        // The free and paid tabs split all 34 presets (23 + 11). Downloaded and favourites each
        // hold the one preset marked above.
        int[] counts = {23, 11, 1, 1};
        String[] firsts = {"Starter", "Footwork", "House", "Trap"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(counts[i], list.getAdapter().getCount());
            assertEquals(firsts[i], list.getAdapter().getItem(0));
        }
        prefs.edit().putInt("Favorite_Dubstep", 1).apply();
        activity.findViewById(R.id.buttonPresetsFavorits).performClick();
        // Pressing the tab again rereads the preferences, and Dubstep now comes before Trap.
        assertEquals("Dubstep", list.getAdapter().getItem(0));
        // The view can be null because only the position is used.
        list.performItemClick(null, 0, 0);
        // Tapping Dubstep opens the purchase screen with its catalogue position as a string.
        assertEquals("2", next(activity, PurchasePreset.class).getStringExtra("preset_position"));
    }

    @Test
    public void builtInPresetOpensPadScreen() {
        start();
        list.performItemClick(null, 0, 0);
        Intent pad = next(activity, MainActivity.class);
        // Row 0 is the built-in preset 33: it opens directly, is not downloadable and gets the "1"
        // downloaded mark.
        assertEquals("33", pad.getStringExtra("preset_position"));
        assertFalse(pad.getBooleanExtra("isPresetDownloadable", true));
        assertEquals("1", prefs.getString("Starter", "0"));
    }

    @Test
    public void downloadablePresetIsDownloadedUnzippedAndOpened() throws Exception {
        start();
        // Row 2 is preset 31. Its zip is not hosted yet, so the first try ends in the not-found
        // toast.
        list.performItemClick(null, 2, 2);
        com.dravenex.drumpadsguru.PresetsActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("File not found! Try Again!", ShadowToast.getTextOfLatestToast());

        com.dravenex.drumpadsguru.PresetsActivityTest.hostPresetZip(files.getRoot(), "minimal");
        list.performItemClick(null, 2, 2);
        // peek leaves the intent in place, so next can still take and check it.
        com.dravenex.drumpadsguru.PresetsActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pad = next(activity, MainActivity.class);
        assertEquals("31", pad.getStringExtra("preset_position"));
        assertTrue(pad.getBooleanExtra("isPresetDownloadable", false));
        // The unzipped samples land under the external files folder, named after the preset.
        assertTrue(new File(activity.getExternalFilesDir(null), "minimal/minimal_12.wav").exists());
    }
}
