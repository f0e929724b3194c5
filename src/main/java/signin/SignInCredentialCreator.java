/*
 * Rebuilds a SignInCredential from a parcel. Each header up to the bound from J is read, its value
 * is stored by the header's v number, and unknown numbers go to I.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;

public final class SignInCredentialCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = d5.a_2.J(parcel);
		Uri uri = null;
		String str6 = null;
		String str5 = null;
		String str4 = null;
		String str3 = null;
		String str2 = null;
		String str = null;
		while (parcel.dataPosition() < end) {
			int header = d5.a_2.C(parcel);
			// Numbers 1 to 4 fill str through str4, 5 fills the Uri, 6 fills str5 and 7 fills
			// str6, matching the constructor order. Fields never seen stay null, and a repeated
			// number keeps its last value.
			switch (d5.a_2.v(header)) {
				case 1:
					str = d5.a_2.p(parcel, header);
					continue;
				case 2:
					str2 = d5.a_2.p(parcel, header);
					continue;
				case 3:
					str3 = d5.a_2.p(parcel, header);
					continue;
				case 4:
					str4 = d5.a_2.p(parcel, header);
					continue;
				case 5:
					uri = d5.a_2.o(parcel, header, Uri.CREATOR);
					continue;
				case 6:
					str5 = d5.a_2.p(parcel, header);
					continue;
				case 7:
					str6 = d5.a_2.p(parcel, header);
					continue;
				default:
					d5.a_2.I(parcel, header);
					continue;
			}
		}
		d5.a_2.u(parcel, end);
		return new SignInCredential(str, str2, str3, str4, uri, str5, str6);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SignInCredential[size];
	}
}
