/*
 * Runs one-time SDK setup when the app process starts, covering ads, push notifications and file
 * downloads. On Android P and later it returns early in any process whose name differs from the
 * package name, so secondary processes skip all of it. The created AppOpenManager is kept in a
 * static field.
 */
package com.dravenex.drumpadsguru.analytics;

import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.dravenex.drumpadsguru.util.AppOpenManager;
import com.downloader.PRDownloader;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Arrays;

public class AnalyticsApplication extends Application {
    /**
     * Static so the manager stays referenced for the life of the process.
     */
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Skip initialization outside the main process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName needs API 28, which is why this check sits behind the
            // version test.
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                return;
            }
        }
        com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Devices with these IDs get test ads from the Google Mobile Ads SDK instead of live ones.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("883B8DEF948121E77680598AA2978555",
                        "D10F617EAE946FF18B2EEEB863E53A65",
                        "9ED3846686286447F8F4F76D58524D42"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // This MobileAds is the imported Yandex class; the Google one above is called by its full
        // name.
        MobileAds.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
            }
        });
        appOpenManager = new AppOpenManager(this);
        // Verbose logcat output, with no visual alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        PRDownloader.initialize(getApplicationContext());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
