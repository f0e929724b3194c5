/*
 * Robolectric tests for the purchase screen of paid preset 2. They cover its details, the
 * Listen/Stop button of the streamed preview, release of the player when the screen goes away, and
 * buying with coins held by GameServer. Each test tells ShadowMediaPlayer what the preview source
 * does, and a create listener keeps the last player made so its state can be checked.
 */
package com.dravenex.drumpadsguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.drumpadsguru.old.BuyCoinsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import server.GameServer;

/** Preset 2 of the catalogue, Dubstep, is paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePresetTest {

    /**
     * The preview source for preset 2. Tests register media info or an exception for this exact
     * source, and that decides how the player behaves.
     */
    private static final DataSource PREVIEW = DataSource.toDataSource("http://sample-store.example/resources/preview_app/listenPreview/dubstep");
    private SharedPreferences prefs;
    private ActivityController<PurchasePreset> controller;
    private PurchasePreset activity;
    private MediaPlayer player;

    @Before
    public void setUp() {
        GameServer.install();
        GameServer.reset();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // calls in a wrong state throw IllegalStateException, as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // Keeps the most recently created player, so tests can inspect its state after the
            // screen is done with it.
            this.player = player;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
    }

    private void start() {
        Context app = RuntimeEnvironment.getApplication();
        // A String extra, matching what the catalogue screen's tests read from the Intent that
        // screen starts.
        Intent intent = new Intent(app, PurchasePreset.class).putExtra("preset_position", "2").putExtra("isPresetDownloadable", true);
        controller = Robolectric.buildActivity(PurchasePreset.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the message of the latest dialog, so each call must open a new one. A click that
     * opened none would read the previous dialog's text.
     */
    private String buy() {
        activity.findViewById(R.id.purchase_preset_buy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(R.id.textViewDialogPurchaseCompletedMessage)).getText().toString();
    }

    private Button listen() {
        Button listen = activity.findViewById(R.id.purchase_preset_listen);
        listen.performClick();
        // Runs the callbacks the click posted to the main thread, so a preparation with no delay
        // has finished before the caller reads the button.
        shadowOf(Looper.getMainLooper()).idle();
        return listen;
    }

    @Test
    public void showsPresetAndPlaysItsPreview() {
        // MediaInfo(60000, 0) gives a 60 s preview that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(PREVIEW, new ShadowMediaPlayer.MediaInfo(60000, 0));
        start();
        assertEquals("DUBSTEP", text(R.id.purchase_preset_name));
        assertEquals("#dubstep", text(R.id.purchase_preset_tags));
        assertTrue(text(R.id.purchase_preset_description).length() > 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.purchase_preset_logo)).getDrawable());

        Button listen = listen();
        assertEquals(activity.getString(R.string.purchase_preset_stop), listen.getText().toString());
        listen();
        assertEquals(activity.getString(R.string.purchase_preset_listen), listen.getText().toString());
    }

    @Test
    public void unreachablePreviewDoesNotStart() {
        // setDataSource on this source throws IOException, so the button must stay on Listen and
        // nothing plays.
        ShadowMediaPlayer.addException(PREVIEW, new IOException("unreachable"));
        start();
        assertEquals(activity.getString(R.string.purchase_preset_listen), listen().getText().toString());
        assertFalse(player.isPlaying());
    }

    @Test
    public void previewBuffersWithoutHoldingTheScreen() {
        ShadowMediaPlayer.addMediaInfo(PREVIEW, new ShadowMediaPlayer.MediaInfo(60000, 500));
        start();
        long clicked = SystemClock.uptimeMillis();
        Button listen = listen();
        // The paused main clock has not moved, so the click returned without waiting out the 500
        // ms preparation. Only after idling 500 ms does the button switch to Stop.
        assertEquals(clicked, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.purchase_preset_stop), listen.getText().toString());
    }

    @Test
    public void leavingTheScreenReleasesThePreviewAndStopsPolling() {
        ShadowMediaPlayer.addMediaInfo(PREVIEW, new ShadowMediaPlayer.MediaInfo(60000, 0));
        start();
        listen();
        controller.pause().stop().destroy();
        // END is the state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // a progress poll left behind would read the released player and throw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void buyingTakesTheUsersCoins() {
        prefs.edit().putString("userhash", "u1").apply();
        start();
        assertEquals(activity.getString(R.string.buy_preset_not_enough_coins), buy());
        // The key "2" keeps its default "0", because a refused purchase records no owner.
        assertEquals("0", prefs.getString("2", "0"));

        // Exactly the price, so a success leaves 0 coins and stores the userhash under the preset
        // number as the owner.
        GameServer.setCoins("u1", GameServer.PRESET_PRICE);
        assertEquals(activity.getString(R.string.buy_preset_succcess), buy());
        assertEquals("u1", prefs.getString("2", "0"));
        assertEquals(0, GameServer.getCoins("u1"));
        // A third attempt, with the owner now stored, reports the preset as already bought.
        assertEquals(activity.getString(R.string.buy_preset_preset_already_bought), buy());

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonDialogPurchaseCompletedContinue).performClick();
        assertEquals(PresetsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingWithoutAccountOpensBuyCoins() {
        // No userhash is stored, so buying starts the coin shop.
        start();
        activity.findViewById(R.id.purchase_preset_buy).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
