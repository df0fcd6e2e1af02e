package cloud;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.solrivo.android.module_bckup.activity.DriveBackupLoader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backup.BackupData;
import listeners.DriveFileListener;

/** Google Drive and Dropbox account helpers of the backup screens. */
public final class DriveAccountUtils {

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
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName(context.getPackageName())
                .build();
        return new DriveBackupLoader(drive);
    }

    /** True once a Dropbox access token is stored ("b53"). */
    public static boolean hasDropboxToken(Context context) {
        return l_2.z(context, "b53", null) != null;
    }

    /**
     * Uploads each backup's file into the Drive folder. Failures go to the callbacks' onFailure;
     * when every upload has ended, their onDataChanged.
     */
    public static <T extends OnFailureListener & DriveFileListener> void uploadBackups(
            DriveBackupLoader helper, Context context, File folder, List entries, T callbacks) {
        List<Task<?>> uploads = new ArrayList<>();
        for (Object entry : entries) {
            BackupData data = (BackupData) entry;
            try {
                String text = new String(Files.readAllBytes(data.getFile().toPath()), StandardCharsets.UTF_8);
                Task<?> upload = helper.uploadBackupAsync(folder, data, text);
                upload.addOnFailureListener(callbacks);
                uploads.add(upload);
            } catch (IOException e) {
                callbacks.onFailure(e);
            }
        }
        Tasks.whenAll(uploads).addOnCompleteListener(task -> callbacks.onDataChanged());
    }
}
