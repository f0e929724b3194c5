/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package ads;

public class AdLoadRequest {
    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
