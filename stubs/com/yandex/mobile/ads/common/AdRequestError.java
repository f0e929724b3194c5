/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
