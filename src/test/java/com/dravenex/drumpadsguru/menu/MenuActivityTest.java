/*
 * Drives the preset menu under Robolectric, reaching it from the pad screen through the menu
 * button as a user would. Each test opens the menu, reads rows of its RecyclerView and checks the
 * catalogue order, the filters, downloads, badges and the purchase sync. setUp installs and resets
 * GameServer and points its files at a per-test temporary folder, so each test hosts only the
 * preset zips and logos it writes. State that is checked lives in the default preferences: a
 * preset name mapped to "1" marks it downloaded, and Favorite_NAME set to 1 marks a favourite. The
 * helpers scroll rows into view, press dialog buttons and poll background work while running the
 * main looper.
 */
package com.dravenex.drumpadsguru.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.main.Pad;
import com.dravenex.drumpadsguru.tutorials.TutorialActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The folder is new for every test and deleted after it.
     */
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private SharedPreferences prefs;
    private MenuActivity menu;
    private RecyclerView list;

    @Before
    public void setUp() {
        GameServer.install();
        GameServer.reset();
        GameServer.setFilesDir(files.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the app at the pad screen and opens the menu with its menu button. */
    private void openMenu() {
        // Robolectric records started activities instead of launching them. So the menu intent is
        // checked, then built by hand with that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainActivityMenu).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        list = menu.findViewById(R.id.recycler_view_presets);
    }

    private View row(int position) {
        // A RecyclerView only binds holders near the visible area. Scrolling and then idling lets
        // layout run, so the holder lookup finds a bound row; an unbound row would throw here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.preset_item_name)).getText().toString();
    }

    private int badge(int position) {
        ImageView badge = row(position).findViewById(R.id.preset_item_new);
        // This returns the drawable's resource id, which the tests compare with R.drawable
        // constants.
        return shadowOf(badge.getDrawable()).getCreatedFromResId();
    }

    private static String word(View button) {
        return ((Button) button).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 500 times with 10 ms sleeps, about 5 seconds. Each pass idles the
        // main looper so results posted from background threads get delivered, and the assert
        // fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The idle runs whatever the click handler posted, such as the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts presets/NAME.zip with NAME/NAME_1.wav .. NAME_12.wav on the file host. */
    private void hostPreset(String name) throws Exception {
        // The path under the server files root is resources/app/presets/NAME.zip. Each of the 12
        // entries is 20000 zero bytes, and the download test looks for the last one, NAME_12.wav,
        // after unzipping.
        File zip = new File(files.getRoot(), "resources/app/presets/" + name + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 1; i <= 12; i++) {
                out.putNextEntry(new ZipEntry(name + "/" + name + "_" + i + ".wav"));
                out.write(new byte[20000]);
            }
        }
    }

    private static ProgressBar progressBar(View view) {
        // The search is depth first and returns the first ProgressBar found, or null if the tree
        // has none.
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar found = progressBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listShowsCatalogueNewestFirstAndBackReturnsToPadScreen() {
        openMenu();
        // There are 34 presets, newest first: row 0 is Starter and row 33 is Hip Hop.
        assertEquals(34, list.getAdapter().getItemCount());
        assertEquals("Starter", name(0));
        assertEquals("Footwork", name(1));
        assertEquals("Hip Hop", name(33));

        menu.findViewById(R.id.menu_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filtersToggleBetweenDownloadedFavouritesAndAll() {
        // Trap is marked downloaded and House is a favourite. Techno's 0 keeps it out of the
        // favourites.
        prefs.edit().putString("Trap", "1").putInt("Favorite_House", 1).putInt("Favorite_Techno", 0).apply();
        openMenu();
        View downloaded = menu.findViewById(R.id.button_filter_download);
        View favourite = menu.findViewById(R.id.button_filter_favorite);
        assertEquals(menu.getString(R.string.filter_downloaded), word(downloaded));
        assertEquals(menu.getString(R.string.filter_favorites), word(favourite));

        // The downloaded filter leaves only Trap. Pressing favourites switches to House alone, and
        // pressing favourites again clears the filter, back to all 34.
        downloaded.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Trap", name(0));
        favourite.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("House", name(0));
        favourite.performClick();
        assertEquals(34, list.getAdapter().getItemCount());
    }

    @Test
    public void filterStaysWithTheListWhenThePageIsMadeAgain() {
        prefs.edit().putString("Trap", "1").apply();
        openMenu();
        menu.findViewById(R.id.button_filter_download).performClick();
        // Two pages away and back, one page at a time: the pager drops the page and makes it again.
        BottomNavigationView navigation = menu.findViewById(R.id.navigation);
        for (int item : new int[]{R.id.navigation_records, R.id.navigation_custom_presets, R.id.navigation_records, R.id.navigation_presets}) {
            navigation.setSelectedItemId(item);
        }
        // The list is looked up again, because the old RecyclerView belonged to the page that was
        // dropped.
        list = menu.findViewById(R.id.recycler_view_presets);

        assertEquals(1, list.getAdapter().getItemCount());
        row(0).performClick();
        // The "#trap" tag proves the single row is still Trap, so the remade page kept the
        // downloaded filter.
        assertEquals("#trap", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.text_view_new_tag)).getText().toString());
    }

    @Test
    public void downloadShowsProgressUnzipsMarksAndOpensPresetOnPadScreen() throws Exception {
        hostPreset("footwork");
        openMenu();
        row(1).performClick();
        // The count is taken before pressing, so the progress dialog is the next one shown, at
        // that index.
        int shown = ShadowDialog.getShownDialogs().size();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        final Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        final ProgressBar bar = progressBar(progress.getWindow().getDecorView());

        // The download runs off the main thread, and the progress dialog closes once it ends.
        waitFor(() -> !progress.isShowing());
        assertEquals(100, bar.getProgress());
        File presetDir = new File(menu.getExternalFilesDir(null), "footwork");
        assertTrue(new File(presetDir, "footwork_12.wav").exists());
        // "1" under the preset name marks it downloaded.
        assertEquals("1", prefs.getString("Footwork", "0"));

        // The open dialog: the star toggles the favourite, open starts the pad screen on the files.
        AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(progress, open);
        View star = open.findViewById(R.id.button_open_preset_favorite);
        assertEquals(menu.getString(R.string.preset_favorite), word(star));
        star.performClick();
        assertEquals(1, prefs.getInt("Favorite_Footwork", 0));
        star.performClick();
        assertEquals(0, prefs.getInt("Favorite_Footwork", 0));
        press(open, DialogInterface.BUTTON_POSITIVE);
        Intent padScreen = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), padScreen.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, padScreen).setup().get();
        // Pad 1 gets the first unzipped sample.
        assertEquals(new File(presetDir, "footwork_1.wav").getPath(), ((Pad) main.findViewById(R.id.pad1)).samplePath);

        // Downloaded now: a tap offers it again, and its tutorial.
        row(1).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent tutorial = shadowOf(menu).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // Row 1 of the 34 newest-first rows is catalogue position 34 - 1 - 1 = 32.
        assertEquals(32, tutorial.getIntExtra("tutorial_preset_position", -1));
    }

    @Test
    public void failedDownloadClosesProgressAndSaysNoConnection() throws Exception {
        // Nothing is hosted in this test, so the footwork download fails.
        openMenu();
        row(1).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        final Dialog progress = ShadowDialog.getShownDialogs().get(shown);

        waitFor(() -> !progress.isShowing());
        assertEquals(menu.getString(R.string.connection_detector_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs.getString("Footwork", "0"));
        // A failed download leaves neither the downloaded mark nor a preset folder.
        assertFalse(new File(menu.getExternalFilesDir(null), "footwork").exists());
    }

    @Test
    public void paidPresetsShowThePaidBadgeAndTheirLogo() throws Exception {
        File logo = new File(files.getRoot(), "resources/app/presetLogos/footwork.png");
        logo.getParentFile().mkdirs();
        // The app's own icon_paid image is hosted as Footwork's logo. The path is relative to the
        // module folder the tests run in.
        java.nio.file.Files.copy(new File("src/main/res/drawable/icon_paid.png").toPath(), logo.toPath());
        // Glide is made anew here: the one an earlier test made keeps that test's cache folder.
        com.bumptech.glide.Glide.tearDown();
        openMenu();
        // Row 1 (Footwork, preset 32) is paid, and row 2 shows the new badge.
        assertEquals(R.drawable.icon_paid, badge(1));
        assertEquals(R.drawable.icon_new, badge(2));
        final ImageView icon = row(1).findViewById(R.id.preset_item_icon);
        // The icon starts as the default logo. The wait ends once the hosted image has loaded over
        // it.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.presets_default_logo);
    }

    @Test
    public void syncKeepsBoughtPresetsAndLocksAgainPaidOnesNotBought() throws Exception {
        // A preference keyed by a preset id and holding the user hash records that preset as
        // bought by that user. The server then lists 20 and 29 as not free, with only 29 purchased
        // by hash-1.
        prefs.edit().putString("userhash", "hash-1").putString("20", "hash-1").putString("29", "hash-1").apply();
        GameServer.addNotFreePreset("20");
        GameServer.addNotFreePreset("29");
        GameServer.addPurchasedPreset("hash-1", "29");
        openMenu();
        // The sync rewrites preset 20's entry to "not_exist" and keeps 29's hash.
        waitFor(() -> "not_exist".equals(prefs.getString("20", null)));
        assertEquals("hash-1", prefs.getString("29", null));

        // Made again, the page shows the paid badge on Drill (20) and none on Boom Bap (29).
        openMenu();
        assertEquals(R.drawable.icon_paid, badge(13));
        assertEquals(R.drawable.icon_new, badge(4));
    }
}
