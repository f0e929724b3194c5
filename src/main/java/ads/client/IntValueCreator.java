/*
 * Rebuilds a zzdo holding one int taken from field 2, or 0 if that field is absent.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzdo;

public final class IntValueCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
        int end = d5.a_2.J(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = d5.a_2.C(parcel);
            // Every entry whose id is not 2 goes to d5.a_2.I; if field 2 appears twice, the later
            // value wins.
            if (d5.a_2.v(header) != 2) {
                d5.a_2.I(parcel, header);
            } else {
                i = d5.a_2.E(parcel, header);
            }
        }
        d5.a_2.u(parcel, end);
        return new zzdo(i);
    }

	@Override
	public final Object[] newArray(int i) {
        return new zzdo[i];
    }
}
