package cloud;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.DictionaryApplication;

/**
 * The app's one Dropbox client, made from the stored access token ("b53"). It talks to the
 * Dropbox servers, or to the host[:port] of the setting DROPBOX_HOST when one is set.
 */
public final class CloudClientFactory {
    /** Setting: the host[:port] that serves the Dropbox API, content and web calls. */
    public static final String DROPBOX_HOST = "dropbox_host";

    private static DbxClientV2 client;

    private CloudClientFactory() {
    }

    public static synchronized void init(String accessToken) {
        if (accessToken == null) {
            client = null;
            return;
        }
        DbxRequestConfig config = DbxRequestConfig.newBuilder("kannada-dictionary-backup").build();
        String host = l_2.z(DictionaryApplication.getInstance(), DROPBOX_HOST, null);
        client = new DbxClientV2(config, accessToken,
                host == null || host.isEmpty() ? DbxHost.DEFAULT : new DbxHost(host, host, host, host));
    }

    /** The client, or null before init. */
    public static synchronized DbxClientV2 getClient() {
        return client;
    }
}
