/*
 * Turns an AdRequestConfig into the zzl request object, merging in the ClientSettings from h0_2:
 * request flags and request type take the larger of the request's and the settings' values, and
 * maxLevel is chosen with AdapterNameComparator. INSTANCE is the shared instance, and the
 * constructor is protected.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.h0_2;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.mk0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import config.ClientSettings;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    protected AdRequestFactory() {

    }

    public final zzl createAdRequest(Context context, AdRequestConfig config) {
        Date birthday = config.getBirthday();
        // A missing birthday becomes -1 instead of a millisecond timestamp.
        long time = birthday != null ? birthday.getTime() : -1;
        String contentUrl = config.getContentUrl();
        int gender = config.getGender();
        Set keywordSet = config.getKeywordSet();
        // An empty keyword set is sent as null rather than an empty list; otherwise a read-only
        // copy of the set is sent.
        List unmodifiableList = !keywordSet.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(keywordSet)) : null;
        boolean isTestDevice = config.isTestDevice(context);
        int requestFlags = config.getRequestFlags();
        Bundle extrasFor = config.getExtrasFor(AdMobAdapter.class);
        config.getMediationAdapter();
        String requestAgent = config.getRequestAgent();
        config.getMediationOptions();
        String packageName = null;
        Context applicationContext = context.getApplicationContext();
        // Without an application context the caller package stays null. Otherwise the package name
        // is passed, with the current stack trace, to mk0.p, and its result is used.
        if (applicationContext != null) {
            packageName = applicationContext.getPackageName();
            SdkGlobals.getGenerator();
            packageName = mk0.p(Thread.currentThread().getStackTrace(), packageName);
        }
        String callerPackage = packageName;
        boolean isManualImpressions = config.isManualImpressions();
        ClientSettings settings = h0_2.d().a();
        // Example: request flags -1 with settings flags 1 give 1. For the type the request side is
        // fixed at -1, so a settings type of -3 still yields -1.
        int max = Math.max(requestFlags, settings.getRequestFlags());
        int maxType = Math.max(-1, settings.getRequestType());
        // Picks whichever of null and the settings value ranks later in ClientSettings.LEVEL_ORDER
        // under AdapterNameComparator.
        String maxLevel = (String) Collections.max(Arrays.asList(new String[]{null, settings.getMaxLevel()}), AdapterNameComparator.INSTANCE);
        List keywords = config.getKeywords();
        return new zzl(8, time, extrasFor, gender, unmodifiableList, isTestDevice, max, false, requestAgent, null, null, contentUrl, config.getNetworkExtras(), config.getPluginExtras(), Collections.unmodifiableList(new ArrayList<>(config.getContentUrls())), config.getPublisherId(), callerPackage, isManualImpressions, null, maxType, maxLevel, keywords, config.getTimeoutMillis(), config.getAdNetworkId());
    }
}
