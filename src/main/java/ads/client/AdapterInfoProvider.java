/*
 * Binder interface that returns a zzeh from getLiteSdkVersion and an fa0 from getAdapterCreator.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.internal.ads.fa0;

public interface AdapterInfoProvider extends IInterface {
    zzeh getLiteSdkVersion() throws RemoteException;

    fa0 getAdapterCreator() throws RemoteException;
}
