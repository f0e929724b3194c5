/*
 * Serves AdapterInfoProvider calls by code, 1 for the version and 2 for the adapter creator, and
 * turns an IBinder into an AdapterInfoProvider through asInterface.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.fa0;

public abstract class LiteSdkInfoStub extends ch implements AdapterInfoProvider {
	public LiteSdkInfoStub() {
		super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
	}

	/**
	 * Returns null for a null binder and the local object when queryLocalInterface finds one
	 * implementing AdapterInfoProvider; otherwise it returns a new LiteSdkInfoProxy around the
	 * binder.
	 */
	public static AdapterInfoProvider asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
		if (queryLocalInterface instanceof AdapterInfoProvider) {
			return (AdapterInfoProvider) queryLocalInterface;
		}
		return new LiteSdkInfoProxy(iBinder);
	}

	@Override
	protected final boolean J5(int i, Parcel parcel, Parcel parcel2, int i2) {
		if (i != 1) {
			if (i != 2) {
				// Codes other than 1 and 2 return false and write no reply.
				return false;
			}
			fa0 adapterCreator = getAdapterCreator();
			// writeNoException is written before the result, so the reply carries the status first
			// and the value after it.
			parcel2.writeNoException();
			dh.g(parcel2, adapterCreator);
		} else {
			zzeh liteSdkVersion = getLiteSdkVersion();
			parcel2.writeNoException();
			dh.f(parcel2, liteSdkVersion);
		}
		return true;
	}
}
