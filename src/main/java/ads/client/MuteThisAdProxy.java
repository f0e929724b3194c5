/*
 * Proxy for MuteThisAdListener on an IBinder: onMuteThisAd passes code 1 to F0, the only code that
 * MuteThisAdStub.J5 accepts.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ah;

public final class MuteThisAdProxy extends ah implements MuteThisAdListener {
    MuteThisAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void onMuteThisAd() throws RemoteException {
        F0(1, H());
    }
}
