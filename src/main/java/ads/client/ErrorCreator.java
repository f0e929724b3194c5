/*
 * Rebuilds a zze from a parcel by field id. Field 1 is an int, 2 and 3 are strings, 4 is a nested
 * zze, and 5 is an IBinder.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;

public final class ErrorCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        // Field 4 is decoded through zze.CREATOR, so a nested zze is rebuilt one level per
        // nesting.
        zze innerError = null;
        IBinder iBinder = null;
        int end = d5.a_2.J(parcel);
        // Absent fields keep these defaults: 0 for field 1 and null for the others. Unknown ids go
        // to d5.a_2.I, and a repeated id keeps its last value.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = d5.a_2.C(parcel);
            int fieldId = d5.a_2.v(header);
            if (fieldId == 1) {
                i = d5.a_2.E(parcel, header);
            } else if (fieldId == 2) {
                str = d5.a_2.p(parcel, header);
            } else if (fieldId == 3) {
                str2 = d5.a_2.p(parcel, header);
            } else if (fieldId == 4) {
                innerError = (zze) d5.a_2.o(parcel, header, zze.CREATOR);
            } else if (fieldId != 5) {
                d5.a_2.I(parcel, header);
            } else {
                iBinder = d5.a_2.D(parcel, header);
            }
        }
        d5.a_2.u(parcel, end);
        // Constructor arguments follow field ids 1 to 5 in order.
        return new zze(i, str, str2, innerError, iBinder);
    }

	@Override
	public final Object[] newArray(int i) {
        return new zze[i];
    }
}
