/*
 * Base for request failures: it passes the message, requestInfo.b() (or null when requestInfo is
 * null) and an optional cause to HttpError.
 */
package app.errors;

import network.HttpError;
import network.RequestInfo;

public abstract class BaseRequestFailure extends HttpError {
    public BaseRequestFailure(RequestInfo requestInfo, String message) {
        super(message, requestInfo == null ? null : requestInfo.b());
    }

    public BaseRequestFailure(RequestInfo requestInfo, String message, Exception exception) {
        super(message, requestInfo == null ? null : requestInfo.b(), exception);
    }

    @Override //java.lang.Throwable
    public String getMessage() {
        return super.getMessage();
    }
}
