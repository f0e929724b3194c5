/*
 * Drives the main pad screen in Robolectric, with PadSoundPoolShadow recording each SoundPool
 * play, stream and stop. Helpers send touches at a fraction of a pad's height, advance the main
 * looper in 10 ms slices so frame-timed work runs on schedule, and press buttons of the latest
 * dialog. The tests cover loading built-in, downloaded and custom presets, playback with choke
 * groups, pitch editing, the metronome, recording to WAV, the step sequencer, the exit prompt and
 * the rate dialog.
 */
package com.dravenex.drumpadsguru.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import presets.PresetConfig;
import presets.PresetEntry;
import presets.SampleInfo;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PadSoundPoolShadow.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        GameServer.install();
    }

    static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static PadSoundPoolShadow pool(MainActivity activity) {
        // Returns the custom shadow registered in @Config, whose `played`, `streams` and `stopped`
        // lists the assertions read.
        return Shadow.extract(activity.soundPool);
    }

    /** Touches the pad at a height given as a fraction of its own (0 top, 1 bottom). */
    static void touch(Pad pad, int action, float height) {
        // The touch lands at the horizontal centre, with y scaled by the pad's height. For
        // example, 0.25 on a 200 px pad gives y = 50.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pad.getWidth() / 2f, height * pad.getHeight(), 0));
    }

    static void tap(Pad pad) {
        touch(pad, MotionEvent.ACTION_DOWN, 0.5f);
        touch(pad, MotionEvent.ACTION_UP, 0.5f);
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Lets time pass in 10 ms slices, so that frames (and what waits for them) run on time. */
    static void idle(long millis) {
        // Advances time in ceil(millis / 10) slices. For example, `idle(25)` runs slices at 0, 10
        // and 20, three in all, which is 30 ms.
        for (long time = 0; time < millis; time += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog; the dialog hands the click on through the looper. */
    static void press(int button) {
        latestDialog().getButton(button).performClick();
        // The dialog hands the click on through the looper, so idling is needed before its effect
        // can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensPreset33WithThemedPadsAndItsSamples() {
        MainActivity activity = launch(null);
        assertEquals("Starter", activity.presetManager.presetName);
        assertEquals(R.drawable.blue_normal, background(activity.pads[0]));
        assertEquals(R.drawable.green_normal, background(activity.pads[3]));
        assertEquals(R.drawable.pink_normal, background(activity.pads[11]));
        HashSet<Integer> sampleIds = new HashSet<>();
        // The default launch loads asset folder 33, with pad i using 33/33_(i+1).wav. Twelve
        // distinct ids show each sample was loaded separately.
        for (int i = 0; i < 12; i++) {
            assertEquals("33/33_" + (i + 1) + ".wav", activity.pads[i].samplePath);
            sampleIds.add(activity.pads[i].sampleId);
        }
        assertEquals(12, sampleIds.size());
    }

    @Test
    public void pressPlaysPadSampleAndReleaseStopsItAndItsChokeGroup() {
        MainActivity activity = launch(null);
        PadSoundPoolShadow pool = pool(activity);
        Pad hat = activity.pads[3], openHat = activity.pads[4], kick = activity.pads[0];
        touch(hat, MotionEvent.ACTION_DOWN, 0.5f);
        touch(openHat, MotionEvent.ACTION_DOWN, 0.5f);
        assertEquals(hat.sampleId, pool.played.get(0).soundId);
        assertEquals(openHat.sampleId, pool.played.get(1).soundId);
        assertEquals(R.drawable.green_pressed, background(openHat));
        // Pads 4 and 5 share choke group 0: releasing one stops both.
        touch(openHat, MotionEvent.ACTION_UP, 0.5f);
        // Releasing the open hat stops its own stream (index 1) first and then the hat's (index
        // 0), which shows the choke group in effect.
        assertEquals(Arrays.asList(pool.streams.get(1), pool.streams.get(0)), pool.stopped);
        assertEquals(R.drawable.green_normal, background(openHat));
        pool.stopped.clear();
        tap(kick);
        assertEquals(kick.sampleId, pool.played.get(2).soundId);
        // A pad outside any choke group stops only its own stream when released.
        assertEquals(Arrays.asList(pool.streams.get(2)), pool.stopped);
    }

    @Test
    public void opensDownloadedPresetFromFilesAndCustomPresetFromItsFolder() {
        // The extras are passed as strings. A downloadable preset loads from external files/<id>/,
        // for example hip_hop/hip_hop_2.wav.
        Intent intent = new Intent().putExtra("preset_position", "0").putExtra("isPresetDownloadable", true);
        MainActivity activity = launch(intent);
        String files = activity.getExternalFilesDir(null).toString();
        assertEquals("Hip Hop", activity.presetManager.presetName);
        assertEquals(files + "/hip_hop/hip_hop_2.wav", activity.pads[1].samplePath);
        tap(activity.pads[1]);
        assertTrue(shadowOf(activity.soundPool).wasPathPlayed(files + "/hip_hop/hip_hop_2.wav"));

        PresetEntry entry = new PresetEntry();
        entry.setId("7");
        entry.setName("Mine");
        for (int i = 0; i < 12; i++) entry.getSamples().add(new SampleInfo("s" + i + ".wav", "orange"));
        // Custom presets are read from customPresets/custom_presets_configuration.json, and their
        // samples sit in customPresets/<id>/<id>_<n>.wav, so pad 11 of id 7 is 7_12.wav.
        AppUtils.writeConfig(new PresetConfig(new ArrayList<>(Arrays.asList(entry))),
                files + "/customPresets/custom_presets_configuration.json");
        MainActivity custom = launch(new Intent().putExtra("custom_preset", "0"));
        assertEquals(files + "/customPresets/7/7_12.wav", custom.pads[11].samplePath);
        assertEquals(R.drawable.orange_normal, background(custom.pads[11]));
        tap(custom.pads[11]);
        assertTrue(shadowOf(custom.soundPool).wasPathPlayed(files + "/customPresets/7/7_12.wav"));
    }

    @Test
    public void pitchEditingChangesPadPlaybackRate() {
        MainActivity activity = launch(null);
        Pad kick = activity.pads[0], snare = activity.pads[1];
        activity.pitchButton.performClick();
        // In pitch mode a touch on the upper half raises the pitch by one semitone and a touch on
        // the lower half lowers it. Two touches at 0.25 give +2, and one at 0.75 gives −1. These
        // touches do not play, which is why only two plays are counted later.
        touch(kick, MotionEvent.ACTION_DOWN, 0.25f);
        touch(kick, MotionEvent.ACTION_DOWN, 0.25f);
        touch(snare, MotionEvent.ACTION_DOWN, 0.75f);
        assertEquals("KICK\n2", kick.getText().toString());
        assertEquals("SNARE\n-1", snare.getText().toString());
        assertEquals(R.drawable.pad_pitch_editing, background(kick));
        activity.pitchButton.performClick();
        tap(kick);
        tap(snare);
        PadSoundPoolShadow pool = pool(activity);
        assertEquals(2, pool.played.size());
        // The rate is 2^(semitones/12), so +2 gives about 1.1225 and −1 about 0.9439.
        assertEquals(Math.pow(2, 2 / 12.0), pool.played.get(0).rate, 1e-5);
        assertEquals(Math.pow(2, -1 / 12.0), pool.played.get(1).rate, 1e-5);
    }

    @Test
    public void metronomeClicksAtChosenTempoWithin60To150AndStops() {
        MainActivity activity = launch(null);
        activity.metronomeButton.performClick();
        AlertDialog dialog = latestDialog();
        TextView tempo = dialog.findViewById(R.id.textTempo);
        // Seventy presses of plus push the tempo past its top and it stops at 150. Thirty presses
        // of minus then bring it to 120.
        for (int i = 0; i < 70; i++) dialog.findViewById(R.id.tempoPlus).performClick();
        assertEquals("150", tempo.getText().toString());
        for (int i = 0; i < 30; i++) dialog.findViewById(R.id.tempoMinus).performClick();
        dialog.findViewById(R.id.buttonDialogTempoPickerStart).performClick();
        assertTrue(activity.metronome.isPlaying());
        // The metronome's private SoundPool is read by reflection so its resource playbacks can be
        // counted.
        ShadowSoundPool clicks = Shadow.extract(ReflectionHelpers.getField(activity.metronome, "soundPool"));
        idle(1900); // 120 BPM: clicks at 0, 500, 1000 and 1500 ms
        assertEquals(4, clicks.getResourcePlaybacks(R.raw.metronome_click).size());
        activity.metronomeButton.performClick();
        assertFalse(activity.metronome.isPlaying());
        idle(2000);
        // The count stays at 4 after stopping, so no click was scheduled after the stop.
        assertEquals(4, clicks.getResourcePlaybacks(R.raw.metronome_click).size());
    }

    @Test
    public void padsStillPlayWhenTheMenuReturnsToThisScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        activity.menuButton.performClick();
        // Runs the full pause, stop, restart, start and resume round trip that leaving through the
        // menu and coming back produces. Pads must still play afterwards.
        screen.pause().stop().restart().start().resume();
        tap(activity.pads[0]);
        assertEquals(1, pool(activity).played.size());
    }

    /** Records one held press of the pad and answers the save dialog with name, or cancels it. */
    static void recordTake(MainActivity activity, Pad pad, String name) throws Exception {
        activity.recordButton.performClick();
        touch(pad, MotionEvent.ACTION_DOWN, 0.5f);
        // A real 30 ms pause separates press and release, so the recorded take spans a held press
        // in wall-clock time.
        Thread.sleep(30);
        touch(pad, MotionEvent.ACTION_UP, 0.5f);
        activity.recordButton.performClick();
        if (name == null) {
            press(DialogInterface.BUTTON_NEGATIVE);
            return;
        }
        ((EditText) latestDialog().findViewById(android.R.id.edit)).setText(name);
        press(DialogInterface.BUTTON_POSITIVE);
        // Waits up to 500 rounds of 10 ms, about five seconds of real time. Each round idles the
        // looper so work posted back to the main thread can close the processing dialog.
        for (int i = 0; i < 500 && activity.processingDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.processingDialog.isShowing());
    }

    static short[] pcm(byte[] wav, int dataStart) {
        // Reads 16-bit little-endian frames from `dataStart`, and an odd trailing byte is dropped.
        // For example, a 1045-byte file starting at 44 has 1001 bytes, which gives 500 frames.
        short[] frames = new short[(wav.length - dataStart) / 2];
        ByteBuffer.wrap(wav, dataStart, frames.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(frames);
        return frames;
    }

    @Test
    public void recordingSavesWavMixedFromPressedPadNamedAsTyped() throws Exception {
        MainActivity activity = launch(null);
        recordTake(activity, activity.pads[5], "my beat");
        // The typed name is stored upper-cased, so "my beat" becomes "MY BEAT.wav".
        byte[] wav = Files.readAllBytes(new File(AppUtils.getStorageDirectory(activity), "MY BEAT.wav").toPath());
        assertEquals("RIFF", new String(wav, 0, 4));
        // Bytes 24 to 27 of a standard WAV header hold the sample rate, which must be 44100 here.
        assertEquals(44100, ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        short[] take = pcm(wav, 44);
        short[] sample = pcm(activity.getAssets().open("33/33_6.wav").readAllBytes(), 44);
        // The sample is 22050 Hz: its frames are every second frame of the take, from the press.
        boolean found = false;
        // Looks for any offset where 600 consecutive sample frames match every second frame of the
        // take, which allows for silence before the press.
        for (int offset = 0; offset + 1200 < take.length && !found; offset++) {
            found = true;
            for (int i = 0; i < 600 && found; i++) found = take[offset + 2 * i] == sample[i];
        }
        assertTrue(found);
        // Cut at the release, well before the 0.3 s sample ends.
        assertTrue(take.length > 1200 && take.length < 2 * sample.length - 100);
    }

    @Test
    public void unnamedTakesGetPresetNameAndNumberAndCancelDiscardsTake() throws Exception {
        MainActivity activity = launch(null);
        File dir = new File(AppUtils.getStorageDirectory(activity));
        recordTake(activity, activity.pads[0], "");
        recordTake(activity, activity.pads[0], "");
        recordTake(activity, activity.pads[0], null);
        String[] names = dir.list();
        Arrays.sort(names);
        // Takes saved with an empty name become PRESETNAME_N, numbered from 1. The cancelled third
        // take writes no file.
        assertArrayEquals(new String[]{"STARTER_1.wav", "STARTER_2.wav"}, names);
        // Both saving and cancelling leave the recorder's pad events empty for the next take.
        assertTrue(activity.recorder.padEvents.isEmpty());
    }

    /** Starts the sequencer and opens its dialog for the pad, as a touch of the pad does. */
    static View openSequencer(MainActivity activity, Pad pad) {
        // Frames wait for their time: else each blink's frames move the clock on to the next step.
        ShadowChoreographer.setPaused(true);
        // Starting the sequencer first means the following pad touch opens the pattern dialog for
        // that pad instead of playing it.
        activity.sequencerStartButton.performClick();
        touch(pad, MotionEvent.ACTION_DOWN, 0.5f);
        touch(pad, MotionEvent.ACTION_UP, 0.5f);
        idle(20); // a frame, so that the fragment transaction runs
        return activity.sequencerDialog.getView();
    }

    @Test
    public void sequencerPlaysPatternSetInDialogAtSeekBarTempo() {
        MainActivity activity = launch(null);
        Pad clap = activity.pads[2];
        View dialog = openSequencer(activity, clap);
        // The clap is pads[2], so the sequencer records index 2 as its pad.
        assertEquals(2, activity.getSequencerPadIndex());
        dialog.findViewById(R.id.toggleButton1).performClick();
        dialog.findViewById(R.id.toggleButton9).performClick();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(100);
        assertEquals("150", ((TextView) dialog.findViewById(R.id.textTempo)).getText().toString());
        idle(250); // steps 1 to 3, each sent to the dialog to blink its light
        assertEquals(2, activity.sequencerDialog.currentStep);
        dialog.findViewById(R.id.buttonSequencerOk).performClick();
        assertTrue(clap.locked);
        // Confirming a non-empty pattern locks the pad and gives it the looped background.
        assertEquals(R.drawable.pad_looped, background(clap));
        PadSoundPoolShadow pool = pool(activity);
        // Plays are cleared so only those after Ok are counted, and each must use the clap's
        // sample.
        pool.played.clear();
        idle(3500); // 150 BPM sixteenths: 100 ms a step, steps 9 and 1 (of the next round)
        assertEquals(2, pool.played.size());
        for (ShadowSoundPool.Playback playback : pool.played) assertEquals(clap.sampleId, playback.soundId);
    }

    @Test
    public void sequencerClearAndStopEmptyPatterns() {
        MainActivity activity = launch(null);
        Pad clap = activity.pads[2], kick = activity.pads[0];
        View dialog = openSequencer(activity, clap);
        dialog.findViewById(R.id.toggleButton3).performClick();
        dialog.findViewById(R.id.buttonSequencerClear).performClick();
        // Clear zeroes the pattern, here the third step, and unlocks the pad.
        assertEquals(0, clap.pattern[2]);
        assertFalse(clap.locked);
        dialog.findViewById(R.id.buttonSequencerOk).performClick();
        idle(20);
        dialog = openSequencer(activity, kick);
        dialog.findViewById(R.id.toggleButton3).performClick();
        dialog.findViewById(R.id.buttonSequencerOk).performClick();
        assertEquals(1, kick.pattern[2]);
        activity.sequencerStopButton.performClick();
        assertFalse(activity.sequencer.isPlaying());
        // Stop halts the sequencer and also empties the kick's pattern and unlocks it, so five
        // more seconds produce no plays.
        assertEquals(0, kick.pattern[2]);
        assertFalse(kick.locked);
        pool(activity).played.clear();
        idle(5000);
        assertTrue(pool(activity).played.isEmpty());
    }

    @Test
    public void backAsksToExitAndNextLaunchOpensSamePreset() {
        MainActivity activity = launch(new Intent().putExtra("preset_position", "0").putExtra("isPresetDownloadable", true));
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the exit prompt finishes the screen.
        assertTrue(activity.isFinishing());
        MainActivity next = launch(null);
        // A launch with no extras reopens the last preset, Hip Hop, so the choice outlives the
        // finished activity.
        assertEquals("Hip Hop", next.presetManager.presetName);
        assertEquals(activity.pads[0].samplePath, next.pads[0].samplePath);
    }

    @Test
    public void rateDialogShowsOnEachLaunchUntilRated() {
        MainActivity activity = launch(null);
        AlertDialog rate = latestDialog();
        assertEquals(activity.getString(R.string.rate_dialog_title), shadowOf(rate).getTitle().toString());
        // Declining does not save a rating, so the next launch shows a new dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        launch(null);
        AlertDialog again = latestDialog();
        assertNotSame(rate, again);
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting stores "isRated" as true in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isRated", false));
        launch(null);
        // After rating, a launch creates no dialog, so the latest is still the one answered.
        assertSame(again, latestDialog());
    }
}
