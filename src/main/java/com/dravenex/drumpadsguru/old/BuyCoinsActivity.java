/*
 * Runs the coin shop screen: it lists four coin packs plus rows for signing in, earning coins and
 * the privacy policy, and handles purchases and Google sign-in. onCreate reads preferences,
 * fetches the server coin balance, builds seven parallel row arrays for the adapter, and sets up
 * the sign-in client and the billing helper. Billing runs as a chain: setup, then broadcast
 * receiver registration, then an inventory query that consumes one owned pack. A purchase goes
 * through purchaseListener and then verifyPurchase, which sends the token to the server. Sign-in
 * results come back through onActivityResult and restart the screen; onDestroy nulls
 * billingHelper, and every billing callback checks for that before it acts.
 */
package com.dravenex.drumpadsguru.old;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.util.AppUtils;
import com.dravenex.drumpadsguru.util.IabHelper;
import com.dravenex.drumpadsguru.util.IabResult;
import com.dravenex.drumpadsguru.util.Inventory;
import com.dravenex.drumpadsguru.util.Purchase;
import com.dravenex.drumpadsguru.util.PurchaseReceiver;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.ExecutionException;

import ui.lists.BuyCoinsAdapter;
import sellebex.remote.AccountCheckTask;
import sellebex.remote.CoinAmountTask;
import sellebex.remote.VerifyPurchaseTask;

/**
 * Implementing PurchaseReceiver.Callback lets the registered receiver call onPurchasesUpdated, and
 * OnConnectionFailedListener is needed because the activity passes itself to enableAutoManage.
 */
public class BuyCoinsActivity extends FragmentActivity implements PurchaseReceiver.Callback, GoogleApiClient.OnConnectionFailedListener {

    Button backButton;
    TextView coinsText;

    BuyCoinsAdapter adapter;
    Context context;
    Intent videoIntent;
    SharedPreferences prefs;

    ListView listView;
    private GoogleApiClient apiClient;
    boolean billingReady=false;
    String logTag = "inapp";
    IabHelper billingHelper;
    PurchaseReceiver billingReceiver;

    String[] titles;
    String[] bonusAmounts;
    String[] subtitles;
    String[] bonusSigns;
    String[] prices;

    /**
     * The string "0" stands for "not signed in"; loadAccount, buildItems and the row 4 click
     * handler all compare against it.
     */
    private String accountName = "0";
    private String accountEmail = "0";
    private String userHash="";
    private String coinAmount = "";
    private final String defaultValue = "1";
    /**
     * The same constant goes to launchPurchaseFlow and is checked in isAuthentic, so a purchase
     * passes only if its payload matches it exactly.
     */
    private static final String DEVELOPER_PAYLOAD = "A5sOwDpFfp0VDwR1YS82SwR7yO2HWF6u4ZyjPJym";

    /**
     * Must run after initViews, because it reads prefs and the coin task writes to coinsText. It
     * only replaces the "0" defaults when a stored value exists. The server balance is fetched
     * only when an email is stored.
     */
    void loadAccount(){
        if(!prefs.getString("account_name", "0").equals("0")){
            accountName = prefs.getString("account_name", "0");
            Log.d("sign", accountName);
        }

        if(!prefs.getString("account_email", "0").equals("0")) {
            accountEmail = prefs.getString("account_email", "0");
            // check coins
            new CoinAmountTask(this, prefs.getString("userhash", "0")) {
                // The task asks the server on its background thread and hands the amount to the
                // main thread here. A null result falls back to the last amount cached under
                // "coin_amount".
                @Override
                protected void onPostExecute(String amount) {
                    coinAmount = amount;
                    Log.d("sign", "coinAmount from server " + coinAmount);

                    if (coinAmount != null) {
                        coinsText.setText(coinAmount);
                        Log.d("sign", "coinAmount from server " + coinAmount);
                    } else {
                        coinAmount = prefs.getString("coin_amount", "0");
                        coinsText.setText(prefs.getString("coin_amount","0"));
                        Log.d("sign", "coinAmount from shared prefs " + coinAmount);
                    }
                }
            }.execute();

        }
    }

    /**
     * Fills seven parallel arrays whose indexes must line up with the images array in onCreate and
     * with the click positions. Because it reads accountName, it has to run after loadAccount.
     * When signed out, row 4 is a sign-in row showing "+100" free. When signed in, row 4 shows the
     * account name with no bonus.
     */
    void buildItems(){

        if(accountName.equals("0")){
            titles = new String[]{"100", "200", "400", "800", getString(R.string.buy_coins_log_in),
                    getString(R.string.earn_coins), getString(R.string.policy)};
            subtitles = new String[]{"", getString(R.string.buy_coins_free), getString(R.string.buy_coins_free),
                    getString(R.string.buy_coins_free), getString(R.string.buy_coins_free), "", ""};
            bonusSigns = new String[]{"", "+", "+", "+", "+", "", ""};
            bonusAmounts = new String[]{"", "50", "150", "250", "100", "", ""};
        }else{
            titles = new String[]{"100", "200", "400", "800", accountName,
                    getString(R.string.earn_coins), getString(R.string.policy)};
            subtitles = new String[]{"", getString(R.string.buy_coins_free), getString(R.string.buy_coins_free),
                    getString(R.string.buy_coins_free), "", "", ""};
            bonusSigns = new String[]{"", "+", "+", "+", "", "", ""};
            bonusAmounts = new String[]{"", "50", "150", "250", "", "", ""};
        }
        // The price column is filled only for the four coin pack rows; rows 4 to 6 get empty
        // strings.
        prices = new String[]{getString(R.string.buy_coins_price_100), getString(R.string.buy_coins_price_200),
                getString(R.string.buy_coins_price_400), getString(R.string.buy_coins_price_800), "", "", ""};

    }

    /**
     * Sets prefs first, since loadAccount, buildItems and startPurchase all read it afterwards.
     */
    void initViews(){
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        backButton = findViewById(R.id.buy_coins_back_to_menu);
        coinsText = findViewById(R.id.text_coins);

        // The field is read once here, so a hash stored later is seen only after the activity is
        // recreated, as handleSignInResult does.
        userHash = prefs.getString("userhash","nohash");
        videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/earn_coins.html"));

        context=this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coins);

        initViews();
        loadAccount();

        // The drawable order defines the row order: packs 100, 200, 400, 800, then sign-in, earn
        // video and policy, matching the switch below.
        Integer[] images = new Integer[]{R.drawable.buy_coins_100, R.drawable.buy_coins_200, R.drawable.buy_coins_400, R.drawable.buy_coins_800, R.drawable.login, R.drawable.buy_coins_watch_video, R.drawable.buy_coins_policy};

        buildItems();

        adapter = new BuyCoinsAdapter(this, images, titles, bonusSigns,
                bonusAmounts, prices, subtitles);

        listView=findViewById(R.id.buy_coins_list_view);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Positions 0 to 3 map straight to the four SKUs, so tapping the third row
                // (position 2) buys "400_coins". Positions beyond 6 fall through with no action.
                switch (position){
                    case 0:
                        startPurchase("100_coins");
                        break;
                    case 1:
                        startPurchase("200_coins");
                        break;
                    case 2:
                        startPurchase("400_coins");
                        break;
                    case 3:
                        startPurchase("800_coins");
                        break;
                    case 4:
                        // Once signed in, tapping row 4 does nothing. When signed out, it starts
                        // sign-in only if AppUtils reports a network, and otherwise shows a toast.
                        if(accountName.equals("0")) {
                            boolean isConnected = AppUtils.isNetworkAvailable(context);

                            if (isConnected)
                                startSignIn();
                            else
                                Toast.makeText(context, getString(R.string.connection_detector_no_internet), Toast.LENGTH_SHORT).show();
                        }
                            break;
                    case 5:
                        startActivity(videoIntent);
                        break;
                    case 6:
                        String url = "http://apps.example/privacy_policy.html";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                }

            }
        });

        // Google sign-in
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // unresolvable failures to onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // in-app purchase
        String base64EncodedPublicKey =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkP4eMr4T8Vg2RM3KryiacpSr7Au1YDJgxrFOZb274ogSFBjlbuONBsPx+JTKCMn4EZLKy22jwXpDB73sgxnIqcfj5NEeVArKWTvdKbx0w7Iutu2+SyIIG76I3rPr8pc08Ofw/YoO/ogFtx2jo8by3uVE5jLlGkulaSgI5WkDlnsxPWe7ktPb66mSswucNWLAACjmb63sdRYWhfBHLjvfry95RBGrMBP2g8X1FTmIK3AxokOepYwoGMFJLyaziTBZDTGiRLi7es55iB/ynoC1J9CZoC6wsXWKe1gkbInwNqhdl0QIgsIWJzzeIkePoDFE3e4EzF5ri9o3Zi3gjw3NFQIDAQAB";
        // The helper is built from the encoded key string above; it is used only after the
        // asynchronous setup below finishes.
        billingHelper = new IabHelper(this, base64EncodedPublicKey);
        Log.d(logTag, "Starting setup.");

        // If setup fails, the listener returns before the receiver is created, so billingReceiver
        // stays null; onDestroy checks for that before unregistering.
        billingHelper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                Log.d(logTag, "Setup finished.");

                if (!result.isSuccess()) {
                    Log.d(logTag, "Problem setting up In-app Billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // Listen for broadcasts about updated purchases while this screen is alive.
                billingReceiver = new PurchaseReceiver(BuyCoinsActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The receiver is registered only after billing works, so onPurchasesUpdated can
                // always assume the helper was set up at that point.
                registerReceiver(billingReceiver, broadcastFilter);

                // Billing is set up, now query the owned items.
                Log.d(logTag, "Setup successful. Querying inventory.");
                billingHelper.queryInventoryAsync(queryListener);
            }
        });
    }

    /**
     * Consumes at most one pack per query, checking 100, 200, 400 and 800 in that order and
     * returning after the first authentic one. For example, with owned 200 and 800 packs, this
     * query consumes only 200. The 800 pack waits for the next query, which the purchases-updated
     * broadcast triggers through onPurchasesUpdated. Packs whose payload fails isAuthentic are
     * skipped, not consumed.
     */
    IabHelper.QueryInventoryFinishedListener queryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(logTag, "Query inventory finished.");
            if (billingHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {
                Log.d(logTag, "Failed to query inventory: " + result);
                return;
            }

            Log.d(logTag, "Query inventory was successful.");

            // consume the first owned coin pack, if any
            Purchase coins100 =  inventory.getPurchase("100_coins");
            if (coins100 != null && isAuthentic(coins100)){
                Log.d(logTag, "We have 100 coins. Consuming it.");
                billingHelper.consumeAsync(inventory.getPurchase("100_coins"), consumeListener);
                return;
            }

            Purchase coins200 =  inventory.getPurchase("200_coins");
            if (coins200 != null && isAuthentic(coins200)){
                Log.d(logTag, "We have 200 coins. Consuming it.");
                billingHelper.consumeAsync(inventory.getPurchase("200_coins"), consumeListener);
                return;
            }

            Purchase coins400 =  inventory.getPurchase("400_coins");
            if (coins400 != null && isAuthentic(coins400)){
                Log.d(logTag, "We have 400 coins. Consuming it.");
                billingHelper.consumeAsync(inventory.getPurchase("400_coins"), consumeListener);
                return;
            }

            Purchase coins800 =  inventory.getPurchase("800_coins");
            if (coins800 != null && isAuthentic(coins800)){
                Log.d(logTag, "We have 800 coins. Consuming it.");
                billingHelper.consumeAsync(inventory.getPurchase("800_coins"), consumeListener);
            }
        }
    };

    /**
     * A purchase starts only when a "userhash" preference other than "0" exists. Request code
     * 10001 is how the helper recognises the result later, when onActivityResult hands every
     * result to handleActivityResult.
     */
    void startPurchase(String sku){

        if (!prefs.getString("userhash", "0").equals("0")) {
            billingHelper.launchPurchaseFlow(this, sku, 10001, purchaseListener, DEVELOPER_PAYLOAD);
        }else
            Toast.makeText(context, getString(R.string.buy_coins_please_login), Toast.LENGTH_SHORT).show();

    }

    // the developer payload must match the one sent when the purchase flow was launched
    boolean isAuthentic(Purchase purchase){
        if (purchase == null) return false;
        String payload = purchase.getDeveloperPayload();
        // Calling equals on the constant makes a null payload return false instead of throwing.
        return DEVELOPER_PAYLOAD.equals(payload);
    }

    /**
     * Checks run in order: helper disposed, then result failure, then payload authenticity, then
     * SKU. Only a purchase that passes all four reaches server verification.
     */
    IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(logTag, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                Log.d(logTag, "Error purchasing: " + result);
                return;
            }
            else if (!isAuthentic(purchase)) {
                Toast.makeText(context, "Error purchasing. Authenticity verification failed.", Toast.LENGTH_SHORT).show();
                Log.d(logTag, "Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(logTag, "Purchase successful.");

            Log.d(logTag, "Token received.");
            // The SKU is accepted only if it is one of the four pack ids; any other id, such as
            // "500_coins", makes the listener return without verifying.
            String sku="";

            if (purchase.getSku().equals("100_coins")) {
                sku="100_coins";
            }

            else if (purchase.getSku().equals("200_coins")) {
                sku="200_coins";
            }

            else if (purchase.getSku().equals("400_coins")) {
                sku="400_coins";
            }

            else if (purchase.getSku().equals("800_coins")) {
                sku="800_coins";
            }
            else {
                return;
            }

            // verification on server
            verifyPurchase(purchase.getToken(), sku);
        }
    };

    /**
     * Waits on the calling thread for the server task through get(). An answer of exactly "1"
     * counts as success and shows whatever balance is cached under "coin_amount". Any other answer
     * shows the failure toast. An interrupt or execution error is only logged, so the user sees no
     * message.
     */
    private void verifyPurchase(String token, String sku){
        try {
            Log.d(logTag, "Start verification.");
            String result = new VerifyPurchaseTask(context, token, userHash, sku).execute().get();

            if(result.equals("1")){
                Log.d(logTag, "Verification success.");
                Toast.makeText(context, getString(R.string.buy_coins_purchase_verify_success), Toast.LENGTH_SHORT).show();
                coinsText.setText(prefs.getString("coin_amount", "0"));
            }else{
                Toast.makeText(context, getString(R.string.buy_coins_purchase_verify_failed), Toast.LENGTH_SHORT).show();
            }

        }catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            Log.d(logTag, e.toString());
        }
    }

    /**
     * Only logs the outcome of consumption. Coins are not credited or changed anywhere in this
     * listener.
     */
    IabHelper.ConsumeFinishedListener consumeListener = new IabHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(logTag, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isSuccess()) {
                Log.d(logTag, "Consumption successful. Provisioning.");
            }
            else {
                Log.d(logTag, "Error while consuming: " + result);
            }

            // End consumption flow.
            Log.d(logTag, "End consumption flow.");
        }
    };

    /**
     * Takes a View so it can serve as a click handler. It starts MainActivity without finishing
     * this activity.
     */
    public void backToMainMenu(View v){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
    }

    /**
     * Each broadcast re-queries the inventory. Because the query consumes just one pack, repeated
     * broadcasts are what drain several owned packs one at a time.
     */
    @Override
    public void onPurchasesUpdated() {
        Log.d(logTag, "Received broadcast notification. Querying inventory.");
        billingHelper.queryInventoryAsync(queryListener);
    }

    /**
     * Sign-in results use code 9001, which matches startSignIn. Every result, sign-in ones
     * included, is then also offered to the billing helper, which picks out its own purchase
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9001) {
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        }

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(logTag, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * The result comes back in onActivityResult under the same code 9001, where handleSignInResult
     * reads it.
     */
    private void startSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * Stores the display name and email with commit(), which writes synchronously, so the values
     * are saved before the activity restarts. It then waits for the account check through get().
     * For any answer other than "1", the activity restarts itself with finish() and startActivity,
     * so onCreate runs loadAccount and buildItems again with the new preferences. A failed sign-in
     * changes nothing.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(logTag, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            prefs.edit().putString("account_name", acct.getDisplayName()).commit();
            prefs.edit().putString("account_email", acct.getEmail()).commit();

            try {
                // This local variable shadows the userHash field, so the field keeps its value
                // from initViews until the activity is recreated.
                String userHash = new AccountCheckTask(this, acct.getEmail()).execute().get();

                // unless the server answered "1", refresh activity, in order to draw user with correct shared prefs
                if (!"1".equals(userHash)) {
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }

            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * super is not called, so this activity is not finished; pressing Back opens MainActivity on
     * top of it instead.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The receiver is unregistered only if setup got far enough to create it. Nulling
     * billingHelper after dispose makes any late billing callback exit at its null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingReceiver != null) {
            unregisterReceiver(billingReceiver);
        }

        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

}
