/*
 * Lists drum presets under five tabs (all, downloaded, free, paid, favorites) and sends a tapped
 * preset to a detail dialog, a purchase screen, a download or the play screen. onCreate loads the
 * presets and copies their fields into parallel arrays in reverse order. For each tab it builds a
 * PresetAdapter and an int array that maps a list row back to an index in presets, and filterMode
 * tells the click listener which array to use. selectedPosition, currentPreset and
 * currentPresetName carry the user's choice from the click into the dialog callbacks, the
 * interstitial's close handler and DownloadPresetTask. Per-preset markers, favorites, purchases
 * and an ad counter are kept in the default SharedPreferences.
 */
package com.dravenex.drumpadsguru;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.tutorials.TutorialActivity;
import com.dravenex.drumpadsguru.tasks.LogoDownloadTask;
import com.dravenex.drumpadsguru.network.ConnectionDetector;
import com.dravenex.drumpadsguru.list.PresetAdapter;
import com.dravenex.drumpadsguru.preset.PresetDialogFragment;
import com.dravenex.drumpadsguru.preset.PresetDialogFragment.PresetDialogCallback;
import com.dravenex.drumpadsguru.util.Constants;
import com.dravenex.drumpadsguru.util.UnzipTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import model.Preset;
import presets.PresetLoader;
import sellebex.remote.PresetFetchTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PresetsActivity extends Activity implements View.OnClickListener, PresetDialogCallback {

    /**
     * Both intents are created once in initViews and reused, so extras put on them by one call
     * stay there until the next call overwrites them.
     */
    private Intent mainIntent, purchaseIntent;

    private File currentPresetFile;
    /**
     * filesPath ends in a slash. Each preset unpacks into filesPath + name + "/", and it counts as
     * present when name + "_12.wav" exists there. userHash is "nohash" when no hash is stored.
     */
    private String logoDirPath, filesPath, currentPresetName, userHash;

    private Dialog downloadDialog;

    SharedPreferences prefs;

    ConnectionDetector connectionDetector;

    Preset currentPreset;

    PresetLoader presetLoader;

    private InterstitialAd mInterstitialAd;

    private final boolean testMode = false;
    private final boolean adsEnabled = true;

    /**
     * Divisor for the stored ad counter: an interstitial is prepared and shown only when the
     * counter is a multiple of it.
     */
    private final int adInterval = 3;
    private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    Button backButton, allButton, downloadedButton, freeButton, paidButton, favoritesButton;

    ListView listView;
    PresetAdapter allAdapter, downloadedAdapter, freeAdapter, paidAdapter, favoritesAdapter;

    ArrayList<Preset> presets;

    /**
     * Parallel arrays in reverse preset order: entry i describes presets.get(lastIndex - i). The
     * favorite arrays hold the subset marked with a "Favorite_" + name pref equal to 1.
     */
    String[] names, descriptions, flags, logoPaths;
    String[] favoriteNames, favoriteDescriptions, favoriteFlags, favoriteLogoPaths;

    TextView percentText;
    /**
     * lastIndex is presets.size() - 1, and selectedPosition is the presets index of the last
     * tapped row. checkAndOpenPreset assigns pendingPosition, and nothing shown here reads it.
     */
    int lastIndex, selectedPosition, pendingPosition;

    ProgressBar progressBar;
    /**
     * Each array maps a row of its tab's adapter to an index in presets. For example, with 5
     * presets allPositions is {4, 3, 2, 1, 0}, so row 0 shows the last loaded preset.
     */
    int[] allPositions, freePositions, paidPositions, downloadedIndexes, favoriteIndexes;

    /**
     * Tab codes: 1 all, 2 downloaded, 3 free, 4 paid, 5 favorites. It starts at 1 to match the
     * adapter that onCreate sets first.
     */
    private int filterMode = 1;
    /**
     * Copy of the "InterstitialCounter" pref, read once in initViews. openPresetScreen stores this
     * value plus one in prefs, but never changes the field itself.
     */
    int interstitialCounter;

    /**
     * Shows a dialog to download locked preset
     * and starts downloading on click
     */
    private void showDownloadDialog(final String presetName) {

        AlertDialog.Builder b;

        // The Builder constructor that takes a theme exists only from API 11, so on API 10 the
        // plain constructor is used.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {

            b = new AlertDialog.Builder(PresetsActivity.this);

        } else {

            b = new AlertDialog.Builder(PresetsActivity.this, AlertDialog.THEME_HOLO_DARK);

        }

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_download_preset, null);

        b.setView(layout);

        // Kept in fields because DownloadPresetTask updates this text and the progress bar from
        // onPreExecute and onProgressUpdate.
        percentText = (TextView) layout
                .findViewById(R.id.textViewDialogDownloadPercents);

        progressBar = (ProgressBar) layout
                .findViewById(R.id.progressBarDownloadPreset);

        final Button downloadYesButton = (Button) layout
                .findViewById(R.id.buttonDialogDownloadYes);

        downloadYesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startDownload("http://content.example/resources/app/presets/" + presetName + ".zip", presetName);
                Log.d(Constants.TAG, "http://content.example/resources/app/presets/" + presetName + ".zip");

                // Disabling the button after the first tap stops a second DownloadPresetTask from
                // starting for the same archive.
                downloadYesButton.setClickable(false);
            }
        });

        downloadDialog = b.create();
        downloadDialog.show();

        // Stretches the dialog window to full width, with height fitting its content. This needs
        // the window that show() has just created.
        downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Starts downloading preset
     */
    private void startDownload(String link, String presetName) {

        // With the dialog non-cancelable, it stays up until onPostExecute dismisses it. The task
        // receives the link as args[0] and the name as args[1].
        downloadDialog.setCancelable(false);
        new DownloadPresetTask().execute(link, presetName);

    }

    @Override
    public void onPlayClicked() {
        //play is clicked on preset dialog
        openPreset(selectedPosition);
    }

    /**
     * Handles possible user choices when preset is clicked
     */
    void openPreset(int position) {
        // A free flag of "0" marks a paid preset. It counts as bought when the pref keyed by the
        // position's decimal string equals userHash; for example, position 7 checks key "7".
        // Bought presets and free downloadable ones go through checkAndOpenPreset. Unbought ones
        // go to the purchase screen, and the rest open directly with isPresetDownloadable false.
        if (presets.get(position).getFreeFlag().equals("0")
                &&
                prefs.getString(Integer.toString(position), "0").equals(userHash)) {

            //preset is not free but already purchased
            checkAndOpenPreset(presets.get(position).getFileName(), position);

        } else if (presets.get(position).getFreeFlag().equals("0")) {

            //preset is not free and was not purchased
            openPurchaseScreen(Integer.toString(position), true);

        } else if (presets.get(position).getDownloaded().equals("1")) {

            //preset is free and downloadable
            checkAndOpenPreset(presets.get(position).getFileName(), position);

        } else {

            //preset is free
            openPresetScreen(Integer.toString(position), false);

        }
    }

    /**
     * Handles tabs selector
     */
    public void selectTab(Button btnActive, Button btnInactive1, Button btnInactive2,
                          Button btnInactive3, Button btnInactive4) {
        // Highlights the active tab and resets the other four. Callers pass all five buttons, so
        // each one ends in exactly one of the two states.
        btnActive.setBackgroundResource(R.drawable.presets_tab_buttons_active);

        btnInactive1.setBackgroundResource(R.drawable.presets_tab_buttons_default);
        btnInactive2.setBackgroundResource(R.drawable.presets_tab_buttons_default);
        btnInactive3.setBackgroundResource(R.drawable.presets_tab_buttons_default);
        btnInactive4.setBackgroundResource(R.drawable.presets_tab_buttons_default);

    }

    /**
     * Shows preset dialog
     */
    void showPresetDialog(Preset preset) {

        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, for example from an ad-close or download callback. The trade-off is that the
        // transaction is not restored with that state.
        PresetDialogFragment fragment = PresetDialogFragment.newInstance(preset, this);
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(fragment, null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Checks if preset is downloaded and downloads it if not
     */
    void checkAndOpenPreset(String presetName, int presetIndex) {

        currentPresetName = presetName;
        pendingPosition = presetIndex;

        // The _12.wav file acts as the marker that the preset archive was already unpacked. The
        // other code here uses the same check.
        File presetFile = new File(filesPath + presetName + "/" + presetName + "_12.wav");

        // Offline with the files already present still opens the preset. Only a missing file while
        // offline is refused, with a toast.
        if (!connectionDetector.isConnected() && !presetFile.exists()) {
            Toast.makeText(PresetsActivity.this, getResources().getString(R.string.connection_detector_no_internet), Toast.LENGTH_SHORT).show();
        }
        else {
            if (presetFile.exists()) {
                openPresetScreen(Integer.toString(presetIndex), true);
            } else {
                showDownloadDialog(presetName);
            }
        }
    }

    /**
     * Starts activity with preset screen
     */
    void openPresetScreen(String numberOfPreset, boolean isPresetDownloadable) {

        // The position travels as a String extra, while onTutorialClicked passes it as an int.
        mainIntent.putExtra("preset_position", numberOfPreset);
        mainIntent.putExtra("isPresetDownloadable", isPresetDownloadable);

        // Setting the pref keyed by the preset's name to "1" is what onCreate later counts for the
        // downloaded tab. The counter write moves the ad cycle forward for the next time this
        // activity is created.
        prefs.edit().putString(presets.get(Integer.parseInt(numberOfPreset)).getName(), "1").apply();
        prefs.edit().putInt("InterstitialCounter", interstitialCounter + 1).apply();
        PresetsActivity.this.startActivity(mainIntent);
    }

    /**
     * From preset dialog, starts activity with instruction screen
     */
    @Override
    public void onTutorialClicked() {

        // Uses the same marker as openPresetScreen, so opening a tutorial also lists the preset
        // under the downloaded tab the next time onCreate runs.
        prefs.edit().putString(presets.get(selectedPosition).getName(), "1").apply();

        Intent instructionsIntent = new Intent(this, TutorialActivity.class);

        instructionsIntent.putExtra("preset_position", selectedPosition);
        instructionsIntent.putExtra("tutorial_preset_position", selectedPosition);
        // Reads currentPreset, which the list click listener assigns before any dialog can call
        // back here.
        instructionsIntent.putExtra("isPresetDownloadable", currentPreset.getDownloaded().equals("1"));

        startActivity(instructionsIntent);
    }

    void openPurchaseScreen(String numberOfPreset, boolean isPresetDownloadable) {

        // Unlike mainIntent, this intent carries no other prefs side effects. The position string
        // also doubles as the key under which a purchase is recorded.
        purchaseIntent.putExtra("preset_position", numberOfPreset);
        purchaseIntent.putExtra("isPresetDownloadable", isPresetDownloadable);
        startActivity(purchaseIntent);

    }

    public void backToMainMenu(View v) {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Collects favorite presets from shared prefs
     * and rebuilds the favorites adapter
     */
    void loadFavorites() {

        // Two passes: the first counts favorites so the arrays can be sized exactly, and the
        // second fills them in the same reverse order as names. With no favorites, every array and
        // the adapter are empty.
        int size = 0;

        for (int i = 0; i < names.length; i++) {
            if (prefs.getInt("Favorite_" + names[i], 0) == 1) {
                size++;
            }
        }

        favoriteIndexes = new int[size];
        favoriteNames = new String[size];
        favoriteDescriptions = new String[size];
        favoriteFlags = new String[size];
        favoriteLogoPaths = new String[size];

        int index = 0;

        for (int i = 0; i < names.length; i++) {

            // Rewrites allPositions with the same reversed mapping that onCreate computed, so the
            // all tab is unaffected.
            allPositions[i] = lastIndex - i; //for all presets will be used in @onItemClick

            if (prefs.getInt("Favorite_" + names[i], 0) == 1) {

                // Maps the favorite row back to a presets index. For example, i = 1 with lastIndex
                // 4 stores 3.
                favoriteIndexes[index] = lastIndex - i;
                favoriteNames[index] = names[i];
                favoriteDescriptions[index] = descriptions[i];
                favoriteFlags[index] = flags[i];
                favoriteLogoPaths[index] = logoPaths[i];

                index++;
            }
        }

        favoritesAdapter = new PresetAdapter(this,
                favoriteNames,
                favoriteDescriptions,
                favoriteLogoPaths,
                favoriteFlags,
                favoriteIndexes);
    }

    void initViews() {

        presetLoader = new PresetLoader();

        backButton = findViewById(R.id.main_menu_back);

        allButton = findViewById(R.id.buttonPresetsAll);
        downloadedButton = findViewById(R.id.buttonPresetsDownloaded);
        freeButton = findViewById(R.id.buttonPresetsFree);
        paidButton = findViewById(R.id.buttonPresetsPaid);
        favoritesButton = findViewById(R.id.buttonPresetsFavorits);

        allButton.setOnClickListener(this);
        downloadedButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        paidButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        mainIntent = new Intent(this, MainActivity.class);

        purchaseIntent = new Intent(this, PurchasePreset.class);
        // Both paths are derived from the app's external files directory and end in a slash, so
        // file names can be appended directly.
        filesPath = getExternalFilesDir(null).toString() + "/";
        logoDirPath = getExternalFilesDir(null).toString() + "/presetLogos/";

        File dir = new File(logoDirPath);

        // mkdir creates only the last level, and its parent is the app's own external files
        // directory. A failure shows a toast and the screen continues without the folder.
        if (!dir.exists()) {
            try {
                if (!dir.mkdir()) throw new IOException("Cannot create " + dir);
            } catch (Exception e) {
                e.getStackTrace();
                Toast.makeText(this, "Cannot create folder on SD Card. Please, check you SD card!", Toast.LENGTH_SHORT).show();
            }
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        userHash = prefs.getString("userhash", "nohash");
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Defaults to 2, so a first run loads no ad. After one preset has been opened, the pref
        // becomes 3, and the next onCreate sees 3 % 3 == 0 and prepares an interstitial.
        interstitialCounter = prefs.getInt("InterstitialCounter", 2);
    }

    void setupAds() {

        // mInterstitialAd stays null unless this holds. The click listener tests the same
        // expression on the same unchanged field before touching it.
        if (interstitialCounter % adInterval == 0) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(adUnitId);

            // Registers the listed devices to receive test ads instead of live ones.
            AdRequest request = new AdRequest.Builder().addTestDevice("086D834610B3CA590CCF4BFA2999A617")
                    .addTestDevice("C81A9D5446F40C93B0C464700E7451F8")
                    .addTestDevice("D1CCAAFFEC53995EE16C73D374EAF843")
                    .build();

            mInterstitialAd.loadAd(request);

            // onAdClosed repeats the decision from the list click listener, so closing the ad
            // continues to the preset the user tapped.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if ((!currentPresetFile.exists() && !currentPreset.getDownloaded().equals("0")) || !currentPreset.getDialogFlag().equals("1")) {
                        openPreset(selectedPosition);
                    } else {
                        showPresetDialog(currentPreset);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {

        // Each case records the tab code, restyles the buttons and swaps in the matching prebuilt
        // adapter. Only the favorites tab is rebuilt first.
        switch (v.getId()) {

            case R.id.buttonPresetsAll:

                filterMode = 1;

                selectTab(allButton, downloadedButton, freeButton, paidButton, favoritesButton);
                listView.setAdapter(allAdapter);
                listView.invalidate();
                break;

            case R.id.buttonPresetsFree:

                filterMode = 3;

                selectTab(freeButton, allButton, downloadedButton, paidButton, favoritesButton);
                listView.setAdapter(freeAdapter);
                listView.invalidate();
                break;

            case R.id.buttonPresetsPaid:

                filterMode = 4;

                selectTab(paidButton, freeButton, allButton, downloadedButton, favoritesButton);
                listView.setAdapter(paidAdapter);
                listView.invalidate();
                break;

            case R.id.buttonPresetsDownloaded:

                filterMode = 2;

                selectTab(downloadedButton, allButton, freeButton, paidButton, favoritesButton);
                listView.setAdapter(downloadedAdapter);
                listView.invalidate();
                break;

            case R.id.buttonPresetsFavorits:

                filterMode = 5;

                // Rebuilds favoriteIndexes and its adapter from prefs on every tap, so the list
                // matches the current "Favorite_" prefs rather than the snapshot from onCreate.
                loadFavorites();
                selectTab(favoritesButton, paidButton, freeButton, allButton, downloadedButton);
                listView.setAdapter(favoritesAdapter);
                listView.invalidate();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presets);

        // initViews must run first: it sets prefs, userHash, connectionDetector and
        // interstitialCounter, which setupAds and the rest of onCreate read.
        initViews();
        setupAds();

        OneSignal.startInit(this).init();

        // A server sync runs only when some user hash has been stored.
        if (!userHash.equals("nohash")) {
            PresetFetchTask hashSyncTask = new PresetFetchTask(PresetsActivity.this, userHash);
            hashSyncTask.execute();
        }

        presets = presetLoader.load(this);

        // An empty preset list gives -1 here and zero-length arrays everywhere below.
        lastIndex = presets.size() - 1;

        // Loading current presets to arrays
        names = new String[presets.size()];
        descriptions = new String[presets.size()];
        flags = new String[presets.size()];
        logoPaths = new String[presets.size()];

        ArrayList<String> logoList = new ArrayList<String>();

        // Fills the arrays back to front. For example, with 3 presets, names[0] comes from
        // presets[2] and names[2] from presets[0].
        for (int i = 0; i < names.length; i++) {

            names[i] = presets.get(names.length - i - 1).getName();
            descriptions[i] = presets.get(names.length - i - 1).getDescription();
            flags[i] = presets.get(names.length - i - 1).getFreeFlag();
            logoPaths[i] = logoDirPath + presets.get(names.length - i - 1).getLogoFileName();

            // Logos with no file on disk are collected here, and LogoDownloadTask fetches them
            // only when a connection is present.
            if (!new File(logoPaths[i]).exists()) {
                logoList.add(presets.get(names.length - i - 1).getLogoFileName());
            }

        }

        if (connectionDetector.isConnected()) {
            LogoDownloadTask downloadTask = new LogoDownloadTask(PresetsActivity.this, logoList);
            downloadTask.execute();
        }

        int downloadCounter = 0, index = 0, freeCounter = 0, paidCounter = 0, favoritesCounter = 0;

        // Any flag other than "1" counts as paid, so every preset falls into exactly one of the
        // free and paid tabs.
        for (int i = 0; i < flags.length; i++) {
            if (flags[i].equals("1")) {
                freeCounter++;
            } else {
                paidCounter++;
            }
        }

        // A preset belongs to the downloaded tab when its name pref is "1", which openPresetScreen
        // or onTutorialClicked set.
        for (int i = 0; i < names.length; i++) {
            if (prefs.getString(names[i], "0").equals("1")) {
                downloadCounter++;
            }
            if (prefs.getInt("Favorite_" + names[i], 0) == 1) {
                favoritesCounter++;
            }
        }

        allPositions = new int[names.length];
        freePositions = new int[freeCounter];
        paidPositions = new int[paidCounter];
        downloadedIndexes = new int[downloadCounter];
        favoriteIndexes = new int[favoritesCounter];

        String freeNames[] = new String[freeCounter];
        String freeDescriptions[] = new String[freeCounter];
        String freeFlags[] = new String[freeCounter];
        String freeLogoPaths[] = new String[freeCounter];

        String paidNames[] = new String[paidCounter];
        String paidDescriptions[] = new String[paidCounter];
        String paidFlags[] = new String[paidCounter];
        String paidLogoPaths[] = new String[paidCounter];

        String downloadedNames[] = new String[downloadCounter];
        String downloadedDescription[] = new String[downloadCounter];
        String downloadedFlags[] = new String[downloadCounter];
        String downloadedLogoPaths[] = new String[downloadCounter];

        favoriteNames = new String[favoritesCounter];
        favoriteDescriptions = new String[favoritesCounter];
        favoriteFlags = new String[favoritesCounter];
        favoriteLogoPaths = new String[favoritesCounter];

        int freeCounterTemp = 0, paidCounterTemp = 0;

        // Same reverse order as names, so within each tab the rows keep the order of the all tab.
        for (int i = 0; i < flags.length; i++) {

            if (flags[i].equals("1")) {

                freePositions[freeCounterTemp] = lastIndex - i;
                freeNames[freeCounterTemp] = names[i];
                freeDescriptions[freeCounterTemp] = descriptions[i];
                freeFlags[freeCounterTemp] = flags[i];
                freeLogoPaths[freeCounterTemp] = logoPaths[i];

                freeCounterTemp++;

            } else {

                paidPositions[paidCounterTemp] = lastIndex - i;
                paidNames[paidCounterTemp] = names[i];
                paidDescriptions[paidCounterTemp] = descriptions[i];
                paidFlags[paidCounterTemp] = flags[i];
                paidLogoPaths[paidCounterTemp] = logoPaths[i];

                paidCounterTemp++;
            }
        }

        int favoriteIndex = 0;

        for (int i = 0; i < names.length; i++) {

            // index and favoriteIndex advance only on a match, so each tab's arrays stay dense and
            // their lengths equal the counts taken above.
            allPositions[i] = lastIndex - i;

            if (prefs.getString(names[i], "0").equals("1")) {

                downloadedIndexes[index] = lastIndex - i;

                downloadedNames[index] = names[i];
                downloadedDescription[index] = descriptions[i];
                downloadedFlags[index] = flags[i];
                downloadedLogoPaths[index] = logoPaths[i];

                index++;
            }

            if (prefs.getInt("Favorite_" + names[i], 0) == 1) {

                favoriteIndexes[favoriteIndex] = lastIndex - i;

                favoriteNames[favoriteIndex] = names[i];
                favoriteDescriptions[favoriteIndex] = descriptions[i];
                favoriteFlags[favoriteIndex] = flags[i];
                favoriteLogoPaths[favoriteIndex] = logoPaths[i];

                favoriteIndex++;
            }

        }

        allAdapter = new PresetAdapter(this,
                names,
                descriptions,
                logoPaths,
                flags,
                allPositions);

        paidAdapter = new PresetAdapter(this,
                paidNames,
                paidDescriptions,
                paidLogoPaths,
                paidFlags,
                paidPositions);

        freeAdapter = new PresetAdapter(this,
                freeNames,
                freeDescriptions,
                freeLogoPaths,
                freeFlags,
                freePositions);

        downloadedAdapter = new PresetAdapter(this,
                downloadedNames,
                downloadedDescription,
                downloadedLogoPaths,
                downloadedFlags,
                downloadedIndexes);

        favoritesAdapter = new PresetAdapter(this,
                favoriteNames,
                favoriteDescriptions,
                favoriteLogoPaths,
                favoriteFlags,
                favoriteIndexes);

        listView = findViewById(R.id.presets_list_view);
        // Registers the list for a context menu. No onCreateContextMenu override appears in this
        // class.
        registerForContextMenu(listView);
        listView.setAdapter(allAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Translates the row in the visible tab into a presets index. For example, row 0
                // on the free tab becomes freePositions[0]. Each case matches a filterMode value
                // set in onClick.
                switch (filterMode) {
                    case 1:
                        selectedPosition = allPositions[position];
                        break;
                    case 2:
                        selectedPosition = downloadedIndexes[position];
                        break;
                    case 3:
                        selectedPosition = freePositions[position];
                        break;
                    case 4:
                        selectedPosition = paidPositions[position];
                        break;
                    case 5:
                        selectedPosition = favoriteIndexes[position];
                        break;
                }

                currentPreset = presets.get(selectedPosition);

                // The same _12.wav marker path that checkAndOpenPreset and onPostExecute use.
                currentPresetFile = new File(filesPath + currentPreset.getFileName() + "/" + currentPreset.getFileName() + "_12.wav");

                // The interstitial is considered only in an ad cycle and only for a preset opened
                // before, meaning its name pref is "1". mInterstitialAd is non-null here because
                // setupAds built it under the same counter test.
                if ((interstitialCounter % adInterval == 0) &&
                        prefs.getString(presets.get(selectedPosition).getName(), "0").equals("1")) {

                    // If the ad has not finished loading, it is skipped and the preset proceeds as
                    // it would without an ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        if ((!currentPresetFile.exists() && !currentPreset.getDownloaded().equals("0")) || !currentPreset.getDialogFlag().equals("1")) {
                            openPreset(selectedPosition);
                        } else {
                            showPresetDialog(currentPreset);
                        }
                    }

                } else {

                    // openPreset runs directly when the dialog flag is not "1", or when the marker
                    // file is missing and the downloaded flag is not "0". Otherwise the detail
                    // dialog opens first. For example, a downloadable preset never fetched goes to
                    // openPreset, then checkAndOpenPreset, then the download dialog.
                    if ((!currentPresetFile.exists() && !currentPreset.getDownloaded().equals("0")) || !currentPreset.getDialogFlag().equals("1")) {
                        openPreset(selectedPosition);
                    } else {
                        showPresetDialog(currentPreset);
                    }
                }

            }
        });
    }

    /**
     * Downloads a zip file
     */
    class DownloadPresetTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the label to 0 % before the first byte arrives.
            percentText.setText(getString(R.string.dialog_download_preset_prompt_downloading) + "0 %");
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                URL url = new URL(args[0]);

                URLConnection connection = url.openConnection();
                // A 5 s limit applies to connecting only. No read timeout is set, so reading waits
                // as long as the connection stays open.
                connection.setConnectTimeout(5000);
                connection.connect();

                String PATH = filesPath + "/" + args[1] + ".zip";
                // getContentLength returns -1 when the server sends no length.
                int lengthOfFile = connection.getContentLength();

                try (InputStream input = new BufferedInputStream(connection.getInputStream());
                     OutputStream output = new FileOutputStream(PATH)) {

                    byte data[] = new byte[1024];

                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // The percentage is total * 100 / length, computed as a long to avoid int
                        // overflow. For example, 1024 of 2048 bytes publishes "50". With an
                        // unknown length, it publishes "0" until the final "100".
                        publishProgress("" + (lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : 0));
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
                // Published after both streams are closed by try-with-resources. onProgressUpdate
                // switches the label to the unzipping text when it sees this value.
                publishProgress("100");

                // Unpacks into filesPath, creating the preset folder the marker check looks in.
                // Any exception from connecting, copying or unzipping is only logged, so
                // onPostExecute decides success from the file system.
                new UnzipTask(filesPath + currentPresetName + ".zip", filesPath).unzip();

            } catch (Exception e) {
                Log.d("beleberda", "Archive : " + e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as strings, and each one is a whole number from 0 to 100.
            progressBar.setProgress(Integer.parseInt(progress[0]));

            percentText.setText(getString(R.string.dialog_download_preset_prompt_downloading)
                    + progress[0] + " %");

            if (Integer.parseInt(progress[0]) > 99) {
                percentText.setText(getString(R.string.dialog_download_preset_prompt_unzipping));
            }
        }

        @Override
        protected void onPostExecute(String unused) {

            // Dismisses the dialog only while it is still shown.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }

            // The marker decides success. The archive is deleted only then, and the detail dialog
            // opens for currentPreset, which the list click set.
            if (new File(filesPath + currentPresetName + "/" + currentPresetName + "_12.wav").exists()) {
                new File(filesPath + currentPresetName + ".zip").delete();

                showPresetDialog(currentPreset);

            } else {
                Toast.makeText(PresetsActivity.this, "File not found! Try Again!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
