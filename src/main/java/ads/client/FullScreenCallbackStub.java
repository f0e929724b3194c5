/*
 * Dispatches codes 1 to 5 from J5 to the FullScreenContentListener methods, the reverse of the
 * mapping FullScreenCallbackProxy uses. Unknown codes return false without writing a reply.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;

public abstract class FullScreenCallbackStub extends ch implements FullScreenContentListener {
	public FullScreenCallbackStub() {
		super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
	}

	@Override
	protected final boolean J5(int i, Parcel parcel, Parcel parcel2, int i2) {
		if (i != 1) {
			if (i != 2) {
				if (i != 3) {
					if (i != 4) {
						if (i != 5) {
							return false;
						}
						onAdClicked();
					} else {
						onAdImpression();
					}
				} else {
					onAdDismissedFullScreenContent();
				}
			} else {
				onAdShowedFullScreenContent();
			}
		} else {
			// Code 1 is the only one that reads a payload: the zze is taken from parcel and dh.c
			// runs before the listener call.
			zze error = (zze) dh.a(parcel, zze.CREATOR);
			dh.c(parcel);
			onAdFailedToShowFullScreenContent(error);
		}
		// Every handled code writes an exception-free reply and returns true.
		parcel2.writeNoException();
		return true;
	}
}
