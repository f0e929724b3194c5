package com.dravenex.drumpadsguru.util;

/**
 * Shared constants. UnzipTask uses TAG to log its errors.
 */
public class Constants {
    /** Log tag of the app. */
    public static final String TAG = "DrumPadsGuru";
}
