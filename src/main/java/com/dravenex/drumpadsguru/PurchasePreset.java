/*
 * Shows one store preset chosen by the "preset_position" intent extra, lets the user stream its
 * audio preview, and lets them buy it with coins. onCreate asks PresetLoader to load the preset,
 * and only on success does bindViews wire the views and MediaPlayer and take
 * PresetLoader.currentPreset, which loadPresetDetails then renders. The listen button drives the
 * player through prepareAsync, onPrepared and updateProgress, and the seek bar's touch handler
 * seeks using the same shared duration. The buy button runs a PurchaseTask, waits for its result
 * code and hands it to showPurchaseResult, which records ownership in the default
 * SharedPreferences and offers a way back to the preset list.
 */
package com.dravenex.drumpadsguru;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.tasks.PurchaseTask;
import com.dravenex.drumpadsguru.network.ConnectionDetector;
import com.dravenex.drumpadsguru.old.BuyCoinsActivity;

import java.io.File;
import java.util.concurrent.ExecutionException;

import model.Preset;
import presets.PresetLoader;

public class PurchasePreset extends Activity implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener {


    private TextView coinsText;
    PresetLoader repository;
    Preset preset;
    private Button listenButton;
    private Button buyButton;
    private Button backButton;
    private ImageView logoView;
    private TextView nameText;
    private TextView descriptionText;
    private TextView tagsText;
    private MediaPlayer player;
    private ConnectionDetector connectionDetector;
    private String previewUrl;
    private String logoFileName;
    /**
     * Read from the "userhash" preference; the value "nohash" means no user is logged in, which
     * relabels the buy button and sends a buy tap to BuyCoinsActivity instead of purchasing.
     */
    private String userHash;
    /**
     * Preview length in milliseconds, set in onPrepared; it stays 0 until a preview has been
     * prepared and scales both the progress display and seeking.
     */
    private int duration;
    private String purchaseResult;
    /**
     * Passed to PresetLoader, sent with the purchase request, and used as the SharedPreferences
     * key that marks this preset as owned.
     */
    private String presetPosition;
    /**
     * Kept in a field so the continue button's listener can dismiss the dialog that is built after
     * the listener is attached.
     */
    private Dialog dialog;
    private boolean downloadable;
    private SharedPreferences preferences;
    /**
     * A handler object, used for deferring UI operations.
     */
    private final Handler handler = new Handler();

    private Intent presetsIntent;
    /**
     * The SeekBar object, used to display preview playback progress
     */
    private SeekBar seekBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_preset);

        Intent intent = getIntent();
        presetPosition = intent.getStringExtra("preset_position");
        repository = new PresetLoader();
        downloadable = intent.getBooleanExtra("isPresetDownloadable", true);
        // When loading fails nothing is bound, so the views, player and preferences stay unset and
        // only the bare layout is shown.
        if (repository.loadPreset(presetPosition, PurchasePreset.this)) {
            bindViews();
            loadPresetDetails();

        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the preview and its progress polling.
        handler.removeCallbacksAndMessages(null);
        // The player is created in bindViews, so it is null when the preset failed to load.
        if (player != null) {
            player.release();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_purchase_preset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the server's result code to a message: "1" is success, "-2" too few coins, "-3" already
     * owned, anything else a generic error. Success and already-owned both store the user hash
     * under presetPosition, so the ownership entry is written whether the purchase happened now or
     * earlier.
     */
    private void showPurchaseResult(String result) {
        String alertMsg = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        builder.setCancelable(false);
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.dialog_purchase_completed, null);
        builder.setView(layout);
        TextView purchaseResultMessage = (TextView) layout.findViewById(R.id.textViewDialogPurchaseCompletedMessage);
        Button purchaseResultContinueButton = (Button) layout.findViewById(R.id.buttonDialogPurchaseCompletedContinue);

        if (result.equals("1")) {
            alertMsg = getString(R.string.buy_preset_succcess);
            // commit writes synchronously, so the ownership entry is saved before the dialog
            // appears.
            preferences.edit().putString(presetPosition, userHash).commit();

        } else if (result.equals("-2")) {
            alertMsg = getString(R.string.buy_preset_not_enough_coins);

        } else if (result.equals("-3")) {
            alertMsg = getString(R.string.buy_preset_preset_already_bought);
            preferences.edit().putString(presetPosition, userHash).commit();

        } else {
            alertMsg = "Error. Please contact us.";
        }

        purchaseResultMessage.setText(alertMsg);
        purchaseResultContinueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Opens the preset list without finishing this activity.
                startActivity(presetsIntent);
            }
        });

        dialog = builder.create();
        // stretch the dialog to the full screen width
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Updates the playback progress
     */
    private void updateProgress() {
        // The bar runs from 0 to 99, so the position becomes a percentage; for example 1500 ms
        // played of a 6000 ms preview gives 1500 / 6000 * 100 = 25.
        seekBar.setProgress(
                (int) ((float) player.getCurrentPosition() / duration * 100));

        // Reposts itself every second while playing; once playback stops, this last update draws
        // the position and the polling ends.
        if (player.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    updateProgress();
                }
            };
            handler.postDelayed(notification, 1000);
        }
    }


    void bindViews() {
        listenButton = findViewById(R.id.purchase_preset_listen);
        buyButton = findViewById(R.id.purchase_preset_buy);
        backButton = findViewById(R.id.purchase_preset_back);
        logoView = findViewById(R.id.purchase_preset_logo);
        listenButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        coinsText = findViewById(R.id.text_coins);
        nameText = findViewById(R.id.purchase_preset_name);
        descriptionText = findViewById(R.id.purchase_preset_description);
        tagsText = findViewById(R.id.purchase_preset_tags);
        seekBar = findViewById(R.id.purchase_preset_seekBar);
        // showPurchaseResult writes to these preferences, so they must be loaded before any
        // purchase result is shown.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userHash = preferences.getString("userhash", "nohash");
        if (userHash.equals("nohash")) {
            buyButton.setText(getString(R.string.purchase_preset_login_buy));
        }

        //load current amount of coins on this preset buy screen
        coinsText.setText(preferences.getString("coin_amount", "0"));
        // Configure the seekbar
        seekBar.setMax(99);
        seekBar.setOnTouchListener(this);
        // Configure mediaPlayer
        player = new MediaPlayer();

        // This activity is the single player's listener for buffering, completion and preparation;
        // onDestroy releases the player.
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        presetsIntent = new Intent(this, PresetsActivity.class);
        connectionDetector = new ConnectionDetector(this);

        // Taken from the static field after loadPreset returned true in onCreate;
        // loadPresetDetails reads it next.
        preset = PresetLoader.currentPreset;
    }

    void loadPresetDetails() {
        nameText.setText(preset.getName().toUpperCase());
        descriptionText.setText(preset.getDescription());
        tagsText.setText(preset.getTag());
        // The preview is streamed from the store server and located by the preset's file name.
        previewUrl = "http://sample-store.example/resources/preview_app/listenPreview/" + preset.getFileName();
        logoFileName = preset.getLogoFileName();
        Log.d("Purchase", logoFileName);
        // Logos are looked up in the app-specific external files folder under presetLogos; a
        // missing file falls back to the bundled default logo.
        String logoFilesPath = getExternalFilesDir(null).toString() + "/presetLogos/";
        Log.d("Purchase", logoFilesPath);
        try {
            Bitmap logoImage = null;
            if (new File(logoFilesPath + logoFileName).exists()) {
                logoImage = BitmapFactory.decodeFile((logoFilesPath + logoFileName));
            } else {
                logoImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_preset_logo);
            }
            logoView.setImageBitmap(logoImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void backToPresetsMenu(View view) {
        startActivity(new Intent(this, PresetsActivity.class));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs 0 to 100 and is shown as the bar's secondary track, so buffering is drawn
        // behind the playback position.
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onClick(View view) {

        // Both buttons share this handler; each branch first checks connectivity and otherwise
        // shows a no-internet toast.
        if (view == listenButton) {
            if (connectionDetector.isConnected()) {
                // The same button toggles between starting and stopping the preview, and its label
                // flips to match. The stream is prepared in the background and starts in
                // onPrepared; a preview that cannot be set or prepared does not start.
                if (!player.isPlaying()) {
                    try {
                        player.reset();
                        player.setDataSource(previewUrl);
                        player.prepareAsync();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // updateProgress after stop draws one final position and does not reschedule,
                    // since the player is no longer playing.
                    player.stop();
                    listenButton.setText(R.string.purchase_preset_listen);
                    updateProgress();
                }
            } else {
                Toast.makeText(this, R.string.connection_detector_no_internet, Toast.LENGTH_SHORT).show();
            }
        }

        if (view == buyButton) {
            if (connectionDetector.isConnected()) {
                if (userHash.equals("nohash")) {
                    // Without a logged-in user the tap leads to BuyCoinsActivity instead of
                    // sending a purchase.
                    startActivity(new Intent(this, BuyCoinsActivity.class));
                } else {
                    try {
                        // get() blocks until the task finishes and returns its result code string,
                        // which showPurchaseResult then interprets.
                        purchaseResult = new PurchaseTask(PurchasePreset.this, userHash, presetPosition).execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    showPurchaseResult(purchaseResult);
                }
            } else {
                Toast.makeText(this, R.string.connection_detector_no_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onCompletion(MediaPlayer mp) {
        // Restores the listen label so the next tap starts the preview again.
        listenButton.setText(R.string.purchase_preset_listen);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Duration is read here, once the player is prepared, before playback starts.
        duration = player.getDuration();
        player.start();
        listenButton.setText(R.string.purchase_preset_stop);
        updateProgress();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.purchase_preset_seekBar) {
            /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar's
             * current progress position
             */
            if (player.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                // Integer division comes first, so a 6050 ms preview at progress 40 gives 6050 /
                // 100 = 60, then 60 * 40 = 2400 ms.
                int playPositionInMSecs = (duration / 100) * sb.getProgress();
                player.seekTo(playPositionInMSecs);
            }
        }
        // Returning false lets the SeekBar handle the touch as well, so its thumb still moves.
        return false;
    }
}
