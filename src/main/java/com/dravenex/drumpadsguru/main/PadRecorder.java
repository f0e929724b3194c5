package com.dravenex.drumpadsguru.main;

import android.content.Context;

import com.dravenex.drumpadsguru.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the pad presses of a take and mixes their samples into one 16-bit PCM WAV file
 * (mono, 44100 Hz), each sample at its offset from the start, cut at its release, at its pitch.
 */
public class PadRecorder {

    /** One press of a pad: its sample, pitch and times in nanoseconds from the start of the take. */
    public static class Event {
        /**
         * end stays -1 until the release is recorded, and such a press plays its whole sample.
         */
        String samplePath;
        float pitch = 1.0f;
        long start;
        long end = -1;

        public void setSamplePath(String samplePath) {
            this.samplePath = samplePath;
        }
    }

    static final int SAMPLE_RATE = 44100;

    Context context;
    public ArrayList<Event> padEvents = new ArrayList<>();
    boolean recording;
    boolean useFileSystem;
    long startTime;
    /**
     * Empty until renderTrack runs, so exporting before that writes a header with no data.
     */
    short[] track = new short[0];

    public PadRecorder(Context context) {
        this.context = context;
    }

    public void startRecording() {
        // The last take's events are dropped, and offsets count from startTime.
        padEvents.clear();
        startTime = System.nanoTime();
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }

    public boolean getRecording() {
        return recording;
    }

    /** True when the samples are files (custom and downloaded presets), false for assets. */
    public void setUseFileSystem(boolean useFileSystem) {
        this.useFileSystem = useFileSystem;
    }

    /** Starts a press: the pad's event becomes this press, so that endPadEvent closes it. */
    public void addPadEvent(Pad pad, long nanoTime) {
        // Each press gets a new event, so earlier presses already in padEvents keep their own end.
        // The sample path is taken from the pad's current event.
        Event event = new Event();
        event.samplePath = pad.event.samplePath;
        event.pitch = pad.pitch;
        event.start = nanoTime - startTime;
        pad.event = event;
        padEvents.add(event);
    }

    public void endPadEvent(Pad pad, long nanoTime) {
        // Only the pad's latest press is closed.
        pad.event.end = nanoTime - startTime;
    }

    /** Mixes the given events, or every event of the take when null, into the track. */
    public void renderTrack(List<Event> events) {
        if (events == null) events = padEvents;
        int[] mix = new int[0];
        for (Event event : events) {
            short[] sample;
            int rate;
            try {
                ByteBuffer wav = ByteBuffer.wrap(readAll(event.samplePath)).order(ByteOrder.LITTLE_ENDIAN);
                int[] format = new int[3];
                sample = readPcm(wav, format);
                rate = format[1];
                // Only 16-bit PCM (format 1) with at least one frame is mixed. Failed reads and
                // other formats are skipped.
                if (format[0] != 1 || format[2] != 16 || sample.length == 0) continue;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                continue;
            }
            // Source frames per output frame: a 22050 Hz sample at pitch 2.0 gives 1.0, and a
            // 44100 Hz one at pitch 0.5 gives 0.5.
            double step = (double) rate / SAMPLE_RATE * event.pitch;
            // Converts nanoseconds to output frames: a press 0.5 s into the take starts at frame
            // 22050.
            int offset = (int) (event.start * SAMPLE_RATE / 1000000000L);
            // Enough frames to reach the last source frame: 100 frames at step 0.5 give 199.
            int length = (int) ((sample.length - 1) / step) + 1;
            if (event.end >= 0) {
                // Cut at the release: a press held 0.1 s gives at most 4410 frames.
                length = Math.min(length, (int) ((event.end - event.start) * SAMPLE_RATE / 1000000000L));
            }
            if (offset + length > mix.length) {
                int[] longer = new int[offset + length];
                System.arraycopy(mix, 0, longer, 0, mix.length);
                mix = longer;
            }
            for (int i = 0; i < length; i++) {
                double position = i * step;
                int index = (int) position;
                // Linear interpolation between neighbours; the last source frame pairs with
                // itself.
                double next = index + 1 < sample.length ? sample[index + 1] : sample[index];
                // Summed in int so overlapping presses do not wrap. The result is clamped to 16
                // bits below.
                mix[offset + i] += (int) Math.round(sample[index] + (next - sample[index]) * (position - index));
            }
        }
        track = new short[mix.length];
        for (int i = 0; i < mix.length; i++) {
            track[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mix[i]));
        }
    }

    /**
     * Writes the rendered track to the storage directory as NAME.wav; a name that was not typed
     * (the preset's) gets the first free number, NAME_1.wav, NAME_2.wav..., so takes stay apart.
     */
    public void exportWav(String name, boolean nameSet) {
        File dir = new File(AppUtils.getStorageDirectory(context));
        dir.mkdirs();
        File file = new File(dir, name + ".wav");
        // A typed name is written as NAME.wav, replacing any file of that name. Otherwise
        // numbering starts at _1 and skips taken names.
        for (int n = 1; !nameSet && (n == 1 || file.exists()); n++) {
            file = new File(dir, name + "_" + n + ".wav");
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the 36 header bytes after this field plus the data bytes.
        header.put("RIFF".getBytes()).putInt(36 + track.length * 2).put("WAVE".getBytes());
        // PCM, mono, 44100 Hz, byte rate 88200, block align 2, 16 bits.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(track.length * 2);
        ByteBuffer data = ByteBuffer.allocate(track.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The byte order is set before asShortBuffer, whose view takes it over, so samples are
        // written little-endian.
        data.asShortBuffer().put(track);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(data.array());
        } catch (IOException e) {
            // Failures are only logged, and a file already opened may be left short.
            e.printStackTrace();
        }
    }

    private byte[] readAll(String path) throws IOException {
        // useFileSystem decides whether path is a file path or an asset path.
        try (InputStream in = useFileSystem ? new FileInputStream(path) : context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * Reads a RIFF WAVE file's PCM data as mono frames (channels averaged); format receives the
     * audio format, sample rate and bits per sample.
     */
    static short[] readPcm(ByteBuffer wav, int[] format) {
        // channels stays 1 and format stays 0 until a fmt chunk is read. A data chunk met first is
        // read as mono, and format 0 makes renderTrack skip it.
        int channels = 1;
        // Skips the 12-byte RIFF header to the first chunk.
        wav.position(12);
        while (wav.remaining() >= 8) {
            int id = wav.getInt();
            int size = wav.getInt();
            int body = wav.position();
            // Chunk ids are read little-endian, so "fmt " reads as 0x20746d66.
            if (id == 0x20746d66) { // "fmt "
                format[0] = wav.getShort();
                channels = wav.getShort();
                format[1] = wav.getInt();
                // Bits per sample sit 14 bytes into the fmt body, after format, channels, rate,
                // byte rate and block align.
                wav.position(body + 14);
                format[2] = wav.getShort();
            } else if (id == 0x61746164) { // "data"
                // The size is clamped to the bytes present: 8 bytes of stereo give 2 frames. A
                // channels value of 0 throws, which renderTrack catches.
                short[] frames = new short[Math.min(size, wav.remaining()) / 2 / channels];
                for (int i = 0; i < frames.length; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) sum += wav.getShort();
                    frames[i] = (short) (sum / channels);
                }
                return frames;
            }
            // Chunks are padded to an even length.
            wav.position(body + size + (size & 1));
        }
        // Without a data chunk, renderTrack skips the sample.
        throw new IllegalArgumentException("no data chunk");
    }
}
