/*
 * Collects ad-request parameters in mutable fields. Keywords and test devices go into sets,
 * per-adapter extras into a Bundle keyed by class name, and targeting values such as birthday,
 * gender and the child-directed flag into plain fields. Public methods add, set or remove values.
 * Package-private static getters hand out the field objects themselves rather than copies, so
 * changes made through a returned collection show up in the builder.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AdRequestBuilder {

    /**
     * HashSet, so a repeated keyword is stored only once.
     */
    private final HashSet keywords;
    private final Bundle adapterExtras;
    private final HashMap networkExtras;
    private final HashSet testDevices;
    private final Bundle customEventExtras;
    private final HashSet contentKeywords;
    private final List mediationRequests;
    private Date birthday;
    private int gender;
    private String requestAgent;
    private String contentUrl;
    private int childDirected;
    private String searchQuery;
    private String publisherId;
    private boolean testMode;
    private int timeoutMillis;

    public AdRequestBuilder() {

        this.keywords = new HashSet();

        adapterExtras = new Bundle();

        networkExtras = new HashMap();

        this.testDevices = new HashSet();

        this.customEventExtras = new Bundle();

        this.contentKeywords = new HashSet();

        this.mediationRequests = new ArrayList();

        // -1 marks gender as not set; setGender stores any int unchanged, so -1 can also be set
        // explicitly.
        this.gender = -1;

        // -1 means no choice was made; setChildDirected only ever stores 1 or 0, so -1 remains
        // only until that setter is first called.
        this.childDirected = -1;

        // Starts at 60000; no method of this class changes it.
        this.timeoutMillis = 60000;

    }

    /**
     * These static accessors take the builder as an argument and are package-private, so only
     * classes in ads.client can read the state.
     */
    static boolean isTestMode(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.testMode;
    }

    static int getGender(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.gender;
    }

    static int getTimeoutMillis(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.timeoutMillis;
    }

    static int getChildDirected(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.childDirected;
    }

    static Bundle getCustomEventExtras(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.customEventExtras;
    }

    static Bundle getAdapterExtras(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.adapterExtras;
    }

    // Always null.
    static l4.a_2 getMediationData(AdRequestBuilder adRequestBuilder) {
        return null;
    }

    static String getSearchQuery(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.searchQuery;
    }

    static String getContentUrl(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.contentUrl;
    }

    static String getRequestAgent(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.requestAgent;
    }

    static String getPublisherId(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.publisherId;
    }

    static Date getBirthday(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.birthday;
    }

    /**
     * Returns the live map, so entries a caller adds become part of this builder.
     */
    static HashMap getNetworkExtras(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.networkExtras;
    }

    static HashSet getContentKeywords(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.contentKeywords;
    }

    static HashSet getKeywords(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.keywords;
    }

    static HashSet getTestDevices(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.testDevices;
    }

    static List getMediationRequests(AdRequestBuilder adRequestBuilder) {
        return adRequestBuilder.mediationRequests;
    }

    @Deprecated
    public final void setBirthday(Date date) {
        this.birthday = date;
    }

    @Deprecated
    public final void setGender(int gender) {
        this.gender = gender;
    }

    @Deprecated
    public final void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @Deprecated
    public final void setChildDirected(boolean tag) {
        // true maps to 1 and false to 0; for example, setChildDirected(false) makes
        // getChildDirected return 0 rather than the unset -1.
        this.childDirected = tag ? 1 : 0;
    }

    public final void addKeyword(String str) {
        // Adding "sports" twice leaves a single entry, because keywords is a set.
        this.keywords.add(str);
    }

    public final void addAdapterExtras(Class cls, Bundle extras) {
        // Keyed by the fully qualified class name, so a second call with the same class replaces
        // the earlier bundle; a null cls throws NullPointerException from getName.
        this.adapterExtras.putBundle(cls.getName(), extras);
    }

    public final void addTestDevice(String deviceId) {
        // Set semantics: a repeated id is stored once.
        testDevices.add(deviceId);
    }

    // Removes a fixed device id; the argument is ignored.
    public final void removeTestDevice(String deviceId) {
        testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
    }
}
