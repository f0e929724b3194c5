package com.dravenex.drumpadsguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;

/** Preset 2 of the catalogue, Dubstep, is paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePresetTest {

    private SharedPreferences prefs;
    private PurchasePreset activity;

    @Before
    public void setUp() {
        GameServer.install();
        GameServer.reset();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PurchasePreset.class).putExtra("preset_position", "2").putExtra("isPresetDownloadable", true);
        activity = Robolectric.buildActivity(PurchasePreset.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String buy() {
        activity.findViewById(R.id.purchase_preset_buy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(R.id.textViewDialogPurchaseCompletedMessage)).getText().toString();
    }

    @Test
    public void showsPresetAndPlaysItsPreview() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://sample-store.example/resources/preview_app/listenPreview/dubstep"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // calls in a wrong state throw IllegalStateException, as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        start();
        assertEquals("DUBSTEP", text(R.id.purchase_preset_name));
        assertEquals("#dubstep", text(R.id.purchase_preset_tags));
        assertTrue(text(R.id.purchase_preset_description).length() > 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.purchase_preset_logo)).getDrawable());

        Button listen = activity.findViewById(R.id.purchase_preset_listen);
        listen.performClick();
        assertEquals(activity.getString(R.string.purchase_preset_stop), listen.getText().toString());
        listen.performClick();
        assertEquals(activity.getString(R.string.purchase_preset_listen), listen.getText().toString());
    }

    @Test
    public void buyingTakesTheUsersCoins() {
        prefs.edit().putString("userhash", "u1").apply();
        start();
        assertEquals(activity.getString(R.string.buy_preset_not_enough_coins), buy());
        assertEquals("0", prefs.getString("2", "0"));

        GameServer.setCoins("u1", GameServer.PRESET_PRICE);
        assertEquals(activity.getString(R.string.buy_preset_succcess), buy());
        assertEquals("u1", prefs.getString("2", "0"));
        assertEquals(0, GameServer.getCoins("u1"));
        assertEquals(activity.getString(R.string.buy_preset_preset_already_bought), buy());

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonDialogPurchaseCompletedContinue).performClick();
        assertEquals(PresetsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingWithoutAccountOpensBuyCoins() {
        start();
        activity.findViewById(R.id.purchase_preset_buy).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
