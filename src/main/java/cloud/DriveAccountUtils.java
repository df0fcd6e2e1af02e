package cloud;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.activity.DriveBackupLoader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import backup.BackupData;
import listeners.DriveFileListener;

/** Google Drive and Dropbox account helpers of the backup screens. */
public final class DriveAccountUtils {

    /** Setting: the Drive API's root URL (Google's by default). */
    public static final String DRIVE_ROOT_URL = "drive_root_url";

    /** The Drive folder the backups go to. */
    public static final String BACKUP_FOLDER = "Backup";

    private DriveAccountUtils() {
    }

    /** A Drive helper signed in as accountName (the app's own files only). */
    public static DriveBackupLoader getDriveHelper(Context context, String accountName) {
        if (accountName == null) {
            return null;
        }
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                context.getApplicationContext(), Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccountName(accountName);
        String rootUrl = l_2.z(context, DRIVE_ROOT_URL, Drive.DEFAULT_ROOT_URL);
        // Only Google's Drive gets the account's token; another root (the local stand-in) needs none.
        HttpRequestInitializer auth = rootUrl.equals(Drive.DEFAULT_ROOT_URL) ? credential : request -> { };
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), auth)
                .setRootUrl(rootUrl)
                .setApplicationName(context.getPackageName())
                .build();
        return new DriveBackupLoader(drive);
    }

    /** True once a Dropbox access token is stored ("b53"). */
    public static boolean hasDropboxToken(Context context) {
        return l_2.z(context, "b53", null) != null;
    }

    /**
     * Writes each backup to its file as the SD card backup does, then uploads the file into the
     * Drive folder. The callbacks' onDataChanged hears each entry's end (the screen counts them
     * down); a failure also shows a message.
     */
    public static void uploadBackups(DriveBackupLoader helper, Context context, File folder, List entries,
            DriveFileListener callbacks) {
        for (Object entry : entries) {
            BackupData data = (BackupData) entry;
            try {
                int written = data.getName().equalsIgnoreCase("Preference")
                        ? DictionaryUtils.copyFileFromPath(data, context.getApplicationInfo().dataDir
                                + "/shared_prefs/" + context.getPackageName() + "_preferences.xml")
                        : DictionaryUtils.exportHistory(data);
                if (written != 2) {
                    throw new IOException("Could not write " + data.getFile());
                }
                String text = new String(Files.readAllBytes(data.getFile().toPath()), StandardCharsets.UTF_8);
                helper.uploadBackupAsync(folder, data, text).addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        DictionaryUtils.showToastOnMainThread(context, "Error occurred while uploading " + data.getName());
                    }
                    callbacks.onDataChanged();
                });
            } catch (IOException e) {
                e.printStackTrace();
                DictionaryUtils.showToastOnMainThread(context, "Error occurred while uploading " + data.getName());
                callbacks.onDataChanged();
            }
        }
    }
}
