/*
 * Binder interface for app-wide ad settings: volume and mute, plugin name and version, request
 * agent, configuration, initialization, per-adapter setup, listeners for adapters, rewards and the
 * closing of the ad inspector, a debug menu, and the list of loaded adapters.
 * MobileAdsSettingsStub maps codes 1 to 16 one-to-one onto these methods.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzez;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.q60;

import java.util.List;

import wrappers.ObjectWrapper;

public interface MobileAdsSettingsManager extends IInterface {
    /**
     * Takes the key before the wrapper, while initializeAdapter takes the wrapper first, matching
     * the order in which MobileAdsSettingsStub reads them in cases 6 and 5.
     */
    void setAdapterListener(String key, ObjectWrapper objectWrapper) throws RemoteException;

    void setConfiguration(zzez configuration) throws RemoteException;

    void initialize() throws RemoteException;

    void setAdapterCreatorListener(fa0 adapterCreator) throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;

    List getLoadedAdapters() throws RemoteException;

    void initializeAdapter(ObjectWrapper objectWrapper, String adapterName) throws RemoteException;

    boolean isAppMuted() throws RemoteException;

    void setAppMuted(boolean muted) throws RemoteException;

    float getAppVolume() throws RemoteException;

    void setPluginName(String pluginName) throws RemoteException;

    void setAdInspectorClosedListener(AdInspectorClosedListener adInspectorClosedListener) throws RemoteException;

    void openDebugMenu() throws RemoteException;

    void setRequestAgent(String requestAgent) throws RemoteException;

    String getPluginVersion() throws RemoteException;

    void setRewardListener(q60 listener) throws RemoteException;
}
