// Stand-in for the HTTP client library's request description that app/errors reads; b() is the
// request's id, as its callers hand it on to HttpError.
package network;

public class RequestInfo {
    private final String id;

    public RequestInfo(String id) {
        this.id = id;
    }

    public String b() {
        return id;
    }
}
