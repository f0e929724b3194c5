/*
 * Plays a loaded click on the main thread's Handler once per beat. start works out the beat length
 * and posts the first run at once. Each run plays the click and reposts itself at an absolute
 * uptime. stop removes the pending run.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dravenex.drumpadsguru.R;

/** Clicks once a beat at the tempo it is started with. */
public class Metronome implements Runnable {

    SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    int clickId;
    Handler handler = new Handler(Looper.getMainLooper());
    boolean playing;
    int beatMillis;
    long nextBeatTime;

    public Metronome(Context context) {
        clickId = soundPool.load(context, R.raw.metronome_click, 1);
    }

    public void start(int bpm) {
        // Stopping first keeps a second start from leaving two runs queued.
        stop();
        playing = true;
        // Whole milliseconds per beat: 120 bpm gives 60000 / 120 = 500 ms, and 90 bpm gives 666,
        // dropping the fraction.
        beatMillis = 60000 / bpm;
        nextBeatTime = SystemClock.uptimeMillis();
        handler.post(this);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void run() {
        soundPool.play(clickId, 1, 1, 1, 0, 1);
        // Each beat is scheduled from the previous target time, not from now, so a late run does
        // not shift the beats after it.
        nextBeatTime += beatMillis;
        handler.postAtTime(this, nextBeatTime);
    }
}
