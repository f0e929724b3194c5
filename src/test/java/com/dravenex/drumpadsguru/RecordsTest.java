/*
 * Exercises the recordings screen in Robolectric by placing empty files in the export folder and
 * giving each a fake 1000 ms duration through ShadowMediaPlayer. `start` prepares the files and
 * launches the screen, and `row` and `background` then read the list and the drawables. The tests
 * check the listen dialog's play, pause and seek behaviour, replay after another file has ended,
 * deleting a file, sharing it through a content provider, and the empty case with no folder.
 */
package com.dravenex.drumpadsguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravenex.drumpadsguru.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Where the pad screen exports its recordings. */
    private final File folder = new File(AppUtils.getStorageDirectory(RuntimeEnvironment.getApplication()));
    /**
     * Both are set by `start`, so each test must call it before it touches the list.
     */
    private Records records;
    private ListView list;

    /**
     * `mkdirs` runs only inside the loop, so `start()` with no names never creates the folder, and
     * the last test relies on that. MediaInfo(1000, 0) makes the shadow player report a 1000 ms
     * duration with no preparation delay, even though each file is empty.
     */
    private void start(String... recordings) throws Exception {
        for (String name : recordings) {
            folder.mkdirs();
            new FileOutputStream(new File(folder, name)).close();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(folder + "/" + name),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // `setup()` carries the activity through create, start and resume, so the list is filled
        // before this returns.
        records = Robolectric.buildActivity(Records.class, new Intent()).setup().get();
        list = records.findViewById(R.id.records_list_view);
    }

    /**
     * The order of the list items is not assumed. The row is looked up by its item, and a fresh
     * view is built with `getView(i, null, list)`. A missing name fails the test with that name as
     * the message.
     */
    private View row(String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) return list.getAdapter().getView(i, null, list);
        }
        throw new AssertionError(name);
    }

    private int background(View view) {
        // Returns the drawable resource the background was inflated from, so the play and pause
        // icons can be compared by resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapPlaysRecordingInListenDialog() throws Exception {
        start("beat.wav", "other.wav");
        assertEquals(2, list.getAdapter().getCount());
        // Works out beat.wav's position, because the tests don't assume either order of the two
        // files.
        int position = "beat.wav".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        list.performItemClick(row("beat.wav"), position, position);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("beat.wav", ((TextView) dialog.findViewById(R.id.textViewDialogListenRecordedFileName)).getText());
        Button play = dialog.findViewById(R.id.buttonDialogListenRecordedPlay);
        SeekBar seekBar = dialog.findViewById(R.id.seekBarDialogListenRecorded);
        // Playback starts as soon as the dialog opens, so the button already shows the pause icon.
        // The seek bar's maximum equals the 1000 ms duration.
        assertEquals(R.drawable.listen_recorded_pause, background(play));
        assertEquals(1000, seekBar.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 300 ms of looper time should move the progress to about 300, within 100 either way.
        assertEquals(300, seekBar.getProgress(), 100);

        play.performClick();
        assertEquals(R.drawable.listen_recorded_play, background(play));
        int pausedAt = seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(pausedAt, seekBar.getProgress());

        // The progress is set to 800 together with a touch-down on the bar, and play is pressed
        // again. About 100 ms later the test expects roughly 900, which means playback resumed
        // from the sought position.
        seekBar.setProgress(800);
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        play.performClick();
        assertEquals(R.drawable.listen_recorded_pause, background(play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(900, seekBar.getProgress(), 50);

        dialog.findViewById(R.id.buttonDialogListenRecordedCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playAfterAnotherFileEndedStartsItAgainFromTheBeginning() throws Exception {
        start("beat.wav", "other.wav");
        int beat = "beat.wav".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        list.performItemClick(row("beat.wav"), beat, beat);
        // beat.wav plays for 500 ms and is then paused and closed, so any leftover position would
        // show up in the next dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.buttonDialogListenRecordedPlay).performClick();
        dialog.findViewById(R.id.buttonDialogListenRecordedCancel).performClick();

        list.performItemClick(row("other.wav"), 1 - beat, 1 - beat);
        // 1200 ms is longer than other.wav's 1000 ms duration, so playback reaches the end before
        // play is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.buttonDialogListenRecordedPlay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Progress of about 100 after 100 ms shows playback restarted at 0. It did not stay at the
        // end, and it did not take beat.wav's 500.
        assertEquals(100, ((SeekBar) dialog.findViewById(R.id.seekBarDialogListenRecorded)).getProgress(), 50);
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        start("beat.wav", "other.wav");
        // The row's own delete button should remove the file from disk and drop the row from the
        // adapter in one step.
        row("beat.wav").findViewById(R.id.old_records_delete).performClick();
        assertFalse(new File(folder, "beat.wav").exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("other.wav", list.getAdapter().getItem(0));
    }

    @Test
    public void shareSendsFileThroughProvider() throws Exception {
        start("beat.wav");
        row("beat.wav").findViewById(R.id.old_records_share).performClick();
        // The share button launches a chooser whose EXTRA_INTENT holds the real ACTION_SEND
        // intent.
        Intent chooser = shadowOf(records).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is a content URI under the provider's authority. The space in the storage
        // folder's name is percent-encoded as %20.
        assertEquals("content://com.dravenex.drumpadsguru.provider/records/Drum%20Pads%20Guru/beat.wav",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
    }

    @Test
    public void withoutRecordingsFolderListStaysEmpty() throws Exception {
        // With no recordings the folder does not exist, and the screen is expected to leave the
        // list with no adapter at all.
        start();
        assertNull(list.getAdapter());
    }
}
