/*
 * Tests the coin shop screen under Robolectric. Before each test, GameServer and StoreBilling are
 * reset and no sign-in account is set. The list has seven rows: four coin packs, then log in, earn
 * coins and privacy policy. The helpers render one row through the adapter, click it and idle the
 * main looper. The tests cover taps with and without an account, a purchase refused at its
 * signature check, a balance that arrives late through an AsyncTask, sign-in results, and the link
 * and back navigation.
 */
package com.dravenex.drumpadsguru.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import billing.StoreBilling;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class BuyCoinsActivityTest {

    @Before
    public void setUp() {
        GameServer.install();
        GameServer.reset();
        StoreBilling.reset();
        // Clearing the account means only logIn sets one.
        Auth.setTestAccount(null);
    }

    private BuyCoinsActivity start(Intent intent) {
        BuyCoinsActivity activity = Robolectric.buildActivity(BuyCoinsActivity.class, intent).setup().get();
        // The idle lets work posted during create and resume finish before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private BuyCoinsActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), BuyCoinsActivity.class));
    }

    private static String text(ListView list, int position, int id) {
        // getView with no convertView builds a fresh row, so any position can be read, not only
        // rows attached to the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(String userHash) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userhash", userHash).commit();
    }

    /** Row 4 opens the sign-in screen, which comes back with resultCode and data. */
    private BuyCoinsActivity logIn(GoogleSignInAccount account, int resultCode, Intent data) {
        // The account is set before the activity starts. The tap on row 4 records a sign-in intent
        // for a result, and receiveResult hands back the code and data as if that screen had
        // finished.
        Auth.setTestAccount(account);
        BuyCoinsActivity activity = start();
        tap(activity.findViewById(R.id.buy_coins_list_view), 4);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, resultCode, data);
        return activity;
    }

    @Test
    public void listsFourPacksWithPricesThenLogInEarnCoinsAndPolicy() {
        ListView list = start().findViewById(R.id.buy_coins_list_view);
        assertEquals(7, list.getAdapter().getCount());
        String[] titles = {"100", "200", "400", "800", "Log in", "Earn coins", "Privacy policy"};
        // The last three rows carry no price text.
        String[] prices = {"$0.99", "$1.99", "$3.99", "$6.99", "", "", ""};
        for (int i = 0; i < 7; i++) {
            assertEquals(titles[i], text(list, i, R.id.buy_coins_main_price));
            assertEquals(prices[i], text(list, i, R.id.buy_coins_real_price));
        }
    }

    @Test
    public void packWithoutAccountAsksToLogIn() {
        tap(start().findViewById(R.id.buy_coins_list_view), 0);
        // With no stored user hash, a pack tap only shows this toast.
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPurchaseCreditsNothing() {
        signIn("hash1");
        BuyCoinsActivity activity = start();
        tap(activity.findViewById(R.id.buy_coins_list_view), 0);
        // The user is signed in but billing holds no purchase, so there is no toast, the server
        // balance stays 0 and the label stays 0.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, GameServer.getCoins("hash1"));
        assertEquals("0", ((TextView) activity.findViewById(R.id.text_coins)).getText().toString());
    }

    @Test
    public void purchaseIsRefusedAtTheSignatureCheckAndNothingConsumedOrCredited() {
        signIn("hash1");
        GameServer.setCoins("hash1", 50);
        // The store holds a purchase for 200_coins with its token, and the server balance is 50.
        StoreBilling.setPurchase("200_coins", "token-200");
        BuyCoinsActivity activity = start();
        tap(activity.findViewById(R.id.buy_coins_list_view), 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(50, GameServer.getCoins("hash1"));

        // Started again, the owned purchase is left out of the inventory: not consumed.
        start();
        // The purchase is still listed after the second start, and the balance is still 50.
        assertEquals(1, StoreBilling.getPurchases().size());
        assertEquals(50, GameServer.getCoins("hash1"));
    }

    @Test
    public void signedInScreenShowsBeforeTheSlowBalanceAnswerThenShowsIt() throws Exception {
        signIn("hash1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("account_email", "ann@mail.example").commit();
        GameServer.setCoins("hash1", 70);
        // A slow network: the balance request waits until the screen is shown, 10 s at most.
        CountDownLatch shown = new CountDownLatch(1);
        // Each AsyncTask now runs on its own thread, which waits on the latch for up to 10 s. The
        // balance request therefore cannot finish before the first check.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                shown.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            task.run();
        }).start());
        TextView coins = start().findViewById(R.id.text_coins);
        // The screen is already showing and the balance has not arrived, so the label still reads
        // 0.
        assertEquals("0", coins.getText().toString());
        // Releasing the latch lets the request run, and the poll waits until the label shows the
        // server's 70.
        shown.countDown();
        com.dravenex.drumpadsguru.PresetsActivityTest.waitFor(() -> coins.getText().toString().equals("70"));
    }

    @Test
    public void signingInStoresTheAccountAndItsHashAndShowsTheName() {
        BuyCoinsActivity activity = logIn(new GoogleSignInAccount("Ann", "ann@mail.example"), Activity.RESULT_OK, new Intent());

        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Ann", prefs.getString("account_name", "0"));
        // The stored hash must equal the one GameServer derives from the account's email.
        assertEquals(GameServer.userHash("ann@mail.example"), prefs.getString("userhash", "0"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The activity restarts itself, and the restarted screen shows the account name on row 4
        // in place of Log in.
        ListView list = start(restart).findViewById(R.id.buy_coins_list_view);
        assertEquals("Ann", text(list, 4, R.id.buy_coins_main_price));
    }

    @Test
    public void cancelledSignInStoresNoAccount() {
        BuyCoinsActivity activity = logIn(new GoogleSignInAccount("Cancel Me", "cancel@mail.example"), Activity.RESULT_CANCELED, null);

        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("0", prefs.getString("account_name", "0"));
        // After a cancelled result, both keys keep their "0" defaults.
        assertEquals("0", prefs.getString("userhash", "0"));
    }

    @Test
    public void earnCoinsAndPolicyOpenTheirPagesAndBackGoesToThePadScreen() {
        BuyCoinsActivity activity = start();
        // Rows 5 and 6 start view intents whose data is the page address.
        tap(activity.findViewById(R.id.buy_coins_list_view), 5);
        assertEquals("http://apps.example/earn_coins.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity.findViewById(R.id.buy_coins_list_view), 6);
        assertEquals("http://apps.example/privacy_policy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
