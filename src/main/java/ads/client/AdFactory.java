/*
 * Declares the binder interface through which the client obtains ad objects: overlays, loader
 * builders, native-ad loaders and view delegates, video launchers, rewarded, inspector and search
 * objects, and the banner, interstitial, app-open and search AdManager variants. Every method
 * takes an l5.a_2 wrapper as its first argument, and most also take an fa0 adapter creator and an
 * int. The four AdManager creators share a zzq configuration, a String and an int, and only the
 * banner variant omits the adapter creator.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.hd0;
import com.google.android.gms.internal.ads.kj0;
import com.google.android.gms.internal.ads.pd0;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.internal.ads.u50;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.w50;

public interface AdFactory extends IInterface {

	AdOverlay createAdOverlay(l5.a_2 wrapper, int i);

	ag0 createAdLoaderBuilder(l5.a_2 wrapper, fa0 adapterCreator, int i);

	hd0 createNativeAdLoader(l5.a_2 wrapper, fa0 adapterCreator, int i);

	/**
	 * The only creator taking three wrappers; createOverlayView takes two.
	 */
	w10 createNativeAdViewDelegate(l5.a_2 wrapper, l5.a_2 wrapper2, l5.a_2 wrapper3);

	s10 createOverlayView(l5.a_2 wrapper, l5.a_2 wrapper2);

	/**
	 * The only creator that also takes a u50 listener.
	 */
	w50 createVideoLauncher(l5.a_2 wrapper, fa0 adapterCreator, int i, u50 listener);

	kj0 createRewardedVideoAdManager(l5.a_2 wrapper, fa0 adapterCreator, int i);

	AdManager createBannerAdManager(l5.a_2 wrapper, zzq config, String str, int i);

	AdManager createInterstitialAdManager(l5.a_2 wrapper, zzq config, String str, fa0 adapterCreator, int i);

	AdManager createAppOpenAdManager(l5.a_2 wrapper, zzq config, String str, fa0 adapterCreator, int i);

	AdManager createSearchAdManager(l5.a_2 wrapper, zzq config, String str, fa0 adapterCreator, int i);

	pd0 createRemoteConfig(l5.a_2 wrapper);

	pg0 createAdInspector(l5.a_2 wrapper, String str, fa0 adapterCreator, int i);

	SearchAdLoader createSearchAdLoader(l5.a_2 wrapper, String str, fa0 adapterCreator, int i);
}
