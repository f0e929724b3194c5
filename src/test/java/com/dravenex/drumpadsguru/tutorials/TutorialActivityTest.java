/*
 * Drives the tutorial screen under Robolectric through its preview, live and learn modes, its
 * tempo dialog, its missing-data dialog and its help dialog that shows until closed once. Each
 * test builds the activity with the intent extras a list page would send, presses buttons or taps
 * pads, and reads back pad state: whether it is enabled, its samplePath, the stream id a played
 * pad keeps, and whether its background is the pressed art. Work posted to the main looper runs
 * only when a helper idles it, so every click and tap is followed by an idle. The metronome ticks
 * on other threads, so tests that depend on it wait in real time through waitFor.
 */
package com.dravenex.drumpadsguru.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.PadSoundPoolShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /** Started as the tutorials page starts it. */
    private ActivityController<TutorialActivity> start(int basicIndex) {
        // tutorial_basic_position picks the basic tutorial by zero-based index, and setup() takes
        // the activity through create, start, resume and visible, so its views are ready on
        // return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra("tutorial_basic_position", basicIndex);
        return Robolectric.buildActivity(TutorialActivity.class, intent).setup();
    }

    /**
     * Returns only the activity, for tests that never pause or destroy it.
     */
    private TutorialActivity open(int basicIndex) {
        return start(basicIndex).get();
    }

    /**
     * Maps a zero-based index to the pad views, so index 0 is tutorial_pad1 and index 11 is
     * tutorial_pad12; an index outside 0..11 throws ArrayIndexOutOfBoundsException.
     */
    private static PadTutorial pad(TutorialActivity activity, int index) {
        int[] ids = {R.id.tutorial_pad1, R.id.tutorial_pad2, R.id.tutorial_pad3, R.id.tutorial_pad4,
                R.id.tutorial_pad5, R.id.tutorial_pad6, R.id.tutorial_pad7, R.id.tutorial_pad8,
                R.id.tutorial_pad9, R.id.tutorial_pad10, R.id.tutorial_pad11, R.id.tutorial_pad12};
        return activity.findViewById(ids[index]);
    }

    /**
     * Drawables loaded from one resource share a constant state, so an identity comparison tells
     * whether the pad now shows its pressedBackground art without comparing pixels.
     */
    private static boolean lit(PadTutorial pad) {
        return pad.getBackground().getConstantState()
                == pad.getResources().getDrawable(pad.pressedBackground, null).getConstantState();
    }

    private static void click(TutorialActivity activity, int id) {
        ((Button) activity.findViewById(id)).performClick();
        // Idling runs whatever the click posted, so the caller can assert on its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The metronome ticks on its own threads: let real time pass and run what it posts. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to five seconds and idles the main looper each round, so UI
        // changes posted from the metronome threads get applied; the final assert fails the test
        // if the condition never became true.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void tap(PadTutorial pad) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant, at a point inside the pad, make a tap.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advances the paused main looper by 150 ms so that delayed work the tap posted can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void previewPlaysThePatternOnPreset33SoundsByItselfAndStops() throws Exception {
        // Tutorial 1 uses pads 1 and 2 (kick and snare).
        TutorialActivity activity = open(0);
        // Every pad loads a sample from preset 33's folder, numbered 1 to 12, but only the pads
        // this tutorial uses (indexes 0 and 1) are enabled.
        for (int i = 0; i < 12; i++) {
            assertEquals("33/33_" + (i + 1) + ".wav", pad(activity, i).samplePath);
            assertEquals(i <= 1, pad(activity, i).isEnabled());
        }
        // A pad the tutorial doesn't use keeps the plain custom_pad art.
        assertEquals(R.drawable.custom_pad, pad(activity, 2).normalBackground);

        // The first press starts the preview, and the button switches to its stop label.
        click(activity, R.id.button_tutorial_preview);
        assertEquals(activity.getString(R.string.tutorials_menu_stop_listen),
                ((Button) activity.findViewById(R.id.button_tutorial_preview)).getText().toString());
        // A played pad gets the stream id the sound pool returns.
        waitFor(() -> pad(activity, 0).getPadStreamID() != 0 && pad(activity, 1).getPadStreamID() != 0);
        // Pads outside the pattern never play, so their stream id stays 0.
        for (int i = 2; i < 12; i++) assertEquals(0, pad(activity, i).getPadStreamID());

        click(activity, R.id.button_tutorial_preview);
        assertEquals(activity.getString(R.string.tutorials_menu_listen),
                ((Button) activity.findViewById(R.id.button_tutorial_preview)).getText().toString());
        // Setting pad 2's stream id back to 0 and then waiting 800 ms of real time shows that
        // nothing plays after stop, because a further tick would give the pad a non-zero id again.
        pad(activity, 1).setPadStreamID(0);
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pad(activity, 1).getPadStreamID());
    }

    @Test
    public void liveModeFlashesThePadsOnTheBeat() throws Exception {
        TutorialActivity activity = open(0);
        // One click on the learn button switches to live mode, and its label reads LIVE.
        click(activity, R.id.button_tutorial_learn);
        assertEquals("LIVE", ((Button) activity.findViewById(R.id.button_tutorial_learn)).getText().toString());

        click(activity, R.id.button_tutorial_start);
        // Both pattern pads light up on some beat within the wait limit.
        waitFor(() -> lit(pad(activity, 0)) && lit(pad(activity, 1)));
        // Live mode only shows the beat; the player makes the sound.
        assertEquals(0, pad(activity, 0).getPadStreamID());

        click(activity, R.id.button_tutorial_start);
        // After stop, 250 ms of looper time lets any pending highlight change finish, and both
        // pads must then be dark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(lit(pad(activity, 0)));
        assertFalse(lit(pad(activity, 1)));
    }

    /**
     * Runs with PadSoundPoolShadow registered as a shadow for this test.
     */
    @Test
    @Config(shadows = PadSoundPoolShadow.class)
    public void afterPauseAndResumeLiveModeStartsAndStopsAndPadsPlay() throws Exception {
        // Keeps the controller so the activity can be paused and resumed while it runs.
        ActivityController<TutorialActivity> screen = start(0);
        TutorialActivity activity = screen.get();
        click(activity, R.id.button_tutorial_learn);
        click(activity, R.id.button_tutorial_start);
        // The case under test is a pause while live mode is running, followed by a resume: after
        // it, the start button must still start and stop, and pads must still sound.
        screen.pause().resume();

        click(activity, R.id.button_tutorial_start);
        waitFor(() -> lit(pad(activity, 0)));
        click(activity, R.id.button_tutorial_start);
        // Stop live mode, press the mode button a second time and start again; a tap must then
        // play its sample and get a stream id.
        click(activity, R.id.button_tutorial_learn);
        click(activity, R.id.button_tutorial_start);
        tap(pad(activity, 0));
        assertTrue(pad(activity, 0).getPadStreamID() != 0);
    }

    @Test
    public void learnModeMovesOnOnlyWhenTheLitGroupIsTapped() {
        // Tutorial 2 starts with the steps [0, 3], [3], [1, 3].
        TutorialActivity activity = open(1);
        // Starting learn mode lights the whole first step, pads 0 and 3.
        click(activity, R.id.button_tutorial_start);
        assertTrue(lit(pad(activity, 0)) && lit(pad(activity, 3)));

        // A tap on pad 1 lies outside the step: it sounds but is not lit and does not advance.
        // Tapping pad 3 alone leaves pad 0 lit, so the step waits until every pad in it has been
        // tapped.
        tap(pad(activity, 1));
        tap(pad(activity, 3));
        assertTrue(lit(pad(activity, 0)));
        assertFalse(lit(pad(activity, 1)));
        assertTrue(pad(activity, 1).getPadStreamID() != 0);

        // Tapping pad 0 completes [0, 3], and the second step lights only pad 3.
        tap(pad(activity, 0));
        assertFalse(lit(pad(activity, 0)));
        assertTrue(lit(pad(activity, 3)));

        // Completing [3] lights the third step, pads 1 and 3.
        tap(pad(activity, 3));
        assertTrue(lit(pad(activity, 1)) && lit(pad(activity, 3)));

        // Stopping clears the highlights.
        click(activity, R.id.button_tutorial_start);
        assertFalse(lit(pad(activity, 1)) || lit(pad(activity, 3)));
    }

    @Test
    public void presetTutorialIsTheOneAtThePresetsPosition() {
        // As the presets page opens it: preset 33's tutorial uses kick, clap, hat and bass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra("preset_position", 33).putExtra("tutorial_preset_position", 33)
                .putExtra("isPresetDownloadable", false);
        // preset_position picks the preset whose sounds load, and tutorial_preset_position picks
        // the tutorial.
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        // The enabled pads are indexes 0, 2, 3 and 6, the four sounds named above. Pad index 6
        // plays 33_7.wav because sample files are numbered from 1.
        for (int i = 0; i < 12; i++) assertEquals(i == 0 || i == 2 || i == 3 || i == 6, pad(activity, i).isEnabled());
        assertEquals("33/33_7.wav", pad(activity, 6).samplePath);
        // This tutorial brings its own tempo, 100, unlike the 80 that basic tutorial 1 shows.
        assertEquals("BPM 100", ((Button) activity.findViewById(R.id.button_tutorial_bpm)).getText().toString());
    }

    @Test
    public void presetThatFailsToLoadLeavesAScreenThatPausesAndCloses() {
        // Position 999 names no preset, so loading fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra("preset_position", 999).putExtra("tutorial_preset_position", 0);
        // Nothing is asserted here: the test passes if the activity gets through pause, stop and
        // destroy without throwing.
        Robolectric.buildActivity(TutorialActivity.class, intent).setup().pause().stop().destroy();
    }

    @Test
    public void bpmDialogChangesTheTempo() {
        TutorialActivity activity = open(0);
        Button bpmButton = activity.findViewById(R.id.button_tutorial_bpm);
        // Basic tutorial 1 starts at 80 BPM.
        assertEquals("BPM 80", bpmButton.getText().toString());

        click(activity, R.id.button_tutorial_bpm);
        // This is the dialog the BPM button just opened. Progress 70 on its seek bar, followed by
        // done, must close it and set 120 BPM in both the field and the button label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar_tutorial_dialog_set_bpm)).setProgress(70);
        dialog.findViewById(R.id.button_tutorial_dialog_bpm_done).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(120, activity.bpm);
        assertEquals("BPM 120", bpmButton.getText().toString());
    }

    @Test
    public void tutorialPastTheDataShowsFileMissingDialogThatGoesBack() {
        // Basic index 6 has no tutorial data, so opening it shows an alert with the file-not-exist
        // message.
        TutorialActivity activity = open(6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> message = new ArrayList<>();
        // Searches the dialog's whole view tree for that exact text, and exactly one view must
        // show it.
        dialog.getWindow().getDecorView().findViewsWithText(message,
                activity.getString(R.string.tutorials_file_not_exist), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        // The positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpDialogShowsUntilClosedOnce() {
        // On the first open, the help dialog fragment is shown without any click.
        TutorialActivity first = open(0);
        android.app.DialogFragment help = (android.app.DialogFragment)
                first.getFragmentManager().findFragmentByTag("tutorialHowToUseDialogFragment");
        assertTrue(help.getDialog().isShowing());
        help.getDialog().findViewById(R.id.button_tutorial_how_to_use_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing it stores "done" under tutorials_how_to_use; the "0" passed here is only the
        // default for when nothing was written.
        assertEquals("done", PreferenceManager.getDefaultSharedPreferences(first)
                .getString("tutorials_how_to_use", "0"));

        // Preferences persist within a test, so a second open reads "done" and adds no help
        // fragment.
        TutorialActivity second = open(0);
        assertNull(second.getFragmentManager().findFragmentByTag("tutorialHowToUseDialogFragment"));
    }
}
