/*
 * Rebuilds a zzff from a parcel by reading three booleans by field id. Ids 2, 3 and 4 become the
 * first, second and third constructor arguments, and each defaults to false when absent.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzff;

public final class BooleanOptionsCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
        int end = d5.a_2.J(parcel);
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        // Reads entries until the position reaches the end offset from d5.a_2.J. Ids other than 2,
        // 3 and 4 go to d5.a_2.I, entry order does not matter, and a repeated id keeps its last
        // value.
        while (parcel.dataPosition() < end) {
            int header = d5.a_2.C(parcel);
            int fieldId = d5.a_2.v(header);
            if (fieldId == 2) {
                z = d5.a_2.w(parcel, header);
            } else if (fieldId == 3) {
                z2 = d5.a_2.w(parcel, header);
            } else if (fieldId != 4) {
                d5.a_2.I(parcel, header);
            } else {
                z3 = d5.a_2.w(parcel, header);
            }
        }
        d5.a_2.u(parcel, end);
        return new zzff(z, z2, z3);
    }

	@Override
	public final Object[] newArray(int i) {
        return new zzff[i];
    }
}
