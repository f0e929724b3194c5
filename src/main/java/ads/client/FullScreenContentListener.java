/*
 * Binder interface for five full-screen ad events, implemented by FullScreenCallbackProxy, which
 * encodes each event as a code, and by FullScreenCallbackStub, which decodes them.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface FullScreenContentListener extends IInterface {

	void onAdClicked();

	void onAdDismissedFullScreenContent();

	void onAdFailedToShowFullScreenContent(zze error);

	void onAdImpression();

	void onAdShowedFullScreenContent();
}
