/*
 * Robolectric tests for the more-apps screen. Each of its three rows opens a store page whose
 * package id is built from the app name, a failed launch shows a toast, and the back button starts
 * the pad screen.
 */
package com.dravenex.drumpadsguru.MoreApps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    private final MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class,
            new Intent()).setup().get();
    private final ListView list = activity.findViewById(R.id.more_apps_list_view);

    /**
     * Builds the row view that performItemClick needs and returns the next Intent the activity
     * queued.
     */
    private Intent clickRow(int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirMarketPages() {
        String[] apps = {"hiphop", "dubstep", "trap"};
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < apps.length; i++) {
            // For example, row 1 puts "dubstep" between the fixed prefix and suffix.
            assertEquals("market://details?id=com.dravenex." + apps[i] + "drumpadsguru",
                    clickRow(i).getDataString());
        }
    }

    @Test
    public void withoutMarketAppShowsToast() {
        // Launches now fail when no app resolves them, so row 1's store Intent falls back to the
        // toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickRow(1);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensPadScreen() {
        activity.findViewById(R.id.more_apps_back).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
