/*
 * Binder callback interface that reports either a successful ad load or a failure carrying a zze
 * error.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoadCallback extends IInterface {
    void onAdLoaded() throws RemoteException;

    void onAdLoadFailed(zze error) throws RemoteException;
}
