package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.ch;

public abstract class MuteThisAdStub extends ch implements MuteThisAdListener {
    protected MuteThisAdStub() {
        super(null);
    }

    /**
     * A null binder gives null. A local object that already implements the listener is returned
     * directly; any other binder goes through MuteThisAdProxy.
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
