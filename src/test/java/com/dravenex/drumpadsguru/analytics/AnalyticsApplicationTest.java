/*
 * Checks that the application object Robolectric builds from the manifest is AnalyticsApplication
 * and that its onCreate ran to the end. Two effects stand as evidence: the compat vector flag is
 * set, and the static appOpenManager field is non-null.
 */
package com.dravenex.drumpadsguru.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsApplicationTest {
    @Test
    public void manifestApplicationRunsOnCreateToItsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AnalyticsApplication);
        // The last line of onCreate has run, and the app-open ad manager is registered.
        assertTrue(AppCompatDelegate.isCompatVectorFromResourcesEnabled());
        // The field is private, so it is read by reflection. `get(null)` works only because the
        // field is static.
        Field manager = AnalyticsApplication.class.getDeclaredField("appOpenManager");
        manager.setAccessible(true);
        assertNotNull(manager.get(null));
    }
}
