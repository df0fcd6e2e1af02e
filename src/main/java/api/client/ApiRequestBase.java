package api.client;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.json.JsonObjectParser;

public abstract class ApiRequestBase extends AbstractGoogleClient {
    protected ApiRequestBase(ApiClientBase apiClientBase) {
        super(apiClientBase);
    }

    /**
     * Casts the parent's object parser to JsonObjectParser; any other type throws ClassCastException.
     */
    public final JsonObjectParser getJsonFactory() {
        return (JsonObjectParser) super.getObjectParser();
    }
}
