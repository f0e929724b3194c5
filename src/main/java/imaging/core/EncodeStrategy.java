/*
 * Three encode strategy constants: SOURCE, TRANSFORMED and NONE.
 */
package imaging.core;

public enum EncodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE
}
