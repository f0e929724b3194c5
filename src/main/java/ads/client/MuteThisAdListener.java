/*
 * Binder interface with a single callback, onMuteThisAd, taking no arguments.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdListener extends IInterface {
    void onMuteThisAd() throws RemoteException;
}
