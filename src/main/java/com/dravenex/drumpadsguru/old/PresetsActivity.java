/*
 * Presents the preset catalogue in a list with five tab buttons (all, downloaded, free, paid,
 * favorites) and routes a tapped preset to the player, a purchase screen or a download. onCreate
 * loads the presets and copies their fields into arrays in reverse order. It then fills one set of
 * per-tab arrays, each with an index array that maps a list row back to its position in presets.
 * onClick swaps the adapter and tabMode together so onItemClick reads the matching index array,
 * then sends the preset either straight to openPreset or through onPresetSelected, openLocalPreset
 * and downloadPreset. Default shared preferences carry the user hash, per-preset "1" markers keyed
 * by name, favorite flags and the interstitial counter.
 */
package com.dravenex.drumpadsguru.old;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.PurchasePreset;
import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.util.AppUtils;
import com.dravenex.drumpadsguru.util.UnzipTask;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.dravenex.drumpadsguru.list.PresetAdapter;
import com.dravenex.drumpadsguru.tasks.LogoDownloadTask;

import model.Preset;
import presets.PresetLoader;
import sellebex.remote.PresetFetchTask;

public class PresetsActivity extends Activity implements View.OnClickListener {

    /**
     * Built in onCreate in the reverse of the loaded order: index i holds presets.get(lastIndex -
     * i), and presetTitles, presetFreeFlags and presetLogoPaths follow the same order.
     */
    String[] presetIds;
    /**
     * Replaced, together with the other favorite arrays and favoriteIndices, each time
     * rebuildFavorites runs.
     */
    String[] favoriteIds;
    /**
     * Each index array maps a row of its tab's list to a position in presets; entries are
     * lastIndex - i for reversed row i, so with 5 presets row 0 of the all tab gives 4.
     */
    int[] allIndices;
    int[] freeIndices;
    int[] paidIndices;
    int[] downloadedIndices;
    int[] favoriteIndices;
    // smaller index of the preset array is set to bottom, so we need to reverse array
    private int currentPosition;
    /**
     * Set by openLocalPreset so that the completion callback in downloadPreset knows which preset
     * to open after unzipping.
     */
    private int selectedPosition;

    private Intent mainIntent;
    private Intent downloadIntent;
    private String selectedPresetName;
    /**
     * Read from the userhash preference, "nohash" when absent; it gates the remote fetch in
     * onCreate and is compared with per-position purchase entries in onPresetSelected.
     */
    private String userHash;
    /**
     * Both directories end with a slash because every file path is built by plain string
     * concatenation.
     */
    private String presetsDir;
    private String logosDir;

    ListView presetsListView;
    PresetAdapter allAdapter;
    PresetAdapter paidAdapter;
    PresetAdapter freeAdapter;
    PresetAdapter downloadedAdapter;
    PresetAdapter favoritesAdapter;
    Button backButton;
    Button allButton;
    Button downloadedButton;
    Button freeButton;
    Button paidButton;
    Button favoritesButton;
    Preset selectedPreset;

    ArrayList<Preset> presets;
    /**
     * presets.size() - 1, used to turn a reversed row index back into a presets position.
     */
    private int lastIndex;
    String[] presetTitles;
    String[] presetLogoPaths;
    String[] presetFreeFlags;
    String[] favoriteTitles;
    String[] favoriteFreeFlags;
    String[] favoriteLogoPaths;
    SharedPreferences prefs;
    PresetLoader presetLoader;

    File selectedPresetFile;
    private InterstitialAd interstitialAd;
    private final boolean isPaidVersion = false;
    private final boolean isAdsEnabled = true;
    /**
     * With these values ads load only when interstitialCounter is a multiple of 3.
     */
    private final int interstitialFrequency = 3;

    /**
     * Loaded from preferences in initViews (default 2) and raised only in the stored preferences
     * by startPresetActivity, so a new value is seen the next time initViews runs.
     */
    int interstitialCounter;
    //currently showing list
    private int tabMode = 1;// 1 - all, 2 - downloaded, 3 - free, 4 - paid, 5 - favorites


    /**
     * Downloads <presetName>.zip into presetsDir and unzips it there on success, then opens the
     * preset at selectedPosition; a failed download only shows a toast.
     */
    private void downloadPreset(final String presetName) {
        PRDownloader.download("http://content.example/resources/app/presets/" + presetName + ".zip", presetsDir, presetName + ".zip")
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onError(Error error) {
                        Toast.makeText(PresetsActivity.this, "File not found! Try Again!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadComplete() {
                        new UnzipTask(presetsDir + presetName + ".zip", presetsDir).unzip();
                        // Opens by the stored position rather than by presetName, so
                        // selectedPosition must still refer to the preset being downloaded when
                        // the callback fires.
                        openPreset(presets.get(selectedPosition));
                    }
                });
    }

    public void backToMainMenu(View v) {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Starts loading an interstitial only when interstitialCounter is a multiple of 3; with the
     * default of 2 nothing loads until startPresetActivity has raised the stored counter to 3. The
     * callback keeps the loaded ad in interstitialAd.
     */
    void initAds() {
        if (!isPaidVersion && isAdsEnabled && interstitialCounter % interstitialFrequency == 0) {
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });
        }
    }

    /**
     * Gives activeButton the active background and resets the other four, so callers pass all five
     * tab buttons with the chosen one first; the order of the rest does not matter.
     */
    public void selectTab(Button activeButton, Button b1, Button b2, Button b3,
                          Button b4) {
        activeButton.setBackgroundResource(R.drawable.presets_tab_buttons_active);
        b1.setBackgroundResource(R.drawable.presets_tab_buttons_default);
        b2.setBackgroundResource(R.drawable.presets_tab_buttons_default);
        b3.setBackgroundResource(R.drawable.presets_tab_buttons_default);
        b4.setBackgroundResource(R.drawable.presets_tab_buttons_default);
    }

    /**
     * Must run before initAds and the rest of onCreate, since it sets up presetLoader, prefs,
     * userHash, interstitialCounter and both directories that they rely on.
     */
    void initViews() {

        presetLoader = new PresetLoader();

        backButton = findViewById(R.id.main_menu_back);
        allButton = findViewById(R.id.buttonPresetsAll);
        downloadedButton = findViewById(R.id.buttonPresetsDownloaded);
        freeButton = findViewById(R.id.buttonPresetsFree);
        paidButton = findViewById(R.id.buttonPresetsPaid);
        favoritesButton = findViewById(R.id.buttonPresetsFavorits);


        // Only the five tab buttons route to onClick; backButton is looked up but gets no listener
        // here.
        allButton.setOnClickListener(this);
        downloadedButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        paidButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);


        mainIntent = new Intent(this, MainActivity.class);
        downloadIntent = new Intent(this, PurchasePreset.class);
        presetsDir = getExternalFilesDir(null).toString() + "/";
        // mkdir creates just the last path level; its parent is the app's external files directory
        // itself.
        logosDir = getExternalFilesDir(null).toString() + "/presetLogos/";
        File logoDirFile = new File(logosDir);
        // mkdir reports failure by returning false, which is turned into an exception so the
        // toast in the catch block is shown.
        if (!logoDirFile.exists()) {
            try {
                if (!logoDirFile.mkdir()) throw new IOException("Cannot create " + logoDirFile);
            } catch (Exception e) {
                e.getStackTrace();
                Toast.makeText(this,"Cannot create folder on SD Card. Please, check you SD card!",Toast.LENGTH_SHORT).show();
            }

        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        userHash = prefs.getString("userhash", "nohash");
        interstitialCounter = prefs.getInt("InterstitialCounter",2);
    }

    void openPreset(Preset preset)
    {
        // Passes the preset's index in presets as text, and isPresetDownloadable is true only when
        // the preset's downloaded flag is "1".
        startPresetActivity(Integer.toString(presets.indexOf(preset)), preset.getDownloaded().equals("1"));
    }

    @Override
    public void onBackPressed()
    {
        // Launches MainActivity instead of calling super, so the back key does not finish this
        // activity.
        startActivity(new Intent(this, MainActivity.class));
    }


    @Override
    public void onClick(View v) {

        // Each tab sets tabMode together with the adapter, because onItemClick picks its index
        // array from tabMode and the two must match.
        switch (v.getId()) {
            case R.id.buttonPresetsAll:
                tabMode = 1;
                selectTab(allButton, downloadedButton, freeButton,
                        paidButton, favoritesButton);
                presetsListView.setAdapter(allAdapter);
                presetsListView.invalidate();

                break;

            case R.id.buttonPresetsDownloaded:
                tabMode = 2;
                selectTab(downloadedButton, allButton, freeButton, paidButton,
                        favoritesButton);
                presetsListView.setAdapter(downloadedAdapter);
                presetsListView.invalidate();
                break;

            case R.id.buttonPresetsFree:
                tabMode = 3;
                selectTab(freeButton, allButton, downloadedButton, paidButton,
                        favoritesButton);
                presetsListView.setAdapter(freeAdapter);
                presetsListView.invalidate();

                break;

            case R.id.buttonPresetsPaid:
                tabMode = 4;
                selectTab(paidButton, freeButton, allButton, downloadedButton,
                        favoritesButton);
                presetsListView.setAdapter(paidAdapter);
                presetsListView.invalidate();
                break;
            case R.id.buttonPresetsFavorits:
                tabMode = 5;
                // Favorites are rebuilt from preferences before the adapter is set, since
                // rebuildFavorites replaces both favoritesAdapter and favoriteIndices.
                rebuildFavorites();
                selectTab(favoritesButton, paidButton, freeButton, allButton,
                        downloadedButton);
                presetsListView.setAdapter(favoritesAdapter);
                presetsListView.invalidate();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presets);

        // initViews goes first because initAds and the fetch check below read interstitialCounter
        // and userHash, which it loads.
        initViews();
        initAds();

        // start presets fetching
        if (!userHash.equals("nohash")) {
            new PresetFetchTask(this, userHash).execute();
        }

        presets = presetLoader.load(this);
        // With an empty list this is -1, and every array below gets length 0.
        lastIndex = presets.size() - 1;

        // Assign reverse order
        presetIds = new String[presets.size()];
        presetTitles = new String[presets.size()];
        presetFreeFlags = new String[presets.size()];
        presetLogoPaths = new String[presets.size()];
        // Collects logo file names with no cached file under logosDir; they are handed to
        // LogoDownloadTask only when a network is available.
        ArrayList<String> notCachedPresetLogos = new ArrayList<>();
        for (int i = 0; i < presetIds.length; i++) {
            presetIds[i] = presets.get(presetIds.length - i - 1).getName();
            presetTitles[i] = presets.get(presetIds.length - i - 1).getTitle();
            presetFreeFlags[i] = presets.get(presetIds.length - i - 1).getFreeFlag();
            presetLogoPaths[i] = logosDir + presets.get(presetIds.length - i - 1).getLogoFileName();
            File logoFile = new File(presetLogoPaths[i]);
            if(!logoFile.exists()){
                notCachedPresetLogos.add(presets.get(presetIds.length - i - 1).getLogoFileName());

            }
        }
        if(AppUtils.isNetworkAvailable(this))
            new LogoDownloadTask(this,notCachedPresetLogos).execute();

        // Two passes over the presets: the first counts each category to size the fixed arrays,
        // the second fills them using a running counter.
        int freeCount = 0;
        int paidCount = 0;
        int downloadedCount = 0;
        int favCount = 0;

        for (int i = 0; i < presetFreeFlags.length; i++) {
            if (presetFreeFlags[i].equals("1"))
                freeCount++;
            else
                paidCount++;
        }
        for (int i = 0; i < presetIds.length; i++) {
            // A preset counts as downloaded when its name key holds "1", the marker that
            // startPresetActivity writes.
            if (prefs.getString(presetIds[i], "0").equals("1"))
                downloadedCount++;
            if (prefs.getInt("Favorite_" + presetIds[i], 0) == 1)
                favCount++;
        }

        allIndices = new int[presetIds.length];
        freeIndices = new int[freeCount];
        paidIndices = new int[paidCount];
        downloadedIndices = new int[downloadedCount];
        favoriteIndices = new int[favCount];

        // These are locals, and presetFreeFlags below shadows the field, so from here on the full
        // list is reached as this.presetFreeFlags.
        String[] presetFreeIds = new String[freeCount];
        String[] presetFreeTitles = new String[freeCount];
        String[] presetFreeFlags = new String[freeCount];
        String[] presetFreeLogoPaths = new String[freeCount];

        String[] presetPaidIds = new String[paidCount];
        String[] presetPaidTitles = new String[paidCount];
        String[] presetPaidFlags = new String[paidCount];
        String[] presetPaidLogoPaths = new String[paidCount];

        String[] presetDownloadedIds = new String[downloadedCount];
        String[] presetDownloadedTitles = new String[downloadedCount];
        String[] presetDownloadedFlags = new String[downloadedCount];
        String[] presetDownloadedLogoPaths = new String[downloadedCount];

        favoriteIds = new String[favCount];
        favoriteTitles = new String[favCount];
        favoriteFreeFlags = new String[favCount];
        favoriteLogoPaths = new String[favCount];

        // The counters are reset so they can serve as write positions; after the loop they again
        // equal the sizes counted above.
        freeCount = 0;
        paidCount = 0;
        for (int i = 0; i < this.presetFreeFlags.length; i++) {
            // free
            if (this.presetFreeFlags[i].equals("1")) {
                freeIndices[freeCount] = (lastIndex) - i;
                presetFreeIds[freeCount] = presetIds[i];
                presetFreeTitles[freeCount] = presetTitles[i];
                presetFreeFlags[freeCount] = this.presetFreeFlags[i];
                presetFreeLogoPaths[freeCount] = presetLogoPaths[i];
                freeCount++;
            } else {
                paidIndices[paidCount] = (lastIndex) - i;
                presetPaidIds[paidCount] = presetIds[i];
                presetPaidTitles[paidCount] = presetTitles[i];
                presetPaidFlags[paidCount] = this.presetFreeFlags[i];
                presetPaidLogoPaths[paidCount] = presetLogoPaths[i];
                paidCount++;
            }
        }

        downloadedCount = 0;
        favCount = 0;
        for (int i = 0; i < presetIds.length; i++) {
            // For row i, lastIndex - i undoes the reversal: with 5 presets row 0 maps to 4 and row
            // 4 maps to 0.
            allIndices[i] = (lastIndex) - i;
            if (prefs.getString(presetIds[i], "0").equals("1")) {
                downloadedIndices[downloadedCount] = (lastIndex) - i;
                presetDownloadedIds[downloadedCount] = presetIds[i];
                presetDownloadedTitles[downloadedCount] = presetTitles[i];
                presetDownloadedFlags[downloadedCount] = this.presetFreeFlags[i];
                presetDownloadedLogoPaths[downloadedCount] = presetLogoPaths[i];
                downloadedCount++;
            }
            if (prefs.getInt("Favorite_" + presetIds[i], 0) == 1) {
                favoriteIndices[favCount] = (lastIndex) - i;
                favoriteIds[favCount] = presetIds[i];
                favoriteTitles[favCount] = presetTitles[i];
                favoriteFreeFlags[favCount] = this.presetFreeFlags[i];
                favoriteLogoPaths[favCount] = presetLogoPaths[i];
                favCount++;
            }
        }
        // Each adapter receives its ids, titles, logo paths, flags and index array as parallel
        // arrays in the same row order.
        allAdapter = new PresetAdapter(this, presetIds, presetTitles, presetLogoPaths, this.presetFreeFlags, allIndices);
        paidAdapter = new PresetAdapter(this, presetPaidIds, presetPaidTitles, presetPaidLogoPaths, presetPaidFlags, paidIndices);
        freeAdapter = new PresetAdapter(this, presetFreeIds, presetFreeTitles, presetFreeLogoPaths, presetFreeFlags, freeIndices);
        downloadedAdapter = new PresetAdapter(this, presetDownloadedIds, presetDownloadedTitles, presetDownloadedLogoPaths, presetDownloadedFlags, downloadedIndices);
        favoritesAdapter = new PresetAdapter(this, favoriteIds, favoriteTitles, favoriteLogoPaths, favoriteFreeFlags, favoriteIndices);


        presetsListView = findViewById(R.id.presets_list_view);
        registerForContextMenu(presetsListView);
        presetsListView.setAdapter(allAdapter);

        // position is the row inside the current tab's adapter; it is translated through that
        // tab's index array into a presets position.
        presetsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (tabMode) {
                    case 2:
                        currentPosition = downloadedIndices[position];
                        break;
                    case 3:
                        currentPosition = freeIndices[position];
                        break;
                    case 4:
                        currentPosition = paidIndices[position];
                        break;
                    case 5:
                        currentPosition = favoriteIndices[position];
                        break;
                    default:
                        currentPosition = allIndices[position];

                }

                selectedPreset = presets.get(currentPosition);
                // The _12.wav file inside the preset's folder is taken as the sign that the
                // preset's files are on disk.
                selectedPresetFile = new File(presetsDir + selectedPreset.getFileName() + "/" + selectedPreset.getFileName() + "_12.wav");

                // Both branches make the same choice. The first differs only in returning without
                // action when the counter is a multiple of 3, the preset's name key is "1" and an
                // interstitial has loaded.
                if(interstitialCounter % interstitialFrequency == 0 && prefs.getString(presets.get(currentPosition).getName(), "0").equals("1"))
                {
                    if(interstitialAd != null)
                        return;
                    // Opens directly when the dialog flag is "1" and either the wav file exists or
                    // the preset is not marked downloaded; every other case goes through
                    // onPresetSelected.
                    if ((selectedPresetFile.exists() || selectedPreset.getDownloaded().equals("0")) && selectedPreset.getDialogFlag().equals("1")) {
                        openPreset(selectedPreset);
                    } else {
                        onPresetSelected(currentPosition);
                    }
                }else
                {
                    if ((selectedPresetFile.exists() || selectedPreset.getDownloaded().equals("0")) && selectedPreset.getDialogFlag().equals("1")) {
                        openPreset(selectedPreset);
                    } else {
                        onPresetSelected(currentPosition);
                    }
                }
            }

        });

    }

    /**
     * Routes a presets position to the purchase screen, to local opening or to the player, based
     * on the free flag, the purchase record and the downloaded flag.
     */
    void onPresetSelected(int position) {
        // A purchase record is the preference keyed by the position as text, e.g. "7", holding
        // userHash. A paid preset ("0") with that record goes straight to openLocalPreset, and
        // every other preset enters this branch.
        if (!presets.get(position).getFreeFlag().equals("0") || !prefs.getString(Integer.toString(position), "0").equals(userHash))
        {
            if (presets.get(position).getFreeFlag().equals("0"))
            {
                // Paid presets without a matching purchase record go to the download screen.
                startDownloadActivity(Integer.toString(position), true);
            } else if (presets.get(position).getDownloaded().equals("1")) {
                openLocalPreset(presets.get(position).getFileName(), position);
            } else {
                // Free presets not marked downloaded start the player with isPresetDownloadable
                // set to false.
                startPresetActivity(Integer.toString(position), false);
            }

        } else {
            openLocalPreset(presets.get(position).getFileName(), position);
        }

    }

    /**
     * Besides launching MainActivity with the position and flag, it writes "1" under the preset's
     * name, which puts the preset in the downloaded tab the next time the lists are built. It also
     * raises the stored interstitial counter by one. position must be a decimal index into
     * presets.
     */
    void startPresetActivity(String position, boolean isLocal) {
        mainIntent.putExtra("preset_position", position);
        mainIntent.putExtra("isPresetDownloadable", isLocal);

        prefs.edit().putString(presets.get(Integer.parseInt(position)).getName(), "1").apply();
        prefs.edit().putInt("InterstitialCounter", interstitialCounter + 1).apply();
        startActivity(mainIntent);
    }

    /**
     * Needs either the marker wav file on disk or a network: an existing file opens at once,
     * otherwise the preset is downloaded, and with neither a toast is shown.
     */
    void openLocalPreset(String presetName, int position) {
        selectedPresetName = presetName;
        selectedPosition = position;

        File file = new File(this.presetsDir + presetName + "/" + presetName + "_12.wav");
        if (AppUtils.isNetworkAvailable(this) || file.exists()) {
            //online or preset is downloaded
            if(file.exists()){
                startPresetActivity(Integer.toString(position), true);
            }else{
                downloadPreset(presetName);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.connection_detector_no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the position as text to the purchase screen, using the same isPresetDownloadable extra
     * key as the MainActivity launch.
     */
    void startDownloadActivity(String position, boolean isLocal) {
        downloadIntent.putExtra("preset_position", position);
        downloadIntent.putExtra("isPresetDownloadable", isLocal);

        startActivity(downloadIntent);

    }

    /**
     * Recounts and refills the favorite arrays from the current Favorite_<name> preferences in the
     * same reversed order as onCreate, then builds a new adapter that the caller must set on the
     * list. allIndices is rewritten with the values it already holds.
     */
    void rebuildFavorites() {
        int count = 0;
        for (int i = 0; i < presetIds.length; i++) {
            if (prefs.getInt("Favorite_" + presetIds[i], 0) == 1) {
                count++;
            }
        }
        favoriteIndices = new int[count];
        favoriteIds = new String[count];
        favoriteTitles = new String[count];
        favoriteFreeFlags = new String[count];
        favoriteLogoPaths = new String[count];

        count = 0;
        for (int i = 0; i < presetIds.length; i++) {
            allIndices[i] = (lastIndex) - i;
            if (prefs.getInt("Favorite_" + presetIds[i], 0) == 1) {
                favoriteIndices[count] = (lastIndex) - i;
                favoriteIds[count] = presetIds[i];
                favoriteTitles[count] = presetTitles[i];
                favoriteFreeFlags[count] = presetFreeFlags[i];
                favoriteLogoPaths[count] = presetLogoPaths[i];
                count++;
            }
        }
        favoritesAdapter = new PresetAdapter(this, favoriteIds, favoriteTitles, favoriteLogoPaths, favoriteFreeFlags, favoriteIndices);
    }

}
