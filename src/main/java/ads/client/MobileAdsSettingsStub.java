/*
 * Receiving side of MobileAdsSettingsManager: J5 takes a code and the request parcel, reads that
 * method's arguments in the order they were written, calls the abstract method a subclass
 * supplies, and reports success in the reply. Setter-style codes break out of the switch to the
 * shared writeNoException at the end. The four getter codes (7, 8, 9, 13) write their own
 * no-exception marker, then the result, and return early. Unknown codes return false with the
 * reply untouched.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzez;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.ea0;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.p60;
import com.google.android.gms.internal.ads.q60;

import java.util.List;

import wrappers.ObjectWrapper;

public abstract class MobileAdsSettingsStub extends ch implements MobileAdsSettingsManager {
    public MobileAdsSettingsStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean J5(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                initialize();
                break;
            case 2:
                float readFloat = parcel.readFloat();
                dh.c(parcel);
                setAppVolume(readFloat);
                break;
            case 3:
                String readString = parcel.readString();
                dh.c(parcel);
                setPluginName(readString);
                break;
            case 4:
                boolean muted = dh.h(parcel);
                dh.c(parcel);
                setAppMuted(muted);
                break;
            case 5:
                // Code 5 reads the binder first and then the adapter name, while code 6 below
                // reads the key first and then the binder. Swapping either pair of reads would
                // mismatch the values.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String adapterName = parcel.readString();
                dh.c(parcel);
                initializeAdapter(wrapper, adapterName);
                break;
            case 6:
                String listenerKey = parcel.readString();
                ObjectWrapper listenerWrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                dh.c(parcel);
                setAdapterListener(listenerKey, listenerWrapper);
                break;
            case 7:
                float appVolume = getAppVolume();
                // writeNoException comes before the value because a caller reading the reply
                // checks the exception marker first.
                reply.writeNoException();
                reply.writeFloat(appVolume);
                return true;
            case 8:
                boolean isAppMuted = isAppMuted();
                reply.writeNoException();
                dh.d(reply, isAppMuted);
                return true;
            case 9:
                String pluginVersion = getPluginVersion();
                reply.writeNoException();
                reply.writeString(pluginVersion);
                return true;
            case 10:
                String requestAgent = parcel.readString();
                dh.c(parcel);
                setRequestAgent(requestAgent);
                break;
            case 11:
                fa0 adapterCreator = ea0.K5(parcel.readStrongBinder());
                dh.c(parcel);
                setAdapterCreatorListener(adapterCreator);
                break;
            case 12:
                q60 rewardListener = p60.K5(parcel.readStrongBinder());
                dh.c(parcel);
                setRewardListener(rewardListener);
                break;
            case 13:
                List loadedAdapters = getLoadedAdapters();
                reply.writeNoException();
                // Writes the loaded adapters as a typed list, so each element is written as its
                // own Parcelable.
                reply.writeTypedList(loadedAdapters);
                return true;
            case 14:
                zzez configuration = (zzez) dh.a(parcel, zzez.CREATOR);
                dh.c(parcel);
                setConfiguration(configuration);
                break;
            case 15:
                openDebugMenu();
                break;
            case 16:
                // Code 16 resolves the listener binder itself: a null binder passes null to
                // setAdInspectorClosedListener, a binder whose queryLocalInterface returns an
                // AdInspectorClosedListener in this process is used directly, and any other binder
                // is wrapped in an AdInspectorClosedProxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                AdInspectorClosedListener adInspectorClosedListener = null;
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (queryLocalInterface instanceof AdInspectorClosedListener) {
                        adInspectorClosedListener = (AdInspectorClosedListener) queryLocalInterface;
                    } else {
                        adInspectorClosedListener = new AdInspectorClosedProxy(readStrongBinder);
                    }
                }
                dh.c(parcel);
                setAdInspectorClosedListener(adInspectorClosedListener);
                break;
            default:
                return false;
        }
        // Reached only by codes that break out of the switch, which carry no return value.
        reply.writeNoException();
        return true;
    }
}
