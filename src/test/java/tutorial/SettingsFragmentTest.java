/*
 * Checks that the pad theme chosen on the settings page is saved and applied the next time the pad
 * screen is built, and that the default theme brings back each pad's own preset colour. Each
 * openPadScreen call builds a new MainActivity, so a theme shows only on a screen made after the
 * choice.
 */
package tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.menu.MenuActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private MainActivity main;

    private void openPadScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int padArt(int padId) {
        // The resource id that the pad's background drawable was inflated from, as Robolectric
        // records it.
        return shadowOf(main.findViewById(padId).getBackground()).getCreatedFromResId();
    }

    /** Opens the settings page from the pad screen's menu button. */
    private MenuActivity openSettings() {
        // The pad screen's menu button starts the menu; its intent builds MenuActivity, then the
        // settings tab is selected and the looper idled so the page exists.
        main.findViewById(R.id.mainActivityMenu).performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void chosenPadThemeShowsNextTimePadScreenOpens() {
        openPadScreen();
        // Preset 33's first pad is blue, its last pink.
        assertEquals(R.drawable.blue_normal, padArt(R.id.pad1));
        MenuActivity menu = openSettings();
        // Default stays checked until another theme is picked.
        assertTrue(((RadioButton) menu.findViewById(R.id.pad_theme_default)).isChecked());
        menu.findViewById(R.id.pad_theme_orange).performClick();

        openPadScreen();
        // Orange applies to both the first and last pads, in place of the preset's own colours.
        assertEquals(R.drawable.orange_normal, padArt(R.id.pad1));
        assertEquals(R.drawable.orange_normal, padArt(R.id.pad12));

        menu = openSettings();
        // The choice is kept, so reopening settings shows orange checked.
        assertTrue(((RadioButton) menu.findViewById(R.id.pad_theme_orange)).isChecked());
        menu.findViewById(R.id.pad_theme_default).performClick();
        openPadScreen();
        assertEquals(R.drawable.blue_normal, padArt(R.id.pad1));
        assertEquals(R.drawable.pink_normal, padArt(R.id.pad12));
    }
}
