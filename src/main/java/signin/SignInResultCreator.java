/*
 * Rebuilds a BeginSignInResult from a parcel, keeping the PendingIntent read when a header's v
 * number is 1 and passing every other header to I.
 */
package signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

public final class SignInResultCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = d5.a_2.J(parcel);
		PendingIntent pendingIntent = null;
		while (parcel.dataPosition() < end) {
			int header = d5.a_2.C(parcel);
			// With no header giving 1, the result wraps a null PendingIntent.
			if (d5.a_2.v(header) != 1) {
				d5.a_2.I(parcel, header);
			} else {
				pendingIntent = d5.a_2.o(parcel, header, PendingIntent.CREATOR);
			}
		}
		d5.a_2.u(parcel, end);
		return new BeginSignInResult(pendingIntent);
	}

	@Override
	public final Object[] newArray(int size) {
		return new BeginSignInResult[size];
	}
}
