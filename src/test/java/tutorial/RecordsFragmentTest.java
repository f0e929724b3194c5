/*
 * Covers the menu's records page with real recordings. Setup records two takes on the pad screen,
 * fixes their modification times and opens the records page from the pad screen's menu button. The
 * tests then check list order and date text, a page built again, playback in the listen dialog,
 * sharing through FileProvider and deletion by swipe. GROOVE_TIME is later than BEAT_TIME, so the
 * newest-first list puts groove at row 0 and beat at row 1.
 */
package tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.menu.MenuActivity;
import com.dravenex.drumpadsguru.util.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecordsFragmentTest {

    /**
     * Fixed epoch-millisecond times set on the two files, so the order and the formatted dates
     * don't depend on when the test runs.
     */
    private static final long BEAT_TIME = 1615000000000L, GROOVE_TIME = 1650000000000L;
    private File beat, groove;
    private MenuActivity menu;
    private RecyclerView list;

    /** A take on the pad screen: record, tap the first pad, stop, save under name. */
    private static void record(MainActivity main, String name) throws InterruptedException {
        View pad = main.findViewById(R.id.pad1);
        // The first click starts recording; the second one, after the tap, stops it and opens the
        // save dialog.
        main.findViewById(R.id.mainActivityRecord).performClick();
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event is stamped 100 ms after the down.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        main.findViewById(R.id.mainActivityRecord).performClick();
        // The save dialog's text field uses the platform id android.R.id.edit.
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) save.findViewById(android.R.id.edit)).setText(name);
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest alert after saving is the one shown while the take is processed. The loop
        // polls up to 500 times at 10 ms, about five seconds, idling the looper each time until
        // the alert closes.
        AlertDialog processing = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 500 && processing.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(processing.isShowing());
    }

    @Before
    public void recordTwoTakesAndOpenRecords() throws Exception {
        // FileProvider keeps its roots in a static cache, while each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        record(main, "beat");
        record(main, "groove");
        File dir = new File(AppUtils.getStorageDirectory(main));
        // Saved files are found by upper-case prefix: takes named "beat" and "groove" appear as
        // files starting with BEAT and GROOVE.
        beat = dir.listFiles((folder, name) -> name.startsWith("BEAT"))[0];
        groove = dir.listFiles((folder, name) -> name.startsWith("GROOVE"))[0];
        // setLastModified returns false if it fails, which would leave the order and dates
        // unpredictable.
        assertTrue(beat.setLastModified(BEAT_TIME));
        assertTrue(groove.setLastModified(GROOVE_TIME));

        main.findViewById(R.id.mainActivityMenu).performClick();
        // The menu is built from the intent that the menu button started.
        menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_records);
        shadowOf(Looper.getMainLooper()).idle();
        list = menu.findViewById(R.id.recycler_view_records);
    }

    private String text(int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static String date(long time) {
        // Medium date and short time in the default locale, the text the rows are expected to
        // show.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }

    @Test
    public void listsBothRecordingsNewestFirstWithDates() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(groove.getName(), text(0, R.id.recordText));
        assertEquals(date(GROOVE_TIME), text(0, R.id.text_view_record_time));
        assertEquals(beat.getName(), text(1, R.id.recordText));
        assertEquals(date(BEAT_TIME), text(1, R.id.text_view_record_time));
    }

    @Test
    public void listIsTheSameWhenThePageIsMadeAgain() {
        // Two pages away and back, one page at a time: the pager drops the page and makes it again.
        BottomNavigationView navigation = menu.findViewById(R.id.navigation);
        for (int item : new int[]{R.id.navigation_custom_presets, R.id.navigation_tutorials, R.id.navigation_custom_presets, R.id.navigation_records}) {
            navigation.setSelectedItemId(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The page's views are new, so the list has to be looked up again.
        list = menu.findViewById(R.id.recycler_view_records);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(beat.getName(), text(1, R.id.recordText));
    }

    @Test
    public void tapPlaysRecordingWithPlayPauseAndSeekBar() {
        // ShadowMediaPlayer can prepare a path only after media info is registered for it; this
        // gives the beat file a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beat.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Row 1 is beat, the older take.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(beat.getName(), ((TextView) dialog.findViewById(R.id.textViewDialogListenRecordedFileName)).getText());
        SeekBar seekBar = dialog.findViewById(R.id.seekBarDialogListenRecorded);
        TextView play = dialog.findViewById(R.id.buttonDialogListenRecordedPlay);
        assertEquals(menu.getString(R.string.listen_recorded_play_pause), play.getText().toString());
        // The seek bar's range equals the track length, and the button shows pause art because
        // playback starts as soon as the dialog opens.
        assertEquals(1000, seekBar.getMax());
        assertEquals(R.drawable.listen_recorded_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // After 300 ms of looper time, the bar follows playback to within 100 ms.
        assertEquals(300, seekBar.getProgress(), 100);

        // Pressing the button pauses playback, and the art switches back to play.
        play.performClick();
        assertEquals(R.drawable.listen_recorded_play, shadowOf(play.getBackground()).getCreatedFromResId());
        dialog.findViewById(R.id.buttonDialogListenRecordedCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOffersFileThroughProviderInChooser() {
        // Row 0 is groove, the newer take.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recordShare).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(menu.getString(R.string.records_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a SEND intent for audio whose stream is a content Uri from the app's
        // FileProvider authority, ending with the file's name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dravenex.drumpadsguru.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + groove.getName()));
    }

    @Test
    public void swipeDeletesFileAndKeepsOtherRowsDate() throws Exception {
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // ItemTouchHelper keeps its callback in the private field mCallback; reflection reaches it
        // so that the page's own callback handles a swipe of row 0, which deletes groove.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(groove.exists());
        assertTrue(beat.exists());
        // A row bound afresh (as when scrolled in) shows the remaining recording with its date.
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(beat.getName(), ((TextView) row.itemView.findViewById(R.id.recordText)).getText());
        assertEquals(date(BEAT_TIME), ((TextView) row.itemView.findViewById(R.id.text_view_record_time)).getText());
        // The row that moved up shares its own file.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recordShare).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/" + beat.getName()));
    }
}
