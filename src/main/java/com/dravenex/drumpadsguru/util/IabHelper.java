package com.dravenex.drumpadsguru.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import billing.StoreBilling;

/**
 * Talks to the store's in-app billing service: set-up, owned purchases, purchase and consumption.
 * Results are delivered on the main thread.
 */
public class IabHelper {
    /**
     * Called on the main thread. Here the result is always RESULT_OK.
     */
    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    /**
     * The inventory holds only the purchases whose signatures verified.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * purchase is non-null only when result is RESULT_OK.
     */
    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * The arguments come as purchase, then result, which is the reverse of the other listeners.
     */
    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** The response of a purchase whose signature does not verify. */
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;

    /**
     * Once set, post drops results that have not been posted yet. Runnables already queued still
     * run.
     */
    boolean disposed;
    /**
     * Bound to the main looper, so posted listeners run on the UI thread whatever thread calls
     * this helper.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /** The app's public key (X.509, Base64) that the store's purchase signatures are checked with. */
    String signatureBase64;

    /**
     * The context is not kept. The key is decoded again on every verification.
     */
    public IabHelper(Context context, String base64PublicKey) {
        signatureBase64 = base64PublicKey;
    }

    public void startSetup(final SetupFinishedListener listener) {
        // There is nothing to connect to. Posting still makes the listener run after startSetup
        // returns, as an asynchronous set-up would.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new IabResult(StoreBilling.RESULT_OK, "Setup successful."));
            }
        });
    }

    /**
     * The store is read in the calling thread. Only the delivery to the listener is posted.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        IabResult result = new IabResult(StoreBilling.RESULT_OK, "Inventory refresh successful.");
        try {
            // Each entry is {purchase data JSON, its Base64 signature}.
            for (String[] owned : StoreBilling.getPurchases()) {
                // An owned purchase whose signature does not verify is left out.
                if (!verifyPurchase(owned[0], owned[1])) continue;
                Purchase purchase = new Purchase(owned[0]);
                inventory.purchases.put(purchase.getSku(), purchase);
            }
        } catch (JSONException e) {
            // One unreadable purchase ends the loop. The inventory keeps the purchases read before
            // it, and the result is a failure.
            result = new IabResult(StoreBilling.RESULT_ITEM_NOT_OWNED, "Bad purchase data: " + e);
        }
        final IabResult queryResult = result;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(queryResult, inventory);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        // The consume runs in the calling thread; only its result is posted.
        final int response = StoreBilling.consume(purchase.getToken());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, new IabResult(response,
                        response == StoreBilling.RESULT_OK ? "Successful consume of sku " + purchase.getSku()
                                : "Error consuming sku " + purchase.getSku()));
            }
        });
    }

    /**
     * The store answers a purchase at once: a purchase that is not paid finishes as cancelled
     * with no purchase, and one whose signature does not verify as a failure with no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) {
        // bought is {purchase data, signature}, or null when not paid. requestCode is not used.
        // The listener is called directly, before this returns, and dispose does not stop it.
        String[] bought = StoreBilling.buy(act.getPackageName(), sku, extraData);
        if (bought == null) {
            listener.onPurchaseFinished(new IabResult(StoreBilling.RESULT_USER_CANCELED,
                    "Purchase not paid: " + sku), null);
            return;
        }
        if (!verifyPurchase(bought[0], bought[1])) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                    "Signature verification failed for sku " + sku), null);
            return;
        }
        try {
            // Signed data that is not a JSON object still throws here, after verification has
            // passed.
            listener.onPurchaseFinished(new IabResult(StoreBilling.RESULT_OK, "Success"), new Purchase(bought[0]));
        } catch (JSONException e) {
            listener.onPurchaseFinished(new IabResult(StoreBilling.RESULT_ITEM_NOT_OWNED,
                    "Bad purchase data: " + e), null);
        }
    }

    /** Purchases are answered without an activity result, so none is handled here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // false tells the caller that the activity result is not a billing result.
        return false;
    }

    /** Whether the store's signature (SHA1withRSA, Base64) of the purchase data verifies with the app's key. */
    boolean verifyPurchase(String data, String signature) {
        try {
            // A bad key, bad Base64 or malformed signature returns false instead of throwing.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT))));
            // The exact UTF-8 bytes of the data as received are checked. Reformatting the JSON
            // first would fail verification.
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public void dispose() {
        // Already queued runnables are not removed from the handler.
        disposed = true;
    }

    private void post(Runnable runnable) {
        // dispose is checked when a result is posted, not when it runs.
        if (!disposed) handler.post(runnable);
    }
}
