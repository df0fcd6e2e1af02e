package app.drive;

import api.client.ApiClientBase;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.services.drive.Drive;

public final class DriveClient extends ApiClientBase {
    public DriveClient(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        super(transport, jsonFactory, initializer);
    }

    /**
     * Each call creates a new Drive service with this builder's transport, JSON factory and
     * initializer.
     */
    public final Drive build() {
        return new Drive(getTransport(), ((JsonObjectParser) getObjectParser()).getJsonFactory(), getHttpRequestInitializer());
    }
}
