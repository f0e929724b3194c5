/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package ads;

import java.util.ArrayList;
import java.util.List;

/** Request settings applied to every ad request: the test device ids. */
public class AdRequestConfig {
    final List<String> testDeviceIds;

    AdRequestConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(testDeviceIds);
        }
    }
}
