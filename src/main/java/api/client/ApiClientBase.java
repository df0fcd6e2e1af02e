package api.client;

import com.google.api.client.json.e_2;

import java.util.Collections;

import init.ClientInitializer;
import requests.HttpRequestInitializer;
import services.ClientOptions;
import transport.Transport;

public abstract class ApiClientBase extends ClientOptions {
    /**
     * Builds the parser from the initializer after passing an empty set to b. The result is cast
     * unchecked to whatever the superclass constructor expects.
     */
    private static <T> T createFactory(HttpRequestInitializer httpRequestInitializer) {
        e_2 builder = new e_2(httpRequestInitializer);
        builder.b(Collections.emptySet());
        return (T) builder.a();
    }

    protected ApiClientBase(Transport root, HttpRequestInitializer httpRequestInitializer, ClientInitializer initializer) {
        // createFactory is a static argument expression, so it runs before the superclass
        // constructor.
        super(root, createFactory(httpRequestInitializer), initializer);
    }

    public final void prepareBase() {
        super.prepare();
    }

    public final void finishBase() {
        super.finish();
    }
}
