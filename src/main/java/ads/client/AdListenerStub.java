/*
 * Receiving side of AdListener: J5 turns an incoming code back into the matching abstract
 * callback, using the numbering AdListenerProxy writes. Codes 2 and 8 first read an argument from
 * the parcel, either an int or a zze through dh.a with zze.CREATOR. Every handled code ends with
 * writeNoException and returns true. An unknown code returns false and leaves the reply untouched.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;

public abstract class AdListenerStub extends ch implements AdListener {
    public AdListenerStub() {
        // This descriptor string must equal the one AdListenerProxy passes to its superclass.
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    protected final boolean J5(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                int readInt = parcel.readInt();
                dh.c(parcel);
                onAdFailedToLoad(readInt);
                break;
            case 3:
                onAdClosed();
                break;
            case 4:
                onAdLeftApplication();
                break;
            case 5:
                onAdOpened();
                break;
            case 6:
                onAdClicked();
                break;
            case 7:
                onAdImpression();
                break;
            case 8:
                zze error = (zze) dh.a(parcel, zze.CREATOR);
                dh.c(parcel);
                onAdFailedToLoadInfo(error);
                break;
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }
}
