package api.client;

import com.google.api.client.json.f_2;

import services.ClientBase;

public abstract class ApiRequestBase extends ClientBase {
    protected ApiRequestBase(ApiClientBase apiClientBase) {
        super(apiClientBase);
    }

    /**
     * Casts the parent's object parser to f_2; any other type throws ClassCastException.
     */
    public final f_2 getJsonFactory() {
        return (f_2) super.getObjectParser();
    }
}
