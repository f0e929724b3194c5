/* Stand-in for the dialog library's "which button" value (the served library needs the
 * pre-androidx support libraries): tells a button callback which button was pressed. */
package com.afollestad.materialdialogs;

/**
 * The library also has NEUTRAL.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
