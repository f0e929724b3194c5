/*
 * Robolectric tests for the main menu screen. Each test clicks a list row, a button or the back
 * key, then checks the Intent the activity tried to start, read from its shadow's queue of started
 * activities. JUnit builds a new test instance for each test, so the field initialisers give every
 * test its own freshly set-up menu. Rows are addressed by position, so the expected order here
 * follows the order of the menu's adapter.
 */
package com.dravenex.drumpadsguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravenex.drumpadsguru.MoreApps.MoreAppsActivity;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.old.BuyCoinsActivity;
import com.dravenex.drumpadsguru.tutorials.TutorialsBasicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tutorial.CustomPresetsFragment;
import tutorial.TutorialBasicFragment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final MainMenu menu = Robolectric.buildActivity(MainMenu.class,
            new Intent(Intent.ACTION_MAIN)).setup().get();
    private final ShadowActivity shadow = shadowOf(menu);

    /**
     * performItemClick needs a row view, so one is built from the adapter. The returned Intent is
     * the next one the click queued; it is consumed, so the following call sees a newer one.
     */
    private Intent clickItem(int position) {
        ListView list = menu.findViewById(R.id.main_menu_list_view);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void itemsOpenTheirScreensAndTheMarketPage() {
        // The index is the row position. Null marks row 3, which opens the app's store page
        // through a data URI rather than a named activity class.
        Class<?>[] screens = {PresetsActivity.class, BuyCoinsActivity.class, Records.class, null,
                MoreAppsActivity.class, CustomPresetsActivity.class, TutorialsBasicListActivity.class};
        ListView list = menu.findViewById(R.id.main_menu_list_view);
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            Intent intent = clickItem(i);
            if (screens[i] == null) {
                assertEquals("market://details?id=com.dravenex.drumpadsguru", intent.getDataString());
            } else {
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void customPresetsAndTutorialsItemsShowTheCurrentPages() {
        Class<?>[] pages = {CustomPresetsFragment.class, TutorialBasicFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Clicks rows 5 and 6. The Intent from the click then launches the host activity for
            // real, and the page is looked up in the root content container.
            Intent intent = clickItem(5 + i);
            Class<? extends FragmentActivity> host = i == 0 ? CustomPresetsActivity.class : TutorialsBasicListActivity.class;
            Fragment page = Robolectric.buildActivity(host, intent).setup().get()
                    .getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getView().isShown());
        }
    }

    @Test
    public void rateUsWithoutMarketAppShowsToast() {
        // Makes starting an activity fail when nothing resolves the Intent, so row 3's store
        // Intent cannot open and the toast path runs. The leading space is part of the expected
        // text.
        shadowOf(menu.getApplication()).checkActivities(true);
        clickItem(3);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backButtonAndBackKeyOpenPadScreen() {
        menu.findViewById(R.id.main_menu_back).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        menu.onBackPressed();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Compared with the whole flag set, so any extra flag on the back-key Intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void socialAndContactButtonsSendTheirIntents() {
        menu.findViewById(R.id.main_menu_facebook).performClick();
        assertEquals("https://www.facebook.com/Sample-Page-1000000000000000",
                shadow.getNextStartedActivity().getDataString());
        // Installing this package in the shadow package manager makes the same button switch from
        // the web page to the app's own link scheme.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(menu.getPackageManager()).installPackage(facebook);
        menu.findViewById(R.id.main_menu_facebook).performClick();
        assertEquals("fb://page/Sample-Page-1000000000000000", shadow.getNextStartedActivity().getDataString());

        menu.findViewById(R.id.main_menu_vk).performClick();
        assertEquals("http://vk.com/samplepage", shadow.getNextStartedActivity().getDataString());

        menu.findViewById(R.id.main_menu_contact_us).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
