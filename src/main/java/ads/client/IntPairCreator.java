/*
 * Rebuilds a zzez from a parcel: fields 1 and 2 become its two int constructor arguments, and each
 * defaults to 0 when absent.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzez;

public final class IntPairCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
        int end = d5.a_2.J(parcel);
        int i = 0;
        int i2 = 0;
        // Reads until the end offset from d5.a_2.J; any other field id goes to d5.a_2.I, and a
        // repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = d5.a_2.C(parcel);
            int fieldId = d5.a_2.v(header);
            if (fieldId == 1) {
                i = d5.a_2.E(parcel, header);
            } else if (fieldId != 2) {
                d5.a_2.I(parcel, header);
            } else {
                i2 = d5.a_2.E(parcel, header);
            }
        }
        d5.a_2.u(parcel, end);
        return new zzez(i, i2);
    }

	@Override
	public final Object[] newArray(int i) {
        return new zzez[i];
    }
}
