/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package ads;

import java.util.List;

/** Request settings for ad requests; with no ads to fill, none of them changes anything. */
public class AdRequestConfig {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
