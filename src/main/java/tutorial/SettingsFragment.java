/*
 * Shows one radio button per pad theme, checks the one matching the stored "padTheme" value, and
 * writes the chosen theme name back to the default shared preferences whenever the selection
 * changes. THEMES and THEME_BUTTONS are parallel arrays joined by index.
 */
package tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dravenex.drumpadsguru.R;

/**
 * Chooses the pad theme the pad screen reads as "padTheme" when it opens: "default" keeps each
 * pad in its preset's colour, a colour name paints every pad in it.
 */
public class SettingsFragment extends Fragment {

    /**
     * Must keep the same length and order as THEME_BUTTONS, because index i pairs a stored name
     * with its button. A longer THEMES would index past the end of THEME_BUTTONS in the restore
     * loop.
     */
    private static final String[] THEMES = {"default", "orange", "pink", "blue", "green"};
    private static final int[] THEME_BUTTONS = {R.id.pad_theme_default, R.id.pad_theme_orange,
            R.id.pad_theme_pink, R.id.pad_theme_blue, R.id.pad_theme_green};

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        RadioGroup themeGroup = view.findViewById(R.id.radio_group_pad_theme);
        // A stored value that matches no name checks no button here.
        String theme = prefs.getString("padTheme", "default");
        for (int i = 0; i < THEMES.length; i++) {
            if (THEMES[i].equals(theme)) themeGroup.check(THEME_BUTTONS[i]);
        }
        // The listener is attached after the restore check, so restoring the saved theme does not
        // write it back. apply() updates the in-memory preferences at once and writes them to disk
        // in the background.
        themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < THEME_BUTTONS.length; i++) {
                    if (THEME_BUTTONS[i] == checkedId) prefs.edit().putString("padTheme", THEMES[i]).apply();
                }
            }
        });
        return view;
    }
}
