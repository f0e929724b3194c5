/*
 * Implements AdapterInfoProvider over an IBinder. Code 1 returns a zzeh read with zzeh.CREATOR,
 * and code 2 returns an fa0 built from a strong binder in the reply; the codes match
 * LiteSdkInfoStub.J5.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.ea0;
import com.google.android.gms.internal.ads.fa0;

public final class LiteSdkInfoProxy extends ah implements AdapterInfoProvider {
	LiteSdkInfoProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
	}

	@Override
	public final zzeh getLiteSdkVersion() {
		Parcel reply = C0(1, H());
		zzeh version = (zzeh) dh.a(reply, zzeh.CREATOR);
		// The reply is recycled once the value has been read, so it must not be touched
		// afterwards.
		reply.recycle();
		return version;
	}

	@Override
	public final fa0 getAdapterCreator() {
		Parcel reply = C0(2, H());
		fa0 adapterCreator = ea0.K5(reply.readStrongBinder());
		reply.recycle();
		return adapterCreator;
	}
}
