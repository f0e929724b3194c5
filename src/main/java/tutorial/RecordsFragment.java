/*
 * Lists the recordings folder newest first and keeps the files list in the same order as the
 * adapter's titles and dates, so one row position indexes all of them. A tap prepares a shared
 * MediaPlayer and opens a listen dialog. updateProgress drives that dialog's seek bar and button,
 * rescheduling itself every 100 ms while playback runs. A swipe deletes a file, share sends a
 * FileProvider URI to a chooser, and onDestroy stops the updates and releases the player.
 */
package tutorial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import ui.lists.RecordsAdapter;
import ui.lists.SwipeCallback;

/**
 * The menu's records page: the recordings the pad screen saves in AppUtils.getStorageDirectory,
 * newest first, with their dates. A tap plays one, share sends it to another app, a swipe
 * deletes it.
 */
public class RecordsFragment extends Fragment implements RecordsAdapter.RecordsClickListener {

    private File recordsDir;
    private final ArrayList<File> files = new ArrayList<>();
    private RecordsAdapter adapter;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RecordsFragment newInstance() {
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_records, container, false);
        // The folder is read only when the view is made, so a recording saved while the page is
        // open shows only after the view is recreated.
        recordsDir = new File(AppUtils.getStorageDirectory(getContext()));
        File[] found = recordsDir.listFiles();
        files.clear();
        // listFiles returns null for a missing or unreadable folder, which leaves the list empty.
        if (found != null) files.addAll(Arrays.asList(found));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a to sort descending: a file modified at 2000 ms comes
                // before one at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        for (File file : files) {
            titles.add(file.getName());
            dates.add(format.format(new Date(file.lastModified())));
        }
        adapter = new RecordsAdapter(titles, dates);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new SwipeCallback(adapter)).attachToRecyclerView(recyclerView);
        return recyclerView;
    }

    @Override
    public void onItemClicked(View view, int position) {
        // One player is reused across taps; reset returns it to idle, so a new source can be set
        // after an earlier file played or stopped.
        if (player == null) player = new MediaPlayer();
        player.reset();
        try {
            player.setDataSource(files.get(position).getAbsolutePath());
            player.prepare();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getContext(), files.get(position).getName(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opens before start so that seekBar and playButton are set when updateProgress
        // reads them.
        showListenDialog(files.get(position).getName());
        player.start();
        updateProgress();
    }

    /**
     * Fields so that updateProgress can reach the open dialog's views; each new dialog replaces
     * them.
     */
    private SeekBar seekBar;
    private Button playButton;

    /** Play/pause and a seek bar in milliseconds, as the older records screen has them. */
    private void showListenDialog(String fileName) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_listen_recorded, null);
        ((TextView) layout.findViewById(R.id.textViewDialogListenRecordedFileName)).setText(fileName);
        seekBar = layout.findViewById(R.id.seekBarDialogListenRecorded);
        playButton = layout.findViewById(R.id.buttonDialogListenRecordedPlay);
        // Duration and position are both in milliseconds, so progress 1500 is 1.5 s into the file.
        seekBar.setMax(player.getDuration());
        playButton.setBackgroundResource(R.drawable.listen_recorded_pause);
        // The dialog cannot be cancelled, so it closes only through the cancel button, which also
        // stops playback.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(layout).setCancelable(false).create();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // After play this restarts the 100 ms loop; after pause it swaps the icon, and the
                // loop ends.
                updateProgress();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress set by updateProgress arrives with fromUser false, so only drags seek.
                if (fromUser) player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.findViewById(R.id.buttonDialogListenRecordedCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.stop();
                dialog.dismiss();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end isPlaying is false, so this last refresh shows the play icon and
                // stops rescheduling.
                updateProgress();
            }
        });
        dialog.show();
    }

    /** Shows the position every 100 ms while playing; the play button shows what a tap does. */
    private void updateProgress() {
        // Queued refreshes are cleared first, so repeated calls never leave two loops running.
        handler.removeCallbacksAndMessages(null);
        boolean playing = player.isPlaying();
        seekBar.setProgress(player.getCurrentPosition());
        playButton.setBackgroundResource(playing ? R.drawable.listen_recorded_pause : R.drawable.listen_recorded_play);
        if (playing) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            }, 100);
        }
    }

    @Override
    public void onItemLongClicked(int position) {
    }

    @Override
    public void onItemSwiped(int position, String filename) {
        new File(recordsDir, filename).delete();
        // The files entry and the adapter row go at the same position, keeping later positions
        // aligned.
        files.remove(position);
        adapter.removeAt(position);
    }

    @Override
    public void onShareClicked(int position, String filename) {
        Context context = getContext();
        // The authority is the package name plus ".provider"; the read grant lets the receiving
        // app open the file.
        Uri soundUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                new File(recordsDir, filename));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, soundUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.records_share)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Refreshes still queued are dropped before release, because updateProgress calls into the
        // player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) player.release();
    }
}
