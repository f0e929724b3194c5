/*
 * Builds a value with v3.h_2.a from a paid event's d, e and f fields and passes it to the listener
 * when that listener is not null.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zzs;

public final class PaidEventForwarder extends OnPaidEventStub {

	private final v3.p_2 listener;

	public PaidEventForwarder(v3.p_2 listener) {
		this.listener = listener;
	}

	@Override
	public final void onPaidEvent(zzs paidEvent) {
		v3.p_2 listener = this.listener;
		if (listener != null) {
			listener.a(v3.h_2.a(paidEvent.d, paidEvent.e, paidEvent.f));
		}
	}
}
