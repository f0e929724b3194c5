/*
 * Adapts full-screen events to a v3.k_2 callback and ignores every event when the callback is
 * null. Dismissed goes to b, impression to d, shown to e, clicked to a, and a failed show goes to
 * c with error.y().
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zze;

public final class FullScreenCallbackWrapper extends FullScreenCallbackStub {

	private final v3.k_2 callback;

	public FullScreenCallbackWrapper(v3.k_2 callback) {
		this.callback = callback;
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		v3.k_2 callback = this.callback;
		if (callback != null) {
			callback.b();
		}
	}

    @Override
    public final void onAdImpression() {
        v3.k_2 callback = this.callback;
        if (callback != null) {
            callback.d();
        }
    }

	@Override
	public final void onAdShowedFullScreenContent() {
		v3.k_2 callback = this.callback;
		if (callback != null) {
			callback.e();
		}
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(zze error) {
		v3.k_2 callback = this.callback;
		if (callback != null) {
			// error.y() is called only when callback is non-null, so a null error throws only
			// then; this uses y() rather than the B() that the load-failure wrappers pass on.
			callback.c(error.y());
		}
	}

	@Override
	public final void onAdClicked() {
		v3.k_2 callback = this.callback;
		if (callback != null) {
			callback.a();
		}
	}
}
