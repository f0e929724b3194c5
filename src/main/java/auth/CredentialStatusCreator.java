/*
 * Rebuilds a zzz from a parcel, holding the Credential read when a header's v value is 1 and
 * passing every other header to I.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zzz;

public final class CredentialStatusCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = d5.a_2.J(parcel);
		Credential credential = null;
		while (parcel.dataPosition() < end) {
			int header = d5.a_2.C(parcel);
			// With no header giving 1, zzz receives null; a repeated 1 keeps the last value read.
			if (d5.a_2.v(header) != 1) {
				d5.a_2.I(parcel, header);
			} else {
				credential = d5.a_2.o(parcel, header, Credential.CREATOR);
			}
		}
		d5.a_2.u(parcel, end);
		return new zzz(credential);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzz[size];
	}
}
