/*
 * Handles paid events by code and turns IBinders into OnPaidEventListener instances. Code 1 reads
 * a zzs with zzs.CREATOR, calls onPaidEvent and writes an exception-free reply; any other code
 * returns false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;

public abstract class OnPaidEventStub extends ch implements OnPaidEventListener {

	public OnPaidEventStub() {
		super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
	}

	/**
	 * A null binder gives null, and a local object implementing the interface is returned as it
	 * is; anything else is wrapped in a new OnPaidEventProxy.
	 */
	public static OnPaidEventListener asInterface(IBinder iBinder) {
		OnPaidEventListener onPaidEventListener;
		if (iBinder != null) {
			IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
			if (queryLocalInterface instanceof OnPaidEventListener) {
				onPaidEventListener = (OnPaidEventListener) queryLocalInterface;
			} else {
				onPaidEventListener = new OnPaidEventProxy(iBinder);
			}
		} else {
			onPaidEventListener = null;
		}
		return onPaidEventListener;
	}

	@Override
	protected final boolean J5(int i, Parcel parcel, Parcel parcel2, int i2) {
		if (i == 1) {
			zzs paidEvent = (zzs) dh.a(parcel, zzs.CREATOR);
			// dh.c runs after the payload is read and before the listener is called.
			dh.c(parcel);
			onPaidEvent(paidEvent);
			parcel2.writeNoException();
			return true;
		}
		return false;
	}
}
