package com.dravenex.drumpadsguru.tutorials;

import android.app.Activity;

/**
 * Counts beats 0 to beatCount-1 over and over and sends each one to the listener on the UI thread.
 */
public class BeatTicker implements Runnable {

    public int beat = -1;

    private int beatCount;

    private BeatListener listener;

    public BeatTicker(BeatListener listener, int subdivision)
    {
        this.listener = listener;
        this.beatCount = subdivision;
    }

    private void notifyBeat()
    {
        ((Activity) listener).runOnUiThread(new Runnable() {
            public void run() {
                // -1 means the ticker was stopped or reset before this post ran, so the beat is
                // skipped.
                if (beat != -1) listener.onBeat(beat);
            }
        });
    }

    public void reset()
    {
        beat = 0;
    }

    public void run() {

        // After the last beat, -1 plus 1 gives 0, so counting wraps. For example, with 4 groups
        // the order is 0,1,2,3,0.
        int currentBeat = beat;
        int lastBeat = beatCount - 1;
        notifyBeat();
        if (currentBeat == lastBeat) beat = -1;
        beat++;
    }

    public interface BeatListener {
        void onBeat(int index);
    }

}
