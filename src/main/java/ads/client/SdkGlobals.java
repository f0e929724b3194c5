/*
 * Keeps process-wide SDK objects in one instance built when the class loads. It holds an mk0, a
 * settings object made from seven newly created components, a zzcgv, a version string and a shared
 * Random. The static getters read that instance, so every caller gets the same objects.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.i0_2;
import com.google.android.gms.ads.internal.client.k0_2;
import com.google.android.gms.ads.internal.client.m0_2;
import com.google.android.gms.ads.internal.client.m_2;
import com.google.android.gms.internal.ads.bh0;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.ads.m30;
import com.google.android.gms.internal.ads.mk0;
import com.google.android.gms.internal.ads.zzcgv;

import java.util.Random;

public final class SdkGlobals {

	private static final SdkGlobals instance = new SdkGlobals();

	private final zzcgv versionConfig;
	private final mk0 generator;
	private final Random random;
	private final m_2 clientSettings;
	private final String version;

	protected SdkGlobals() {

		mk0 generator = new mk0();

		m_2 settings = new m_2(
				new m0_2(),
				new k0_2(),
				new i0_2(),
				new l30(),
				new bh0(),
				new ld0(),
				new m30()
		);

		// Taken from the static mk0.d() once, at class load; getVersion returns this stored string
		// without calling it again.
		String getVersion= mk0.d();

		// The arguments are fixed literals, so every process starts with the same values here.
		zzcgv versionConfig = new zzcgv(0, 223104000, true, false, false);

		// A single Random, seeded once at construction and shared by every getRandom caller.
		Random random = new Random();

		this.generator=generator;
		this.clientSettings = settings;
		this.version= getVersion;
		this.versionConfig = versionConfig;
		this.random= random;

	}

	public static m_2 getClientSettings() {
		return instance.clientSettings;
	}

	public static mk0 getGenerator() {
		return instance.generator;
	}

	public static zzcgv getVersionConfig() {
		return instance.versionConfig;
	}

	public static String getVersion() {
		return instance.version;
	}

	public static Random getRandom() {
		return instance.random;
	}
}
