package cloud;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

/** The app's one Dropbox client, made from the stored access token ("b53"). */
public final class CloudClientFactory {
    private static DbxClientV2 client;

    private CloudClientFactory() {
    }

    public static synchronized void init(String accessToken) {
        if (accessToken == null) {
            client = null;
            return;
        }
        DbxRequestConfig config = DbxRequestConfig.newBuilder("kannada-dictionary-backup").build();
        client = new DbxClientV2(config, accessToken);
    }

    /** The client, or null before init. */
    public static synchronized DbxClientV2 getClient() {
        return client;
    }
}
