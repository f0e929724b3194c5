package com.dravenex.drumpadsguru.util;

import java.util.Arrays;
import java.util.Locale;

public class Utils {

    // Yandex ads serve the Russian-speaking markets; everyone else gets the app-open ad. Chosen
    // once, so the whole run uses the same kind.
    private static final boolean YANDEX_ADS = Arrays.asList("ru", "uk", "be", "kk")
            .contains(Locale.getDefault().getLanguage());

    /**
     * Returns the value fixed when the class loaded. A locale change takes effect only in a new
     * process.
     */
    public static boolean useYandexAds() {
        return YANDEX_ADS;
    }
}
