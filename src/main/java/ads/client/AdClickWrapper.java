/*
 * Adapts a click callback to the listener stub: each notifyEvent becomes one onAdClicked call on
 * the wrapped callback.
 */
package ads.client;

public final class AdClickWrapper extends AdClickListenerStub {

	private final AdClickCallback listener;

	public AdClickWrapper(AdClickCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void notifyEvent() {
		this.listener.onAdClicked();
	}
}
