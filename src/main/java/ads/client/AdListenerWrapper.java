/*
 * Forwards ad-listener events to a c_2 listener and skips each event when that listener is null.
 * onAdClosed and onAdFailedToLoad(int) are empty, so closes and int-only failures go nowhere.
 * Failures carrying a zze are passed on as the result of error.B().
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zze;

import v3.c_2;

public final class AdListenerWrapper extends AdListenerStub {

	private final c_2 listener;

	public AdListenerWrapper(c_2 listener) {
		this.listener = listener;
	}

	@Override
	public final void onAdClicked() {
		c_2 listener = this.listener;
		if (listener != null) {
			listener.onAdClicked();
		}
	}

	@Override
	public final void onAdClosed() {
	}

	@Override
	public final void onAdFailedToLoad(int i) {
	}

	@Override
	public final void onAdLoaded() {
		// Event mapping used in this class: loaded to j, impression to l, left application to m,
		// opened to n, and failure to k.
		c_2 listener = this.listener;
		if (listener != null) {
			listener.j();
		}
	}

	@Override
	public final void onAdImpression() {
		c_2 listener = this.listener;
		if (listener != null) {
			listener.l();
		}
	}

	@Override
	public final void onAdLeftApplication() {
		c_2 listener = this.listener;
		if (listener != null) {
			listener.m();
		}
	}

	@Override
	public final void onAdOpened() {
		c_2 listener = this.listener;
		if (listener != null) {
			listener.n();
		}
	}

	@Override
	public final void onAdFailedToLoadInfo(zze error) {
		c_2 listener = this.listener;
		if (listener != null) {
			// Only listener is null-checked, so a null error throws here.
			listener.k(error.B());
		}
	}
}
