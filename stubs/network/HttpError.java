// Stand-in for the HTTP client library's request-failure exception that app/errors extends; the
// library itself can't be identified from its two callers, which only construct it.
package network;

public class HttpError extends Exception {
    private final String requestId;

    public HttpError(String message, String requestId) {
        super(message);
        this.requestId = requestId;
    }

    public HttpError(String message, String requestId, Exception cause) {
        super(message, cause);
        this.requestId = requestId;
    }
}
