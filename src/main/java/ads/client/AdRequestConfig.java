/*
 * Holds an ad request's settings in final fields, copied from an AdRequestBuilder at construction
 * and read back through getters, as AdRequestFactory.createAdRequest does. The sets are wrapped
 * read-only and getKeywords hands out a fresh list. The bundles and the date are returned exactly
 * as stored. isTestDevice is the one method that does more than return a field: it combines the
 * request's test device ids with the ones from ClientSettings.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.h0_2;
import com.google.android.gms.internal.ads.mk0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.ClientSettings;
import mediation.MediationAdapter;
import options.MediationOptions;

public final class AdRequestConfig {
    private final Date birthday;
    private final String contentUrl;
    private final List keywords;
    private final int gender;
    private final Set keywordSet;
    private final Bundle networkExtras;
    private final Map customTargeting;
    private final String requestAgent;
    private final String publisherId;
    private final int requestFlags;
    private final Set testDeviceIds;
    private final Bundle pluginExtras;
    private final Set contentUrls;
    private final boolean manualImpressions;
    private final String adNetworkId;
    private final int timeoutMillis;

    /**
     * Reads each value once from AdRequestBuilder's static accessors. The sets are wrapped with
     * Collections.unmodifiableSet, which gives a read-only view over the returned set rather than
     * a copy.
     */
    public AdRequestConfig(AdRequestBuilder builder, MediationOptions options) {
        this.birthday = AdRequestBuilder.getBirthday(builder);
        this.contentUrl = AdRequestBuilder.getContentUrl(builder);
        this.keywords = AdRequestBuilder.getMediationRequests(builder);
        this.gender = AdRequestBuilder.getGender(builder);
        this.keywordSet = Collections.unmodifiableSet(AdRequestBuilder.getKeywords(builder));
        this.networkExtras = AdRequestBuilder.getAdapterExtras(builder);
        this.customTargeting = Collections.unmodifiableMap(AdRequestBuilder.getNetworkExtras(builder));
        this.requestAgent = AdRequestBuilder.getRequestAgent(builder);
        this.publisherId = AdRequestBuilder.getPublisherId(builder);
        this.requestFlags = AdRequestBuilder.getChildDirected(builder);
        this.testDeviceIds = Collections.unmodifiableSet(AdRequestBuilder.getTestDevices(builder));
        this.pluginExtras = AdRequestBuilder.getCustomEventExtras(builder);
        this.contentUrls = Collections.unmodifiableSet(AdRequestBuilder.getContentKeywords(builder));
        this.manualImpressions = AdRequestBuilder.isTestMode(builder);
        AdRequestBuilder.getMediationData(builder);
        this.adNetworkId = AdRequestBuilder.getSearchQuery(builder);
        this.timeoutMillis = AdRequestBuilder.getTimeoutMillis(builder);
    }

    @Deprecated
    public final int getGender() {
        return this.gender;
    }

    public final int getTimeoutMillis() {
        return timeoutMillis;
    }

    public final int getRequestFlags() {
        return this.requestFlags;
    }

    public final Bundle getPluginExtras() {
        return this.pluginExtras;
    }

    /**
     * Looks up the nested bundle stored in networkExtras under the class's fully qualified name,
     * and returns null when no such entry exists, as Bundle.getBundle does. AdRequestFactory calls
     * it with AdMobAdapter.class.
     */
    public final Bundle getExtrasFor(Class extrasClass) {
        return this.networkExtras.getBundle(extrasClass.getName());
    }

    public final Bundle getNetworkExtras() {
        return networkExtras;
    }

    public final MediationAdapter getMediationAdapter() {
        return null;
    }

    public final MediationOptions getMediationOptions() {
        return null;
    }

    public final String getAdNetworkId() {
        return adNetworkId;
    }

    public final String getContentUrl() {
        return this.contentUrl;
    }

    public final String getRequestAgent() {
        return requestAgent;
    }

    public final String getPublisherId() {
        return publisherId;
    }

    @Deprecated
    public final Date getBirthday() {
        return this.birthday;
    }

    /**
     * Copies into a new ArrayList on each call, so a caller may modify the result without
     * affecting this object.
     */
    public final List getKeywords() {
        return new ArrayList<>(keywords);
    }

    public final Set getContentUrls() {
        return contentUrls;
    }

    public final Set getKeywordSet() {
        return keywordSet;
    }

    @Deprecated
    public final boolean isManualImpressions() {
        return this.manualImpressions;
    }

    /**
     * Returns true when the id from mk0.x for this context is in either this request's
     * testDeviceIds or the test device ids of the ClientSettings obtained from h0_2.d().a(). The
     * request's own set is checked first.
     */
    public final boolean isTestDevice(Context context) {
        ClientSettings settings = h0_2.d().a();
        SdkGlobals.getGenerator();
        String uuid = mk0.x(context);
        return this.testDeviceIds.contains(uuid) || settings.getTestDeviceIds().contains(uuid);
    }
}
