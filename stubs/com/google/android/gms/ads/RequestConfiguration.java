/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.google.android.gms.ads;

import java.util.List;

/** Request settings for ad requests; with no ads to fill, none of them changes anything. */
public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
