/*
 * Registers itself for the application's activity lifecycle callbacks and loads one app-open ad at
 * construction. Its state is the held ad plus two flags. fetchAd starts a load only when no ad is
 * held and none is loading. showAdIfAvailable shows the held ad unless one is already showing.
 * Every activity start tries to show an ad; with none held it starts a load instead, so the ad
 * appears on a later start. After an ad is dismissed or fails to show, it is dropped and a new
 * load begins.
 */
package com.dravenex.drumpadsguru.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad when an activity of the app comes to the foreground, if one was loaded.
 * A new ad is requested at start and after each one is shown or fails to load.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isShowingAd;
    private boolean isLoadingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    /**
     * isLoadingAd stops overlapping starts from sending duplicate requests. Both load outcomes
     * clear it, so a failed load is tried again on the next activity start.
     */
    void fetchAd() {
        if (appOpenAd != null || isLoadingAd) return;
        isLoadingAd = true;
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }
        });
    }

    void showAdIfAvailable(Activity activity) {
        // An activity starting while an ad is on screen must not show the same ad a second time.
        if (isShowingAd) return;
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The used ad is dropped so it is never shown again, and so fetchAd, which returns
                // early while an ad is held, can load the next one.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        // Set before show, so any activity start that happens during showing is ignored.
        isShowingAd = true;
        appOpenAd.show(activity);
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
