/*
 * Counts beats in a loop on a scheduler thread and hands each one to a listener on the UI thread.
 * MetronomeScheduler runs it at a fixed rate, and reset makes beats already posted be dropped.
 */
package com.dravenex.drumpadsguru.tutorials;

import android.app.Activity;

public class BeatTicker implements Runnable {

    /**
     * -1 means no beat yet; volatile because run writes it on the scheduler thread and reset
     * writes it on the UI thread.
     */
    public volatile int beat = -1;

    private int beatCount;

    private BeatListener listener;

    public BeatTicker(BeatListener listener, int beatCount)
    {
        this.listener = listener;
        this.beatCount = beatCount;
    }

    private void notifyBeat()
    {
        // The beat is taken now, on the ticking thread, not when the post runs.
        final int tickedBeat = beat;
        ((Activity) listener).runOnUiThread(new Runnable() {
            public void run() {
                if (beat != -1) listener.onBeat(tickedBeat);
            }
        });
    }

    public void reset()
    {
        beat = -1;
    }

    public void run() {

        int currentBeat = beat;
        // With beatCount 4 the beats run 0, 1, 2, 3 and then wrap: at 3 beat is set to -1, so the
        // increment gives 0.
        int lastBeat = beatCount - 1;
        if (currentBeat == lastBeat) beat = -1;
        beat++;
        notifyBeat();
    }

    public interface BeatListener {
        void onBeat(int index);
    }

}
