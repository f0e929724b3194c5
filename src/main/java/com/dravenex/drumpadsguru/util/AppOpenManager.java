package com.dravenex.drumpadsguru.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Shows an app-open ad when an activity of the app comes to the foreground, if one was loaded.
 * A new ad is requested at start and after each one is shown or fails to load.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private final Application application;
    private f4.a_2 appOpenAd;
    private boolean isShowingAd;
    private boolean isLoadingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    void fetchAd() {
        if (appOpenAd != null || isLoadingAd) return;
        isLoadingAd = true;
        f4.a_2.b(application, AD_UNIT_ID, new v3.f_2.a_2().c(), new f4.b_2() {
            @Override
            public void a(@NonNull v3.l_2 loadAdError) {
                isLoadingAd = false;
            }

            @Override
            public void b(@NonNull f4.a_2 ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }
        });
    }

    void showAdIfAvailable(Activity activity) {
        if (isShowingAd) return;
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.c(new v3.k_2() {
            @Override
            public void b() {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void c(v3.a_2 adError) {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        isShowingAd = true;
        appOpenAd.e(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        showAdIfAvailable(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
