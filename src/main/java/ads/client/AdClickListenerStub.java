/*
 * Maps transaction code 1 to notifyEvent and writes an exception-free reply; subclasses supply
 * notifyEvent.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ch;

public abstract class AdClickListenerStub extends ch implements AdEventListener {
	public AdClickListenerStub() {
		super("com.google.android.gms.ads.internal.client.IAdClickListener");
	}

	@Override
	protected final boolean J5(int i, Parcel parcel, Parcel parcel2, int i2) {
		// Any other code returns false and writes nothing to the reply.
		if (i != 1) {
			return false;
		}
		notifyEvent();
		parcel2.writeNoException();
		return true;
	}
}
