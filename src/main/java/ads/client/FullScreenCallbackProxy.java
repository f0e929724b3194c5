/*
 * Maps each full-screen event to a code passed to F0: 1 for failed to show, which carries the zze,
 * 2 for shown, 3 for dismissed, 4 for impression and 5 for clicked. These are the codes
 * FullScreenCallbackStub.J5 dispatches on.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.dh;

public final class FullScreenCallbackProxy extends ah implements FullScreenContentListener {
	FullScreenCallbackProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		F0(3, H());
	}

	@Override
	public final void onAdImpression() {
		F0(4, H());
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		F0(2, H());
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(zze error) {
		// Only the failure call adds a payload: the error is written into the parcel from H()
		// before F0 runs with code 1.
		Parcel data = H();
		dh.e(data, error);
		F0(1, data);
	}

	@Override
	public final void onAdClicked() {
		F0(5, H());
	}
}
