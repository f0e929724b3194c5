/*
 * Server-side Binder base that registers itself as the local interface for a descriptor. Incoming
 * calls are routed to dispatchTransaction once the caller's interface token has been checked.
 */
package auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Minimal base stub implementation for IInterface backed by an IBinder.
 */
public class InterfaceStub extends Binder implements IInterface {
  protected InterfaceStub(String interfaceName) {
    this.attachInterface(this, interfaceName);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  // Subclasses handle their own transaction codes here.
  protected boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) { throw null; }

  @Override
  public boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions that Binder answers itself; only
    // when it declines does the code reach dispatchTransaction.
    final boolean isInternalTransaction = code > IBinder.LAST_CALL_TRANSACTION;
    boolean handled;
    if (isInternalTransaction) {
      handled = super.onTransact(code, in, out, flags);
    } else {
      // enforceInterface throws SecurityException unless the parcel begins with this descriptor,
      // the token that ProxyBase.newRequestParcel writes.
      in.enforceInterface(this.getInterfaceDescriptor());
      handled = false;
    }
    return handled || dispatchTransaction(code, in, out, flags);
  }
}
