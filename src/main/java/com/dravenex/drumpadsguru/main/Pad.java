package com.dravenex.drumpadsguru.main;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dravenex.drumpadsguru.R;

import java.util.Arrays;

/**
 * One of the twelve pads of the pad screen: plays its sample through MainActivity while it is
 * held, edits its pitch in pitch editing, and opens the step sequencer once the sequencer runs.
 */
public class Pad extends Button {

    /**
     * First line of the pad's text while its pitch is edited.
     */
    public String mode;
    /** Choke group: pads with the same value other than -1 cut each other off. */
    public int chokeGroup = -1;
    public int sampleId;
    /** Path of the sample: an asset path for bundled presets, else a file path. */
    public String samplePath;
    /** Holds the sample path that the recorder copies into each recorded press. */
    public PadRecorder.Event event = new PadRecorder.Event();
    /** Stream id of the last press, so that its release stops it. */
    public int streamId;
    /** Playback rate, 1.0 is the original pitch. */
    public float pitch = 1.0f;
    /** Semitones up (positive) or down, within one octave each way (SoundPool's rate range). */
    public int pitchSteps;
    public boolean locked;
    public int normalBackground = R.drawable.custom_pad;
    public int pressedBackground = R.drawable.custom_pad;
    public int loopedBackground = R.drawable.pad_looped;
    /** Sequencer steps, 1 where the pad plays. */
    public byte[] pattern = new byte[32];
    private boolean isPadMustBeCutedInRecording;

    public Pad(Context context) {
        super(context);
    }

    public Pad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Follows ContextWrapper base contexts up to the activity, since a view's context may wrap it.
     * If none is a MainActivity, the cast throws ClassCastException.
     */
    MainActivity getActivity() {
        Context context = getContext();
        while (!(context instanceof MainActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (MainActivity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MainActivity activity = getActivity();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Sequencer mode wins over pitch editing, which wins over playing.
                if (activity.sequencerStarted) {
                    // Index of this pad in activity.pads, or -1 when it is not among them.
                    activity.sequencerPadIndex = Arrays.asList(activity.pads).indexOf(this);
                    activity.showSequencerDialog();
                } else if (activity.pitchEditing) {
                    // A touch in the upper half raises one semitone; the lower half lowers one.
                    int step = motionEvent.getY() < getHeight() / 2f ? 1 : -1;
                    // Clamped to one octave each way.
                    pitchSteps = Math.max(-12, Math.min(12, pitchSteps + step));
                    // Equal temperament: 12 steps gives 2.0, -12 gives 0.5 and 7 gives about
                    // 1.498.
                    pitch = (float) Math.pow(2, pitchSteps / 12.0);
                    setText(mode + "\n" + Integer.toString(pitchSteps));
                } else {
                    // System.nanoTime is the clock PadRecorder measures the take against.
                    activity.onPadPressed(this, System.nanoTime());
                    setBackgroundResource(pressedBackground);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release during pitch editing does nothing, matching the press.
                if (!activity.pitchEditing) {
                    activity.onPadReleased(this, System.nanoTime());
                    setBackgroundResource(locked ? loopedBackground : normalBackground);
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the release of this touch coming to
        // the pad.
        return true;
    }

    /**
     * Picks the pad art: the preset's pad colour under the "default" theme, else the theme's
     * colour for every pad; "" (no colour) is the grey custom pad.
     */
    public void applyTheme(String style, String theme) {
        // Under the "default" theme the preset's style decides. Any unknown value falls to the
        // grey custom pad.
        switch ("default".equals(theme) ? style : theme) {
            case "orange":
                normalBackground = R.drawable.orange_normal;
                pressedBackground = R.drawable.orange_pressed;
                break;
            case "pink":
                normalBackground = R.drawable.pink_normal;
                pressedBackground = R.drawable.pink_pressed;
                break;
            case "blue":
                normalBackground = R.drawable.blue_normal;
                pressedBackground = R.drawable.blue_pressed;
                break;
            case "green":
                normalBackground = R.drawable.green_normal;
                pressedBackground = R.drawable.green_pressed;
                break;
            default:
                normalBackground = R.drawable.custom_pad;
                pressedBackground = R.drawable.custom_pad;
                break;
        }
        // A locked pad keeps its looped art; the new colours show once it is unlocked.
        setBackgroundResource(locked ? loopedBackground : normalBackground);
    }

    /**
     * step runs from 0 to 31.
     */
    public void setPatternByte(int step, byte value) {
        pattern[step] = value;
    }

    public void clearPattern() {
        Arrays.fill(pattern, (byte) 0);
    }

    public void showLoopedBackground() {
        setBackgroundResource(loopedBackground);
    }

    public void showNormalBackground() {
        setBackgroundResource(normalBackground);
    }

    /** Forgets a press left open by the last take, so that the next take starts clean. */
    public void resetPlayback() {
        isPadMustBeCutedInRecording = false;
    }

    public boolean getIsPadMustBeCutedInRecording() {
        return isPadMustBeCutedInRecording;
    }

    public void setIsPadMustBeCutedInRecording(boolean value) {
        isPadMustBeCutedInRecording = value;
    }
}
