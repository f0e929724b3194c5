/*
 * Passes load results to a v3.d_2 callback: a successful load hands over the object given at
 * construction, while a failure passes error.B().
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zze;

public final class ObjectCallbackWrapper extends AdLoadCallbackStub {

	private final v3.d_2 callback;
	private final Object object;

	public ObjectCallbackWrapper(v3.d_2 callback, Object obj) {
		this.callback = callback;
		this.object = obj;
	}

	@Override
	public final void onAdLoaded() {
		v3.d_2 callback = this.callback;
		if (callback != null) {
			Object obj = this.object;
			// The success call is dropped when either the callback or the stored object is null.
			if (obj != null) {
				callback.b(obj);
			}
		}
	}

	@Override
	public final void onAdLoadFailed(zze error) {
		v3.d_2 callback = this.callback;
		if (callback != null) {
			callback.a(error.B());
		}
	}
}
