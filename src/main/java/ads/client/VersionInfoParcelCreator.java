/*
 * Rebuilds a zzs from tagged fields: ids 1 and 2 are ints, 3 is a string and 4 is a long. They may
 * be read in any order, and absent fields stay 0 or null.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzs;

import parcels.ParcelReader;

public final class VersionInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int first = 0;
        long time = 0;
        int second = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                second = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                if (fieldId != 4) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    time = ParcelReader.readLong(parcel, header);
                }
            } else {
                text = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order follows the ids: first (1), second (2), text (3), time (4).
        return new zzs(first, second, text, time);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
