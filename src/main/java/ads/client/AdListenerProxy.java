/*
 * Sends AdListener callbacks across an IBinder under the IAdListener descriptor. Each method
 * passes F0 a code that AdListenerStub.J5 maps back to the same callback: 1 loaded, 2 failed with
 * an int, 3 closed, 4 left application, 5 opened, 6 clicked, 7 impression, and 8 failed with a
 * zze.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.dh;

public final class AdListenerProxy extends ah implements AdListener {
    AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdClicked() throws RemoteException {
        F0(6, H());
    }

    @Override
    public final void onAdLoaded() throws RemoteException {
        F0(1, H());
    }

    @Override
    public final void onAdImpression() throws RemoteException {
        F0(7, H());
    }

    @Override
    public final void onAdClosed() throws RemoteException {
        F0(3, H());
    }

    @Override
    public final void onAdLeftApplication() throws RemoteException {
        F0(4, H());
    }

    @Override
    public final void onAdOpened() throws RemoteException {
        F0(5, H());
    }

    @Override
    public final void onAdFailedToLoadInfo(zze error) throws RemoteException {
        // Unlike the no-argument calls, this one hands the parcel from H and the error to dh.e
        // before passing the parcel to F0 with code 8.
        Parcel data = H();
        dh.e(data, error);
        F0(8, data);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) throws RemoteException {
        Parcel data = H();
        data.writeInt(errorCode);
        F0(2, data);
    }
}
