/*
 * Writes small 16-bit PCM WAV files into the app cache and checks how PadRecorder.renderTrack
 * mixes pad events into one short array at 44100 Hz. Each event must start at its time offset and
 * stop at its release. Its samples must be resampled to the track rate and by the event's pitch,
 * and the summed samples are clipped to the short range. The event helper builds each file and its
 * event, and the test calls renderTrack twice on one recorder, reading its track field after each
 * call.
 */
package com.dravenex.drumpadsguru.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PadRecorderTest {

    /**
     * frames holds interleaved samples, so a stereo file has twice as many shorts as frames. start
     * and end are in nanoseconds, as the 1000000 = 1 ms case below shows, and the first event uses
     * -1 as its end.
     */
    static PadRecorder.Event event(Context context, String name, int rate, int channels, short[] frames,
                                   long start, long end, float pitch) throws Exception {
        // The header is 44 bytes, and each sample adds two bytes. WAV stores every header int and
        // every sample little-endian.
        ByteBuffer wav = ByteBuffer.allocate(44 + frames.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first eight bytes: 36 more header bytes plus
        // the data.
        wav.put("RIFF".getBytes()).putInt(36 + frames.length * 2).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes long, with format 1 (PCM), a byte rate of rate*2*channels and
        // a block align of 2*channels. For the 22050 Hz stereo file that is 88200 bytes per second
        // and 4 bytes per frame.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * 2 * channels).putShort((short) (2 * channels)).putShort((short) 16);
        // The short view starts at the buffer's position after the header and takes its
        // little-endian order. It writes into the same backing array that wav.array() returns.
        wav.put("data".getBytes()).putInt(frames.length * 2).asShortBuffer().put(frames);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        PadRecorder.Event event = new PadRecorder.Event();
        event.setSamplePath(file.getPath());
        event.start = start;
        event.end = end;
        event.pitch = pitch;
        return event;
    }

    @Test
    public void mixesAtOffsetsCutsAtReleaseFollowsRateAndPitchAndClips() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PadRecorder recorder = new PadRecorder(context);
        recorder.setUseFileSystem(true);
        short[] loud = new short[100];
        Arrays.fill(loud, (short) 20000);
        short[] stereo = new short[100]; // 50 frames of left 10000, right 20000, at 22050 Hz
        for (int i = 0; i < 100; i++) stereo[i] = (short) (i % 2 == 0 ? 10000 : 20000);
        recorder.renderTrack(Arrays.asList(
                event(context, "a.wav", 44100, 1, loud, 0, -1, 1f),
                // From 1 ms (frame 44), released 1 ms later: 44 of its 99 frames at 44100 Hz.
                event(context, "b.wav", 22050, 2, stereo, 1000000, 2000000, 1f)));
        // The 100 frames of a.wav at 44100 Hz set the track length. The stereo file's 50 frames at
        // 22050 Hz become 99 frames, but only frames 44..87 are kept.
        assertEquals(100, recorder.track.length);
        assertEquals(20000, recorder.track[43]);
        // Inside b's window, a's 20000 plus b's samples goes past 32767 and is clipped.
        assertEquals(Short.MAX_VALUE, recorder.track[44]);
        assertEquals(Short.MAX_VALUE, recorder.track[87]);
        // Frame 88 is the release at 2 ms, so only a's samples remain.
        assertEquals(20000, recorder.track[88]);

        short[] ramp = new short[100];
        for (int i = 0; i < 100; i++) ramp[i] = (short) (i * 100);
        // Pitch 2 reads the source twice as fast: 100 frames give 50, and output frame 20 takes
        // source frame 40 (4000). The shorter length shows that the track is replaced and not
        // appended to.
        recorder.renderTrack(Arrays.asList(event(context, "c.wav", 44100, 1, ramp, 0, -1, 2f)));
        assertEquals(50, recorder.track.length);
        assertEquals(ramp[40], recorder.track[20]);
    }
}
