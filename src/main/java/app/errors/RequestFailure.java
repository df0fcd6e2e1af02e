/*
 * Concrete request failure made from request info and a message, without a cause.
 */
package app.errors;

import network.RequestInfo;

public final class RequestFailure extends BaseRequestFailure {
    public RequestFailure(RequestInfo requestInfo, String message) {
        super(requestInfo, message);
    }
}
