package app.drive;

import api.client.ApiClientBase;
import initializer.RequestInitializer;
import json.JsonParserFactory;
import transport.RequestTransport;

public final class DriveClient extends ApiClientBase {
    public DriveClient(RequestTransport transport, JsonParserFactory jsonFactory, RequestInitializer initializer) {
        super(transport, jsonFactory, initializer);
    }

    /**
     * Each call creates a new DriveService bound to this client.
     */
    public final DriveService build() {
        return new DriveService(this);
    }
}
