/*
 * Builds a zzl ad request from chained setters. Each setter stores its value and returns the
 * builder, and build passes those values to the zzl constructor, with fixed values for the
 * remaining slots. Every build call creates a new zzl from the current fields, so one builder can
 * produce several requests.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdRequestBuilder2 {
    private Bundle extras = new Bundle();
    private List testDevices = new ArrayList();
    private boolean manualImpressions = false;
    /**
     * -1 is the default for both requestFlags and requestType, the same floor AdRequestFactory
     * uses when it merges these slots with Math.max.
     */
    private int requestFlags = -1;
    private final Bundle customTargeting = new Bundle();
    private final Bundle networkExtras = new Bundle();
    private final List keywords = new ArrayList();
    private int requestType = -1;
    private String publisherId = null;
    private final List contentUrls = new ArrayList();
    private int timeoutMillis = 60000;

    public final AdRequestBuilder2 setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public final AdRequestBuilder2 setManualImpressions(boolean manualImpressions) {
        this.manualImpressions = manualImpressions;
        return this;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * in the next build.
     */
    public final AdRequestBuilder2 setTestDevices(List testDevices) {
        this.testDevices = testDevices;
        return this;
    }

    public final AdRequestBuilder2 setPublisherId(String publisherId) {
        this.publisherId = publisherId;
        return this;
    }

    public final AdRequestBuilder2 setRequestFlags(int requestFlags) {
        this.requestFlags = requestFlags;
        return this;
    }

    public final AdRequestBuilder2 setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public final AdRequestBuilder2 setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public final zzl build() {
        // Arguments follow the field order that AdRequestParcelCreator reads: 8 is the version,
        // -1L the time, -1 the gender, and timeoutMillis defaults to 60000 unless set.
        return new zzl(8, -1L, this.extras, -1, this.testDevices, this.manualImpressions, this.requestFlags, false, null, null, null, null, this.customTargeting, this.networkExtras, this.keywords, null, null, false, null, this.requestType, this.publisherId, this.contentUrls, this.timeoutMillis, null);
    }
}
