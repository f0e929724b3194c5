/*
 * Shows the preset catalogue in one RecyclerView and swaps among three adapters (all, downloaded,
 * favorite), built once in onCreate from the loaded presets in reverse order. Each adapter has a
 * matching position list that maps a row back to an index in presets. A tap maps the row through
 * the active filter's list, stores selectedPreset, and picks a dialog: the open dialog if the
 * preset is marked downloaded and its sample file exists, otherwise a download prompt. A finished
 * download unzips the archive, marks the preset downloaded and then shows the open dialog.
 * onAttach must run before onCreate, because loadPreferences uses the context saved there;
 * preferences keyed by preset name and by "Favorite_" plus name are shared across these steps.
 */
package com.dravenex.drumpadsguru.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.util.UnzipTask;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.util.ArrayList;

import ui.lists.PresetListAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.Preset;
import presets.PresetLoader;

import sellebex.remote.PresetFetchTask;

public class PresetListFragment extends Fragment implements PresetListAdapter.OnItemClickListener {

    // предустановки в одном списке

    public interface OnPresetItemClickListener {

        // открытие предустановки

        void onPresetAction(int position, boolean toTutorial, boolean isPresetDownloadable);
    }
    /**
     * Set by onPresetClick before any dialog opens. Dialog buttons and download callbacks read it
     * when they fire, not when they were created, so they act on whichever preset was tapped last.
     */
    Preset selectedPreset;

    private PresetListAdapter allPresetsAdapter, favoritesAdapter, downloadedAdapter;
    private ArrayList<Preset> presets;
    /**
     * Each list maps an adapter row to an index in presets. With five presets, lastIndex is 4 and
     * allPositions is [4, 3, 2, 1, 0], so row 0 opens the last loaded preset.
     */
    private ArrayList<Integer> allPositions = new ArrayList<>();
    private ArrayList<Integer> downloadedPositions = new ArrayList<>();
    private ArrayList<Integer> favoritePositions = new ArrayList<>();
    /**
     * Read from preferences with "nohash" as the default. Any other value starts a remote fetch in
     * loadPreferences.
     */
    private String userHash;

    // фильтры для разных списков

    private int filterMode = 0;
    private final int FILTER_ALL = 0;
    private final int FILTER_DOWNLOADED = 1;
    private final int FILTER_FAVORITE = 2;

    private Context context;
    private PresetLoader presetRepository;
    private SharedPreferences preferences;
    private String presetsDir;
    /**
     * Equals presets.size() - 1. A reversed row i maps back to preset index lastIndex - i.
     */
    private int lastIndex;

    private RecyclerView recyclerView;
    Button downloadFilterButton, favoriteFilterButton;
    /**
     * Replaced on each download start. The progress and completion callbacks check it for null
     * before using it.
     */
    MaterialDialog progressDialog;
    private OnPresetItemClickListener listener;

    /**
     * Shows a determinate bar from 0 to 100 that the user cannot dismiss. onProgress moves the
     * bar, and onError or onDownloadComplete closes the dialog.
     */
    private void showDownloadProgress() {
        progressDialog = new MaterialDialog.Builder(context)
                .titleColorRes(R.color.accent_yellow)
                .backgroundColorRes(R.color.colorPrimary)
                .title(selectedPreset.getName())
                .progress(false, 100)
                .contentColorRes(R.color.text_description)
                .content(R.string.dialog_download_preset_prompt_downloading)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();
        progressDialog.show();
    }

    /*
     * Диалог открытия уже скачанного набора
     */

    private void showOpenPresetDialog(final int position) {

        // The context is null until onAttach has run, so no dialog is built in that case.
        if (context == null) return;
        // isPresetDownloadable reads the preset's own downloaded field, not the preferences flag,
        // and is captured before the buttons are wired.
        final boolean isPresetDownloadable = selectedPreset.getDownloaded().equals("1");
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .titleColorRes(R.color.accent_yellow)
                .backgroundColorRes(R.color.colorPrimary)
                .customView(R.layout.dialog_open_existing_preset, false)
                .title(selectedPreset.getName())
                .positiveText(R.string.dialog_preset_with_tutor_open)
                .negativeText(R.string.dialog_preset_with_tutor_tutorial)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction action) {
                        listener.onPresetAction(position, false, isPresetDownloadable);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction action) {
                        listener.onPresetAction(position, true, isPresetDownloadable);
                    }
                })
                .build();

        View dialogLayout = dialog.getCustomView();
        final  ImageView youtubePreview;
        final Button favoritePresetButton;
        final TextView tag;
        favoritePresetButton = dialogLayout.findViewById(R.id.button_open_preset_favorite);
        youtubePreview = dialogLayout.findViewById(R.id.image_view_existing_youtube_preview);
        tag = dialogLayout.findViewById(R.id.text_view_existing_tag);

        // Favorites are stored as an int, 1 or 0, under "Favorite_" plus the preset name. onCreate
        // reads this same key to fill the favorites list.
        boolean favoritePreset = preferences.getInt("Favorite_" + selectedPreset.getName(), 0) == 1;

        if (favoritePreset) {
            favoritePresetButton.setBackgroundResource(R.drawable.icon_filter_favorite_active);
        }

        favoritePresetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag again on every tap instead of using the value captured above, so
                // repeated taps keep toggling. Only 0 and 1 are ever written, so the != 0 test
                // here and the == 1 tests elsewhere agree.
                boolean favoritePreset = preferences.getInt("Favorite_" + selectedPreset.getName(), 0) != 0;

                if (!favoritePreset) {
                    favoritePresetButton.setBackgroundResource(R.drawable.icon_filter_favorite_active);
                    preferences.edit().putInt("Favorite_" + selectedPreset.getName(), 1).apply();
                } else {
                    favoritePresetButton.setBackgroundResource(R.drawable.icon_filter_favorite_default);
                    preferences.edit().putInt("Favorite_" + selectedPreset.getName(), 0).apply();
                }
            }
        });

        if (selectedPreset.getYoutubeId() != null && !selectedPreset.getYoutubeId().equals("https://youtube.com")) {
            String url = "https://i.ytimg.com/vi/" + selectedPreset.getYoutubeId() + "/hqdefault.jpg";
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.thumbnail_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.thumbnail_default)
                    .into(youtubePreview);
            youtubePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openYoutubeVideo(selectedPreset.getYoutubeId());
                }
            });
        }

        // A null tag leaves the text view with whatever the layout sets.
        if (selectedPreset.getTag() != null) {
            tag.setText(selectedPreset.getTag());
        }
        dialog.show();
    }

    /*
     * «апрос на скачивание набора
     */

    private void showDownloadPrompt(final int position) {
        if (context == null) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .titleColorRes(R.color.accent_yellow)
                .backgroundColorRes(R.color.colorPrimary)
                .customView(R.layout.dialog_open_new_preset, false)
                .title(selectedPreset.getName())
                .positiveText(R.string.dialog_download_preset_prompt_yes)
                .negativeText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction action) {
                        String url = "https://cdn.example/resources/app/presets/" + selectedPreset.getFileName() + ".zip";
                        String fileName = selectedPreset.getFileName() +".zip";
                        downloadPreset(url, fileName, position);
                        showDownloadProgress();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction action) {
                        // ничего не делаем
                    }
                })
                .build();

        View dialogLayout = dialog.getCustomView();
        ImageView youtubePreview;
        final TextView tag;
        youtubePreview = dialogLayout.findViewById(R.id.image_view_new_youtube_preview);
        tag = dialogLayout.findViewById(R.id.text_view_new_tag);

        if (selectedPreset.getYoutubeId() != null && !selectedPreset.getYoutubeId().equals("https://youtube.com")) {
            String url = "https://i.ytimg.com/vi/" + selectedPreset.getYoutubeId() + "/hqdefault.jpg";
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.thumbnail_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.thumbnail_default)
                    .into(youtubePreview);
            youtubePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openYoutubeVideo(selectedPreset.getYoutubeId());
                }
            });
        }

        if (selectedPreset.getTag() != null) {
            tag.setText(selectedPreset.getTag());
        }
        dialog.show();
    }
    /**
     * Stores the mode, sets both filter icons, and attaches the adapter for that mode. The
     * adapters themselves are never rebuilt here. An unknown mode returns before touching any
     * view.
     */
    private void setFilterMode(int mode) {
        filterMode = mode;
        switch (mode) {
            case FILTER_ALL:
                downloadFilterButton.setBackgroundResource(R.drawable.icon_filter_downloaded_default);
                favoriteFilterButton.setBackgroundResource(R.drawable.icon_filter_favorite_default);
                recyclerView.setAdapter(allPresetsAdapter);
                break;

            case FILTER_DOWNLOADED:
                downloadFilterButton.setBackgroundResource(R.drawable.icon_filter_downloaded_active);
                favoriteFilterButton.setBackgroundResource(R.drawable.icon_filter_favorite_default);
                recyclerView.setAdapter(downloadedAdapter);
                break;

            case FILTER_FAVORITE:
                favoriteFilterButton.setBackgroundResource(R.drawable.icon_filter_favorite_active);
                downloadFilterButton.setBackgroundResource(R.drawable.icon_filter_downloaded_default);
                recyclerView.setAdapter(favoritesAdapter);
                break;

            default:
                return;
        }
        recyclerView.invalidate();
    }

    /*
     * «агрузка выбранного пака с сервака
     */

    private void downloadPreset(String url, final String fileName, final int position) {
        PRDownloader.download(url, presetsDir + "/", fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // download is starting
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        // download is paused
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The percentage is computed in long arithmetic before the int cast. For
                        // example, 2,500,000 of 10,000,000 bytes gives 25.
                        int value = (int) (progress.currentBytes * 100L / progress.totalBytes);
                        if (progressDialog != null) {
                            progressDialog.setProgress(value);
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onError(Error error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Every download error, whatever its cause, produces the same no-internet
                        // toast after the dialog closes.
                        Toast.makeText(context, R.string.connection_detector_no_internet, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onDownloadComplete() {
                        // download is completed

                        UnzipTask unzip = new UnzipTask(presetsDir + fileName, presetsDir);
                        // Unzipping comes before the downloaded flag is written. onPresetClick
                        // still requires the extracted _12.wav file, so a preset is treated as
                        // downloaded only when both the flag and the file are present.
                        unzip.unzip();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The adapters from onCreate are not rebuilt, so the downloaded filter
                        // shows this preset only after onCreate runs again.
                        preferences.edit().putString(selectedPreset.getName(), "1").apply();
                        // position is the same preset index the prompt received, so the open
                        // dialog reports it to the listener unchanged.
                        showOpenPresetDialog(position);
                    }
                });
    }

    /**
     * Attaches an empty arguments bundle. Nothing in the fragment reads arguments.
     */
    public static PresetListFragment newInstance() {
        PresetListFragment fragment = new PresetListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a youtu.be link from the id and hands it to any app that handles ACTION_VIEW for it.
     */
    private void openYoutubeVideo(String id) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/" + id));
        startActivity(appIntent);
    }

    /**
     * Keeps the host as both listener and context only when it implements
     * OnPresetItemClickListener; any other host makes attach throw. loadPreferences in onCreate
     * relies on the context stored here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresetItemClickListener) {
            listener = (OnPresetItemClickListener) context;
            this.context = context;
        } else {
            throw new RuntimeException(context.toString() + " must implement onPresetItemClickListener");
        }
    }

    /**
     * Builds three sets of parallel lists for names, tags, titles and logos, plus a position list
     * for each set. For presets [A, B, C], lastIndex is 2, the all list is [C, B, A] and
     * allPositions is [2, 1, 0]. If only B has its flag set to "1", the downloaded list is [B]
     * with position [1].
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPreferences();
        presets = presetRepository.load(getActivity());

        lastIndex = presets.size() - 1;
        int presetsCount = presets.size();
        ArrayList<String> allPresetsNames = new ArrayList<>();
        ArrayList<String> allPresetsTags = new ArrayList<>();
        ArrayList<String> allPresetsTitles = new ArrayList<>();
        ArrayList<String> allPresetsLogos = new ArrayList<>();

        ArrayList<String> favoritePresetsNames = new ArrayList<>();
        ArrayList<String> favoritePresetsTags = new ArrayList<>();
        ArrayList<String> favoritePresetsTitles = new ArrayList<>();
        ArrayList<String> favoritePresetsLogos = new ArrayList<>();

        ArrayList<String> downloadedPresetsNames = new ArrayList<>();
        ArrayList<String> downloadedPresetsTags = new ArrayList<>();
        ArrayList<String> downloadedPresetsTitles = new ArrayList<>();
        ArrayList<String> downloadedPresetsLogos = new ArrayList<>();

        // Walks presets from the end so the last loaded preset fills row 0. The titles list is
        // filled from getFreeFlag.
        for (int i = 0; i < presetsCount; i++) {
            allPresetsNames.add(presets.get(presetsCount - i - 1).getName());
            allPresetsTags.add(presets.get(presetsCount - i - 1).getTag());
            allPresetsTitles.add(presets.get(presetsCount - i - 1).getFreeFlag());
            allPresetsLogos.add(presets.get(presetsCount - i - 1).getLogoFileName());
        }

        int allPositionsCount = allPresetsNames.size();

        for (int i = 0; i < allPositionsCount; i++) {
            if (preferences.getString(allPresetsNames.get(i), "0").equals("1")) {
                // lastIndex - i turns row i of the reversed list back into the preset's index, so
                // each filter row still points at the right preset.
                downloadedPositions.add(lastIndex - i);
                downloadedPresetsNames.add(allPresetsNames.get(i));
                downloadedPresetsTags.add(allPresetsTags.get(i));
                downloadedPresetsTitles.add(allPresetsTitles.get(i));
                downloadedPresetsLogos.add(allPresetsLogos.get(i));
            }
            if (preferences.getInt("Favorite_" + allPresetsNames.get(i), 0) == 1) {
                favoritePositions.add(lastIndex - i);
                favoritePresetsNames.add(allPresetsNames.get(i));
                favoritePresetsTags.add(allPresetsTags.get(i));
                favoritePresetsTitles.add(allPresetsTitles.get(i));
                favoritePresetsLogos.add(allPresetsLogos.get(i));
            }
        }

        // Counts the same list again and gets the same size as before. allPositions is then
        // rebuilt from scratch as lastIndex down to 0.
        allPositionsCount = allPresetsNames.size();

        allPositions = new ArrayList<>();
        for (int i = 0; i < allPositionsCount; i++) {
            allPositions.add(lastIndex - i);
        }

        // The adapter takes logos before titles, which is a different order from the one the lists
        // were filled in.
        allPresetsAdapter = new PresetListAdapter(getActivity(), allPresetsNames, allPresetsTags, allPresetsLogos,allPresetsTitles, allPositions);
        downloadedAdapter = new PresetListAdapter(getActivity(), downloadedPresetsNames, downloadedPresetsTags, downloadedPresetsLogos, downloadedPresetsTitles, downloadedPositions);
        favoritesAdapter = new PresetListAdapter(getActivity(), favoritePresetsNames, favoritePresetsTags, favoritePresetsLogos, favoritePresetsTitles, favoritePositions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preset_list, container, false);
        downloadFilterButton = view.findViewById(R.id.button_filter_download);
        favoriteFilterButton = view.findViewById(R.id.button_filter_favorite);

        downloadFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilterMode(filterMode == FILTER_DOWNLOADED ? FILTER_ALL : FILTER_DOWNLOADED);
            }
        });

        favoriteFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilterMode(filterMode == FILTER_FAVORITE ? FILTER_ALL : FILTER_FAVORITE);
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view_presets);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A view made again shows the filter that filterMode still holds.
        setFilterMode(filterMode);
        // The adapters already exist because onCreate runs before onCreateView. All three report
        // taps to onPresetClick, which uses filterMode to tell them apart.
        allPresetsAdapter.setOnItemClickListener(this);
        downloadedAdapter.setOnItemClickListener(this);
        favoritesAdapter.setOnItemClickListener(this);
        return view;
    }

    /**
     * Only the listener is cleared; the stored context field keeps its value.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * position is a row in the adapter currently shown. With the favorite filter active and
     * favoritePositions [3, 0], row 1 selects presets.get(0).
     */
    @Override
    public void onPresetClick(int position) {
        int presetIndex = 0;
        switch (filterMode) {
            case FILTER_ALL:
                presetIndex = allPositions.get(position);
                break;

            case FILTER_DOWNLOADED:
                presetIndex = downloadedPositions.get(position);
                break;

            case FILTER_FAVORITE:
                presetIndex = favoritePositions.get(position);
                break;
        }
        selectedPreset = presets.get(presetIndex);
        // presetsDir already ends with "/", so the path is the extracted folder plus that folder's
        // name and "_12.wav". The file acts as a marker that the archive was unpacked.
        File presetFile = new File(presetsDir + selectedPreset.getFileName() + "/" + selectedPreset.getFileName() + "_12.wav");

        // The preset opens only when the preference flag and the marker file are both present. If
        // the folder is deleted, the user sees the download prompt again.
        if (preferences.getString(selectedPreset.getName(), "0").equals("1") && presetFile.exists()) {
            showOpenPresetDialog(presetIndex);
        } else showDownloadPrompt(presetIndex);
    }

    /**
     * Called from onCreate and needs the context saved in onAttach. presetsDir comes from the
     * app's external files directory with a trailing slash, and other paths are appended to it
     * directly.
     */
    void loadPreferences() {
        presetRepository = new PresetLoader();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        userHash = preferences.getString("userhash", "nohash");
        presetsDir = context.getExternalFilesDir(null).toString() + "/";

        // The fetch starts only when a user hash is stored. onCreate loads presets right after
        // this returns and does not use any result of the task.
        if (!userHash.equals("nohash")) {
            PresetFetchTask fetchTask = new PresetFetchTask(context, userHash);
            fetchTask.execute();
        }
    }
}
