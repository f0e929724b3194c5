/*
 * Binder interface with a single method that receives a zzs paid event.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzs;

public interface OnPaidEventListener extends IInterface {
	void onPaidEvent(zzs paidEvent);
}
