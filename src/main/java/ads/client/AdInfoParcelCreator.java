/*
 * Rebuilds a zzu from a parcel by reading tagged fields until the object's end position: id 1 is a
 * string, 2 a long, 3 a nested zze decoded with zze.CREATOR, 4 a bundle, and 5 through 8 four more
 * strings. Fields are matched by id, so they may arrive in any order. Missing ones stay null or 0,
 * and ids without a case are skipped. The decoded values reach the zzu constructor in field-id
 * order.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzu;

import parcels.ParcelReader;

public final class AdInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String id = null;
        long time = 0;
        zze error = null;
        Bundle bundle = null;
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String fourthText = null;
        // The loop stops once dataPosition reaches end. A field id that appears twice is read
        // again and overwrites the earlier value, so the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    id = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    time = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    error = (zze) ParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    firstText = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    secondText = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    thirdText = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    fourthText = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzu(id, time, error, bundle, firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates a zzu[] of the requested size whose entries start as null.
        return new zzu[size];
    }
}
