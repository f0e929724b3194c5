/*
 * Rebuilds a zzl ad request from a parcel. Each of the 24 known field ids is read by id rather
 * than by position, so fields may arrive in any order; any that are absent keep the defaults set
 * before the loop, and ids outside 1 to 24 are skipped. The decoded values go to the zzl
 * constructor in field-id order, the same slot layout that AdRequestFactory and AdRequestBuilder2
 * fill when they build a zzl directly.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzfb;
import com.google.android.gms.ads.internal.client.zzl;

import parcels.ParcelReader;

import java.util.ArrayList;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position where this object's fields stop; the loop below reads field headers
        // until dataPosition reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // These are the values used when a field id never appears: 0, false or null. A zzl decoded
        // from an empty object therefore has version 0 and timeoutMillis 0, not the 8 and 60000
        // that AdRequestBuilder2 uses.
        int version = 0;
        long time = 0;
        Bundle extras = null;
        int gender = 0;
        ArrayList<String> keywordList = null;
        boolean testDevice = false;
        int requestFlags = 0;
        boolean extraFlag = false;
        String requestAgent = null;
        zzfb adInfo = null;
        Location location = null;
        String contentUrl = null;
        Bundle networkExtras = null;
        Bundle pluginExtras = null;
        ArrayList<String> contentUrls = null;
        String publisherId = null;
        String callerPackage = null;
        boolean manualImpressions = false;
        zzc clientInfo = null;
        int requestType = 0;
        String maxLevel = null;
        ArrayList<String> keywords = null;
        int timeoutMillis = 0;
        String adNetworkId = null;
        // A repeated id is read again and overwrites the earlier value, so the last occurrence
        // wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    time = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    extras = ParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    gender = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    keywordList = ParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    testDevice = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    requestFlags = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    extraFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    requestAgent = ParcelReader.createString(parcel, header);
                    break;
                case 10:
                    // Nested parcelables are decoded by the CREATOR passed in: zzfb for field 10,
                    // Location for 11 and zzc for 19.
                    adInfo = (zzfb) ParcelReader.createParcelable(parcel, header, zzfb.CREATOR);
                    break;
                case 11:
                    location = (Location) ParcelReader.createParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    contentUrl = ParcelReader.createString(parcel, header);
                    break;
                case 13:
                    networkExtras = ParcelReader.createBundle(parcel, header);
                    break;
                case 14:
                    pluginExtras = ParcelReader.createBundle(parcel, header);
                    break;
                case 15:
                    contentUrls = ParcelReader.createStringList(parcel, header);
                    break;
                case 16:
                    publisherId = ParcelReader.createString(parcel, header);
                    break;
                case 17:
                    callerPackage = ParcelReader.createString(parcel, header);
                    break;
                case 18:
                    manualImpressions = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    clientInfo = (zzc) ParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 20:
                    requestType = ParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    maxLevel = ParcelReader.createString(parcel, header);
                    break;
                case 22:
                    keywords = ParcelReader.createStringList(parcel, header);
                    break;
                case 23:
                    timeoutMillis = ParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    adNetworkId = ParcelReader.createString(parcel, header);
                    break;
                // Ids without a case are handed to skipUnknownField along with their header, and
                // the loop continues with the next field.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows the field ids, from version (1) first to adNetworkId (24) last.
        // Adding a field means extending both the switch and this call.
        return new zzl(version, time, extras, gender, keywordList, testDevice, requestFlags, extraFlag, requestAgent, adInfo, location, contentUrl, networkExtras, pluginExtras, contentUrls, publisherId, callerPackage, manualImpressions, clientInfo, requestType, maxLevel, keywords, timeoutMillis, adNetworkId);
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates a zzl[] of the given size whose elements start as null.
        return new zzl[size];
    }
}
