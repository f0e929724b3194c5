/*
 * Declares two color space constants, SRGB and DISPLAY_P3.
 */
package imaging.core;

public enum ColorSpace {


    SRGB,


    DISPLAY_P3

}
