package com.dravenex.drumpadsguru.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its callback when the store broadcasts that the purchases changed. */
public class PurchaseReceiver extends BroadcastReceiver {
    public interface Callback {
        void onPurchasesUpdated();
    }

    /**
     * Called on the main thread for each broadcast received.
     */
    private final Callback callback;

    public PurchaseReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read. Any broadcast this receiver is registered for triggers the
        // callback.
        callback.onPurchasesUpdated();
    }
}
