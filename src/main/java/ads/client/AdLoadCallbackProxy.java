/*
 * Proxy for AdLoadCallback over an IBinder. Each call passes F0 a code that AdLoadCallbackStub.J5
 * handles: 1 for onAdLoaded, and 2 for onAdLoadFailed, whose parcel from H is first given to dh.e
 * together with the error.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.dh;

public final class AdLoadCallbackProxy extends ah implements AdLoadCallback {
    AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final void onAdLoaded() throws RemoteException {
        F0(1, H());
    }

    @Override
    public final void onAdLoadFailed(zze error) throws RemoteException {
        Parcel data = H();
        dh.e(data, error);
        F0(2, data);
    }
}
