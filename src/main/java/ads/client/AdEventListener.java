/*
 * Binder interface with a single callback, notifyEvent, taking no arguments.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdEventListener extends IInterface {
    void notifyEvent() throws RemoteException;
}
