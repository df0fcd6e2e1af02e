/*
 * Makes a fresh local backup and uploads only that run's files to one linked cloud account, so
 * older local backups are not sent. Both entry points return before making the local backup when
 * no Dropbox token or Drive helper is found. After that, every step blocks, and the first failure
 * is thrown to the caller and stops the remaining uploads.
 */
package g7;

import android.content.Context;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.WriteMode;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.File;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.activity.DriveBackupLoader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backup.BackupData;
import cloud.CloudClientFactory;
import cloud.DriveAccountUtils;
import database.WordDatabase;

/**
 * The automatic cloud backups. SyncRunnable finds this class by its name ("g7.e") and calls its
 * methods by reflection on a worker thread, so both names stay. Each writes the backups to the
 * backup folder, then copies its files to the account linked in the backup screen: Dropbox
 * (token "b53", folder /Backup) or Google Drive (account "b47", folder Backup).
 */
public final class e {
    private e() {
    }

    /** Writes a new backup to the backup folder; its files (not the older backups there). */
    private static java.io.File[] writeBackups(Context context, WordDatabase db) {
        // Rounded down to the whole second (5432 ms gives 5000), so files whose modification times
        // are stored to the second still count as new.
        long start = System.currentTimeMillis() / 1000 * 1000;
        DictionaryUtils.backupAll(context.getApplicationContext(), db);
        java.io.File[] files = new java.io.File(AppConstants.getDefaultBackupPath(context))
                .listFiles(f -> f.isFile() && f.lastModified() >= start);
        // listFiles returns null when the folder is missing or unreadable; returning an empty
        // array lets callers loop without a null check.
        return files == null ? new java.io.File[0] : files;
    }

    public static void silentUploadToDropbox(Context context, WordDatabase db) throws Exception {
        String token = l_2.z(context, "b53", null);
        if (token == null) {
            return;
        }
        // The shared client is made from the token only the first time; later calls reuse it.
        if (CloudClientFactory.getClient() == null) {
            CloudClientFactory.init(token);
        }
        DbxClientV2 client = CloudClientFactory.getClient();
        for (java.io.File file : writeBackups(context, db)) {
            try (InputStream in = new FileInputStream(file)) {
                // OVERWRITE replaces any file of the same name in /Backup, and the stream is
                // closed after each upload.
                client.files().uploadBuilder("/Backup/" + file.getName()).withMode(WriteMode.OVERWRITE).uploadAndFinish(in);
            }
        }
    }

    public static void silentUploadToGoogleDrive(Context context, WordDatabase db) throws Exception {
        DriveBackupLoader helper = DriveAccountUtils.getDriveHelper(context, l_2.z(context, "b47", null));
        if (helper == null) {
            return;
        }
        // The local backup is written before the folder lookup, so it exists even if Drive fails.
        java.io.File[] files = writeBackups(context, db);
        // Tasks.await blocks until the lookup ends and throws when called on the main thread.
        String folderId = (String) Tasks.await(helper.findFolderAsync(DriveAccountUtils.BACKUP_FOLDER));
        File folder = new File();
        folder.setId(folderId);
        for (java.io.File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Tasks.await(helper.uploadBackupAsync(folder, new BackupData(file.getName(), file, null), text));
        }
    }
}
