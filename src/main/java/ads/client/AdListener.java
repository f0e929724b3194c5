/*
 * Binder callback interface for ad lifecycle events (click, load, impression, close, leaving the
 * application, opening) plus two failure callbacks, one taking a zze error object and one an int
 * code.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdListener extends IInterface {
    void onAdClicked() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdFailedToLoadInfo(zze error) throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
