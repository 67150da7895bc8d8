package io.privonor.core.net;

import androidx.annotation.Nullable;

/**
 * Exception that carries an HTTP status code, plus either an optional error body or a cause.
 */
public class HttpStatusException extends Exception {
    public final int code;
    public String errorBody;

    public HttpStatusException(String message, int code) {
        super(message);
        this.code = code;
    }

    public HttpStatusException(String message, @Nullable String errorBody, int code) {
        super(message);
        this.code = code;
        this.errorBody = errorBody;
    }

    public HttpStatusException(String message, Throwable throwable, int code) {
        super(message, throwable);
        this.code = code;
    }

    /**
     * Wraps a cause that has no status of its own, so code is set to the fixed value -998.
     */
    public HttpStatusException(Throwable throwable) {
        super(throwable);
        this.code = -998;
    }

    @Override
    public String toString() {
        // errorBody prints as null when unset. For example, code 404 with no body gives
        // HttpStatusException{code=404, errorBody='null'}' followed directly by
        // Throwable.toString().
        return "HttpStatusException{code=" + this.code + ", errorBody='" + this.errorBody + '\'' + '}' + '\'' + super.toString();
    }
}
