/*
 * Exercises the menu's custom presets page: creating a preset through the editor, listing it,
 * opening it on the pad screen, editing one pad in place and deleting by swipe. Helpers imported
 * from CustomPresetEditorActivityTest make presets, pick samples and read back the saved
 * configuration, and every test first resets GameServer and reruns downloadKit. After each change
 * the page is built again with openPage, which starts a new MenuActivity, so the list shows what
 * is saved at that moment.
 */
package tutorial;

import static com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivityTest.choose;
import static com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivityTest.idle;
import static com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivityTest.makePreset;
import static com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivityTest.savedPresets;
import static com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivityTest.startEditor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivity;
import com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivityTest;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.menu.MenuActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import server.GameServer;

import ui.lists.PresetAdapter;
import ui.lists.SwipeCallback;

@RunWith(RobolectricTestRunner.class)
public class CustomPresetsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This folder holds one subfolder per custom preset.
     */
    private final File customPresets = new File(context.getExternalFilesDir(null), "customPresets");
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        GameServer.install();
        GameServer.reset();
        CustomPresetEditorActivityTest.downloadKit();
    }

    /** Opens the menu on its custom presets page and returns the page's list. */
    private RecyclerView openPage() {
        // Each call builds a new menu, selects the custom presets tab and idles so the page's
        // fragment and list exist.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_custom_presets);
        idle();
        RecyclerView list = menu.findViewById(R.id.recyclerViewCustomPresets);
        // Robolectric runs no layout pass on its own; without measure and layout the RecyclerView
        // binds no rows, and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String name(RecyclerView list, int row) {
        // Reads the name text of the row at that adapter position, which must already be laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.custom_preset_item_name)).getText().toString();
    }

    @Test
    public void newPresetIsListedAndOpensOnThePadScreen() throws Exception {
        RecyclerView list = openPage();
        // Nothing has been saved yet, so the page starts empty.
        assertEquals(0, list.getAdapter().getItemCount());
        menu.findViewById(R.id.buttonCustomPresetNew).performClick();
        // The New button must launch the editor.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(CustomPresetEditorActivity.class.getName(), started.getComponent().getClassName());
        // makePreset builds and saves "My Kit" in an editor, and back then leaves that editor.
        makePreset("My Kit").findViewById(R.id.buttonCustomPresetBack).performClick();

        // A fresh page picks up the saved preset.
        list = openPage();
        assertEquals("My Kit", name(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // Tapping a row opens the pad screen and passes the preset's index as a string.
        assertEquals("0", open.getStringExtra("custom_preset"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        main.findViewById(R.id.pad2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The name "My Kit" becomes the id my_kit for both the folder and the file names, so pad 2
        // plays my_kit/my_kit_2.wav. soundPool is private, so reflection reads it in order to ask
        // its shadow what was played.
        Field soundPool = MainActivity.class.getDeclaredField("soundPool");
        soundPool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) soundPool.get(main)).wasPathPlayed(customPresets + "/my_kit/my_kit_2.wav"));
    }

    @Test
    public void editChangesAPadAndSavesInPlace() throws Exception {
        makePreset("My Kit");
        RecyclerView list = openPage();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_custom_preset_edit).performClick();
        // The edit button's intent is passed to startEditor, and the editor labels pad 2 with its
        // current file.
        CustomPresetEditorActivity editor = startEditor(shadowOf(menu).getNextStartedActivity());
        assertEquals("my_kit_2.wav", ((TextView) editor.findViewById(R.id.customPad2)).getText().toString());

        // A long click starts a choice for pad 2; choose takes options 4 and 3, which the
        // assertions below expect to become kit_4.wav and blue.
        editor.findViewById(R.id.customPad2).performLongClick();
        choose(editor, 4, 3);
        editor.findViewById(R.id.buttonCustomPresetSave).performClick();

        // Saving an edit replaces the preset instead of adding one. The toast says it was updated,
        // the count stays 1, and pad 2 (sample index 1) gets the new colour and a byte-for-byte
        // copy of kit_4.wav.
        assertEquals(context.getString(R.string.custom_preset_updated), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPresets().size());
        assertEquals("blue", savedPresets().get(0).getSamples().get(1).getColor());
        assertArrayEquals(Files.readAllBytes(new File(context.getExternalFilesDir(null), "kit/kit_4.wav").toPath()),
                Files.readAllBytes(new File(customPresets, "my_kit/my_kit_2.wav").toPath()));
    }

    @Test
    public void swipeDeletesThePresetAndLaterRowsKeepTheirPlace() {
        makePreset("First");
        makePreset("Second");
        RecyclerView list = openPage();
        // The page attaches an ItemTouchHelper as its first item decoration.
        assertTrue(list.getItemDecorationAt(0) instanceof ItemTouchHelper);

        // onSwiped is called directly on a new SwipeCallback over the same adapter, so no gesture
        // is simulated.
        new SwipeCallback((PresetAdapter) list.getAdapter()).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        assertEquals(1, savedPresets().size());
        assertEquals("Second", savedPresets().get(0).getName());
        // Deleting removes the preset's folder as well as its entry.
        assertFalse(new File(customPresets, "first").exists());

        // The list has changed, so it is laid out again to bind the row now at position 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_custom_preset_edit).performClick();
        Intent edit = shadowOf(menu).getNextStartedActivity();
        // The remaining preset has moved up, so its edit intent must carry its new index 0 and its
        // own id.
        assertEquals(0, edit.getIntExtra("EDIT_MODE", -1));
        assertEquals("second", edit.getStringExtra("CUSTOM_PRESET_ID"));
    }
}
