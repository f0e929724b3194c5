package audio;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.main.Pad;
import com.dravenex.drumpadsguru.main.SequencerDialogFragment;

/**
 * Step sequencer of the pad screen: loops 32 sixteenth-note steps at the tempo, plays every pad
 * whose pattern has the step set, and lets the open sequencer dialog blink the step's light.
 */
public class Sequencer implements Runnable {

    static final int STEPS = 32;

    /** Beats per minute; a step is a sixteenth note. */
    public int tempo = 120;

    MainActivity activity;
    SoundPool soundPool;
    Pad[] pads;
    Handler handler = new Handler(Looper.getMainLooper());
    boolean playing;
    int step;
    long nextStepTime;

    public Sequencer(MainActivity activity, SoundPool soundPool, Pad... pads) {
        this.activity = activity;
        this.soundPool = soundPool;
        this.pads = pads;
    }

    public void start() {
        // A second start while playing is ignored, so the step position is kept.
        if (playing) return;
        playing = true;
        step = 0;
        nextStepTime = SystemClock.uptimeMillis();
        // The first step plays at once.
        handler.post(this);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRunning() {
        return playing;
    }

    @Override
    public void run() {
        for (Pad pad : pads) {
            // Priority 0, no loop, and the pad's pitch as the playback rate.
            if (pad.pattern[step] == 1) soundPool.play(pad.sampleId, 1, 1, 0, 0, pad.pitch);
        }
        SequencerDialogFragment dialog = activity.sequencerDialog;
        // The dialog gets the step that just played, before it advances.
        if (dialog != null && dialog.isReady()) dialog.handler.sendEmptyMessage(step);
        // Every pad's pattern needs at least STEPS entries.
        step = (step + 1) % STEPS;
        // Four steps a beat in whole milliseconds: 120 bpm gives 125 ms, and tempo 0 throws. The
        // planned time accumulates, so delays do not add up.
        nextStepTime += 60000 / (tempo * 4);
        handler.postAtTime(this, nextStepTime);
    }
}
