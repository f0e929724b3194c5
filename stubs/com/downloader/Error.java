/* Stand-in for the download library (not served): a failed download (an HTTP error status or no
 * answer). */
package com.downloader;

/**
 * Carries no error details, unlike the library's Error.
 */
public class Error {
}
