/*
 * Receiving side of MuteThisAdListener: J5 accepts only code 1, calls onMuteThisAd and writes a
 * no-exception reply; any other code returns false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ch;

public abstract class MuteThisAdStub extends ch implements MuteThisAdListener {
    protected MuteThisAdStub() {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    protected final boolean J5(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onMuteThisAd();
        reply.writeNoException();
        return true;
    }

    /**
     * Returns null for a null binder, the local object when queryLocalInterface finds a
     * MuteThisAdListener in this process, and otherwise a MuteThisAdProxy that wraps the binder.
     */
    public static MuteThisAdListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
        if (queryLocalInterface instanceof MuteThisAdListener) {
            return (MuteThisAdListener) queryLocalInterface;
        }
        return new MuteThisAdProxy(iBinder);
    }
}
