package com.dravenex.drumpadsguru.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import billing.StoreBilling;

/**
 * Talks to the store's in-app billing service: set-up, owned purchases, purchase and consumption.
 * Results are delivered on the main thread.
 */
public class IabHelper {
    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    boolean disposed;
    Handler handler = new Handler(Looper.getMainLooper());

    /** The store stand-in signs nothing, so the public key is not needed to check purchases. */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final SetupFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new IabResult(StoreBilling.RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        IabResult result = new IabResult(StoreBilling.RESULT_OK, "Inventory refresh successful.");
        try {
            for (String data : StoreBilling.getPurchases()) {
                Purchase purchase = new Purchase(data);
                inventory.purchases.put(purchase.getSku(), purchase);
            }
        } catch (JSONException e) {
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
     * with no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) {
        String data = StoreBilling.buy(act.getPackageName(), sku, extraData);
        if (data == null) {
            listener.onPurchaseFinished(new IabResult(StoreBilling.RESULT_USER_CANCELED,
                    "Purchase not paid: " + sku), null);
            return;
        }
        try {
            listener.onPurchaseFinished(new IabResult(StoreBilling.RESULT_OK, "Success"), new Purchase(data));
        } catch (JSONException e) {
            listener.onPurchaseFinished(new IabResult(StoreBilling.RESULT_ITEM_NOT_OWNED,
                    "Bad purchase data: " + e), null);
        }
    }

    /** Purchases are answered without an activity result, so none is handled here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    private void post(Runnable runnable) {
        if (!disposed) handler.post(runnable);
    }
}
