package com.dravenex.drumpadsguru.main;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's SoundPool shadow, told apart per sound and stream: asset loads get their own
 * ids (Robolectric gives them all 0), each play its own stream id, and stops are kept. As on a
 * device, a released pool plays nothing (stream id 0).
 */
@Implements(SoundPool.class)
public class PadSoundPoolShadow extends ShadowSoundPool {
    int nextAssetId = 100;
    int nextStreamId = 1000;
    final List<Playback> played = new ArrayList<>();
    final List<Integer> streams = new ArrayList<>();
    final List<Integer> stopped = new ArrayList<>();
    boolean released;

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        return nextAssetId++;
    }

    @Override
    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
        // Nothing is recorded after release, so played and streams hold only plays made before it.
        if (released) return 0;
        // The super call keeps Robolectric's own record of plays, so its queries still answer.
        super._play(soundId, left, right, priority, loop, rate);
        played.add(new Playback(soundId, left, right, priority, loop, rate));
        // streams.get(i) is the stream id of played.get(i).
        streams.add(nextStreamId);
        return nextStreamId++;
    }

    @Implementation
    protected void stop(int streamId) {
        // A stop is only recorded and streams is not changed.
        stopped.add(streamId);
    }

    @Implementation
    protected void release() {
        released = true;
    }
}
