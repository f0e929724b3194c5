/*
 * Receiving side of AdLoadCallback: J5 maps code 1 to onAdLoaded and code 2 to onAdLoadFailed,
 * reading the zze error through dh.a with zze.CREATOR. It then writes a no-exception reply and
 * returns true. Any other code returns false without writing to the reply.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;

public abstract class AdLoadCallbackStub extends ch implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    protected final boolean J5(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            zze error = (zze) dh.a(parcel, zze.CREATOR);
            dh.c(parcel);
            onAdLoadFailed(error);
        } else {
            onAdLoaded();
        }

        reply.writeNoException();
        return true;
    }
}
