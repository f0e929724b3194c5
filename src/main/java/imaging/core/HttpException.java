/*
 * An IOException that carries an HTTP status code. Every constructor passes its arguments on to
 * the four-argument constructor, so the message, status and optional cause are all set in one
 * place.
 */
package imaging.core;

import java.io.IOException;

public final class HttpException extends IOException {
    /**
     * The status code from the failed request.
     */
    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed with status code: " + statusCode, statusCode);
    }

    public HttpException(String message) {
        // Uses -1 as the status when only a message is given.
        this(message, -1);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpException(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
