/*
 * Passes an IBinder and the correlation-id provider descriptor string to its superclass and adds
 * no methods.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ah;

public final class CorrelationIdProxy extends ah {
	CorrelationIdProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
	}
}
