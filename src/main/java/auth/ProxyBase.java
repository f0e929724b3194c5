/*
 * Client-side Binder proxy base. Callers get a request parcel from newRequestParcel, write their
 * arguments into it, then pass it to transactAndCheck, which sends it and rethrows any exception
 * the remote side wrote into the reply.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for IInterface Binder Proxy implementations.
 */
public class ProxyBase implements IInterface {
  private final IBinder remote;

  private final String descriptor;

  protected ProxyBase(IBinder remote, String interfaceDescriptor) {
    this.remote = remote;
    this.descriptor = interfaceDescriptor;
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  protected final void transactAndCheck(int code, Parcel in) throws RemoteException {
    Parcel out = Parcel.obtain();
    try {
      remote.transact(code, in, out, 0);
      out.readException();
    } finally {
      // Both parcels are recycled here, so the caller must not touch in after this call, even when
      // transact throws.
      in.recycle();
      out.recycle();
    }
  }

  protected final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }
}
