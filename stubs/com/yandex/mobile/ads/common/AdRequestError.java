/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    final int code;
    final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
