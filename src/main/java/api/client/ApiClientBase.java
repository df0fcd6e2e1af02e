/*
 * Builds a Google API client fixed to the Drive service's default root URL and service path, with
 * a JSON parser that strips no wrapper keys. prepareBase turns off pattern checks and finishBase
 * turns off required-parameter checks on the clients this builder produces.
 */
package api.client;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.services.drive.Drive;

import java.util.Collections;


public abstract class ApiClientBase extends AbstractGoogleClient.Builder {
    /**
     * Builds the parser from the JSON factory with no wrapper keys. The result is cast
     * unchecked to whatever the superclass constructor expects.
     */
    private static <T> T createFactory(JsonFactory jsonFactory) {
        // An empty wrapper-key set makes the parser read response JSON as is, and lets
        // JsonApiRequest send request bodies without a "data" wrapper.
        JsonObjectParser.Builder builder = new JsonObjectParser.Builder(jsonFactory);
        builder.setWrapperKeys(Collections.emptySet());
        return (T) builder.build();
    }

    protected ApiClientBase(HttpTransport root, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        // The generic createFactory lets the built parser fit the superclass parameter type
        // through inference alone.
        super(root, Drive.DEFAULT_ROOT_URL, Drive.DEFAULT_SERVICE_PATH, createFactory(jsonFactory), initializer);
    }

    public final void prepareBase() {
        super.setSuppressPatternChecks(true);
    }

    public final void finishBase() {
        super.setSuppressRequiredParameterChecks(true);
    }
}
