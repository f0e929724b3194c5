/*
 * Rebuilds a zzw holding one int read from field id 2. Every other id is skipped, and the value is
 * 0 when field 2 is absent.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzw;

import parcels.ParcelReader;

public final class SingleIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Only id 2 is read, so a parcel that carries an int under id 1 still yields zzw(0).
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzw(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzw[size];
    }
}
