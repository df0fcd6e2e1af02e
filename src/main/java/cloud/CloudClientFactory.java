package cloud;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.DictionaryApplication;

import java.io.IOException;

/**
 * The app's one Dropbox client, made from the stored access token ("b53"). It talks to the
 * Dropbox servers, or, when the setting DROPBOX_ROOT_URL is set, to that root URL instead.
 */
public final class CloudClientFactory {
    /** Setting: the root URL (scheme, host and port) that serves the Dropbox calls. */
    public static final String DROPBOX_ROOT_URL = "dropbox_root_url";

    private static DbxClientV2 client;

    private CloudClientFactory() {
    }

    public static synchronized void init(String accessToken) {
        if (accessToken == null) {
            client = null;
            return;
        }
        DbxRequestConfig.Builder config = DbxRequestConfig.newBuilder("kannada-dictionary-backup");
        String root = l_2.z(DictionaryApplication.getInstance(), DROPBOX_ROOT_URL, null);
        if (root != null && !root.isEmpty()) {
            config.withHttpRequestor(new RootUrlRequestor(root));
        }
        client = new DbxClientV2(config.build(), accessToken);
    }

    /** The client, or null before init. */
    public static synchronized DbxClientV2 getClient() {
        return client;
    }

    /** Sends each call to the same path under the root URL in place of Dropbox's hosts. */
    private static final class RootUrlRequestor extends HttpRequestor {
        private final String root;

        RootUrlRequestor(String root) {
            this.root = root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
        }

        private String rebase(String url) {
            return root + url.substring(url.indexOf('/', url.indexOf("://") + 3));
        }

        @Override
        public Response doGet(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.doGet(rebase(url), headers);
        }

        @Override
        public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.startPost(rebase(url), headers);
        }

        @Override
        public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.startPut(rebase(url), headers);
        }
    }
}
