/*
 * Drives the custom preset editor through Robolectric using a fake downloaded kit of four tiny WAV
 * files. The public static helpers chain together: `downloadKit` lays out the files, `startEditor`
 * launches and dismisses the tutorial, `choose` walks the sample picker, `save` answers the name
 * dialog, and `savedPresets` reads the stored configuration back through PresetLoader.
 * `makePreset` combines these to build and save a three-pad preset. The tests cover placing,
 * playing and saving samples, releasing the picker's player, and a repeated save within one
 * session.
 */
package com.dravenex.drumpadsguru.custom_presets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dravenex.drumpadsguru.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import presets.PresetEntry;
import presets.PresetLoader;

@RunWith(RobolectricTestRunner.class)
public class CustomPresetEditorActivityTest {

    /**
     * Leaves a downloaded preset "kit" as unpacking its zip does: external files/kit/kit_1..4.wav,
     * each a short WAV whose samples are its number, so copies can be told apart.
     */
    public static void downloadKit() throws IOException {
        // Files go straight into external files/kit, where `choose` expects a folder named kit as
        // the picker's first row.
        File kit = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "kit");
        kit.mkdirs();
        for (int n = 1; n <= 4; n++) {
            // This is a standard 44-byte RIFF/WAVE header followed by 16 data bytes, 60 in total.
            // The RIFF size is 60 − 8 = 52, the format is PCM, mono, 8000 Hz, 8000 bytes/s, block
            // align 1, 8 bits, and the data size is 16. The loop fills those 16 bytes with `n`.
            ByteBuffer wav = ByteBuffer.allocate(60).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(52).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes()).putInt(16);
            while (wav.hasRemaining()) wav.put((byte) n);
            Files.write(new File(kit, "kit_" + n + ".wav").toPath(), wav.array());
        }
        // Every data source reports a 100 ms duration, so the picker's preview player can prepare
        // any of these paths.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    public static void idle() {
        // Clicks post fragment transactions and dialog work to the main looper, so helpers idle
        // after each step before reading views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the editor as the custom presets page does and closes the tutorial if it shows. */
    public static CustomPresetEditorActivity startEditor(Intent intent) {
        CustomPresetEditorActivity editor = Robolectric.buildActivity(CustomPresetEditorActivity.class, intent).setup().get();
        idle();
        // The tag lookup returns null once the "tutorial" preference is "done", which is why the
        // tutorial is closed only when it is present.
        DialogFragment tutorial = (DialogFragment) editor.getFragmentManager().findFragmentByTag("customPresetTutorialDialogFragment");
        if (tutorial != null) {
            tutorial.getView().findViewById(R.id.buttonTutorialDialogClose).performClick();
            idle();
        }
        return editor;
    }

    /** In the open picker: folder "kit", sample kit_`file`.wav, colour row `color`, open. */
    public static void choose(CustomPresetEditorActivity editor, int file, int color) {
        idle();
        CustomSampleDialog picker = (CustomSampleDialog) editor.getFragmentManager().findFragmentByTag("customPresetDialogFragment");
        ListView list = picker.getView().findViewById(R.id.listViewSampleExplorer);
        // Row 0 is taken to be the kit folder. Clicking it fills `fileNames` with that folder's
        // files for the lookup below.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        int row = java.util.Arrays.asList(picker.fileNames).indexOf("kit_" + file + ".wav");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ((Spinner) picker.getView().findViewById(R.id.spinnerColorPicker)).setSelection(color);
        idle();
        picker.getView().findViewById(R.id.buttonCustomPresetDialogOpen).performClick();
        idle();
    }

    /** Puts kit_1..3 on pads 1..3 through long presses and saves them under `name`. */
    public static CustomPresetEditorActivity makePreset(String name) {
        CustomPresetEditorActivity editor = startEditor(new Intent(RuntimeEnvironment.getApplication(), CustomPresetEditorActivity.class));
        for (int i = 0; i < 3; i++) {
            // A long press opens the picker on a pad whether or not it already has a sample.
            editor.pads[i].performLongClick();
            choose(editor, i + 1, i);
        }
        save(editor, name);
        return editor;
    }

    static AlertDialog save(CustomPresetEditorActivity editor, String name) {
        editor.findViewById(R.id.buttonCustomPresetSave).performClick();
        // The save button shows the name dialog only when enough pads are filled. Otherwise a
        // toast appears, and the latest dialog stays whatever it was before.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogSaveRecord)).setText(name);
        dialog.findViewById(R.id.buttonDialogSaveRecordSave).performClick();
        return dialog;
    }

    public static List<PresetEntry> savedPresets() {
        return new PresetLoader().loadConfig(RuntimeEnvironment.getApplication()).getPresets();
    }

    /**
     * DOWN then UP counts as a tap. On an empty pad the tests follow it with the picker, and on a
     * filled pad it plays the sample.
     */
    private static void tap(CustomPad pad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final File kitDir = new File(context.getExternalFilesDir(null), "kit");

    @Before
    public void setUp() throws IOException {
        downloadKit();
    }

    @Test
    public void putsSamplesOnPadsPlaysThemAndSavesThePreset() throws IOException {
        CustomPresetEditorActivity editor = startEditor(new Intent(context, CustomPresetEditorActivity.class));
        // Closing the tutorial records "done", and the relaunch at the end checks that the
        // tutorial is then skipped.
        assertEquals("done", PreferenceManager.getDefaultSharedPreferences(context).getString("tutorial", ""));

        tap(editor.pads[0]);
        choose(editor, 2, 2);
        assertEquals("kit_2.wav", editor.pads[0].getText().toString());
        assertEquals(R.drawable.green_normal, shadowOf(editor.pads[0].getBackground()).getCreatedFromResId());
        tap(editor.pads[0]);
        // Playback goes through the editor's SoundPool by file path, so the check uses the full
        // path under the kit folder.
        assertTrue(shadowOf(editor.soundPool).wasPathPlayed(kitDir + "/kit_2.wav"));

        editor.pads[1].performLongClick();
        choose(editor, 1, 3);
        editor.findViewById(R.id.buttonCustomPresetSave).performClick();
        // Two filled pads are refused with a toast and no dialog opens. Adding a third pad below
        // is accepted.
        assertEquals(context.getString(R.string.custom_preset_not_enough_samples_selected), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        editor.pads[5].performLongClick();
        choose(editor, 4, 0);
        AlertDialog dialog = save(editor, "");
        // An empty name sets an error on the field and keeps the dialog open instead of saving.
        assertNotNull(((EditText) dialog.findViewById(R.id.editTextDialogSaveRecord)).getError());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextDialogSaveRecord)).setText("My Kit");
        dialog.findViewById(R.id.buttonDialogSaveRecordSave).performClick();

        PresetEntry saved = savedPresets().get(0);
        assertEquals("My Kit", saved.getName());
        // The id comes from the name: "My Kit" becomes "my_kit". Sample files are named
        // id_padNumber with 1-based numbers, so pads[5] holds my_kit_6.wav.
        assertEquals("my_kit", saved.getId());
        assertEquals("blue", saved.getSamples().get(1).getColor());
        assertEquals("my_kit_6.wav", saved.getSamples().get(5).getFileName());
        File folder = new File(context.getExternalFilesDir(null), "customPresets/my_kit");
        // The saved pad file is a byte-for-byte copy of the chosen kit_4.wav.
        assertArrayEquals(Files.readAllBytes(new File(kitDir, "kit_4.wav").toPath()),
                Files.readAllBytes(new File(folder, "my_kit_6.wav").toPath()));
        // A pad left empty, here the twelfth, is filled with a copy of
        // customPresets/default_sample.wav.
        assertArrayEquals(Files.readAllBytes(new File(context.getExternalFilesDir(null), "customPresets/default_sample.wav").toPath()),
                Files.readAllBytes(new File(folder, "my_kit_12.wav").toPath()));

        editor = Robolectric.buildActivity(CustomPresetEditorActivity.class, new Intent(context, CustomPresetEditorActivity.class)).setup().get();
        idle();
        assertNull(editor.getFragmentManager().findFragmentByTag("customPresetTutorialDialogFragment"));
    }

    @Test
    public void closingThePickerReleasesItsPlayer() {
        CustomPresetEditorActivity editor = startEditor(new Intent(context, CustomPresetEditorActivity.class));
        editor.pads[0].performLongClick();
        idle();
        CustomSampleDialog picker = (CustomSampleDialog) editor.getFragmentManager().findFragmentByTag("customPresetDialogFragment");
        choose(editor, 1, 0);
        // After Open the picker's private player should be released, which the shadow reports as
        // the END state.
        MediaPlayer player = ReflectionHelpers.getField(picker, "player");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void secondSaveInOneSessionUpdatesTheNewPresetNotTheFirst() {
        makePreset("First");
        // The editor from the second `makePreset` has already saved "Second". Changing pad 0 to
        // blue and pressing save again answers no name dialog.
        CustomPresetEditorActivity editor = makePreset("Second");
        editor.pads[0].performLongClick();
        choose(editor, 4, 3);
        editor.findViewById(R.id.buttonCustomPresetSave).performClick();

        List<PresetEntry> presets = savedPresets();
        // The list still holds two presets: "First" keeps pad 0's pink and "Second" now has blue,
        // so the repeat save rewrote the newer preset in place.
        assertEquals(2, presets.size());
        assertEquals("pink", presets.get(0).getSamples().get(0).getColor());
        assertEquals("blue", presets.get(1).getSamples().get(0).getColor());
    }
}
