/*
 * Runs one step of a backup against the shared state of an ActivityBackupRestore: its
 * progressDialog, pendingCount, pending flags and settingsStore. Mode 2 checks the Dropbox token
 * and then either starts a new thread running mode 1 or opens the Dropbox file list for a restore.
 * Modes 1 and 3 and the default each call prepareBackup on a target folder and go on only if it
 * returns true. Mode 3 ends by posting a VisibilityListener to the UI thread.
 */
package com.solrivo.android.module_bckup.activity;

import android.app.Dialog;
import android.content.Intent;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.dropbox.ActivityBackupListDropBox;

import java.io.File;
import java.util.List;

import cloud.DriveAccountUtils;

// Runs one of the backup screen's tasks, chosen by mode:
// closing the dialog, uploading to Dropbox, checking the
// Dropbox login, preparing a Google Drive backup or
// making a local backup
final class BackupTaskRunnable implements Runnable {

    final ActivityBackupRestore restore;
    public final int mode;

    public BackupTaskRunnable(ActivityBackupRestore restore, int mode) {
        this.mode = mode;
        this.restore = restore;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    // Reads the dialog into a local and clears the field after dismissing it, so a
                    // second run does nothing. Any exception is printed and ignored.
                    Dialog dialog = restore.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        restore.progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1: {
                String parent = AppConstants.getCloudBackupPath(restore);
                if (ActivityBackupRestore.prepareBackup(restore, parent)) {
                    ActivityBackupRestore.showStatus(restore, "Uploading..");
                    // User data is migrated into settingsStore before the entries are read from
                    // backupCollector.
                    DictionaryUtils.migrateUserData(restore, restore.settingsStore);
                    List<backup.BackupData> x = restore.backupCollector.getEntries();

                    for (int i = 0; i < x.size(); i++) {
                        // Only entries for which backupEntry returns 2 are sent to Dropbox, by the
                        // absolute path of their file; other results skip the upload.
                        int res = restore.backupEntry(x.get(i));

                        if (res == 2) {
                            File c = x.get(i).getFile();
                            ActivityBackupRestore.backupToDropbox(restore, c.getAbsolutePath());
                        }
                    }

                    // With no uploads pending (pendingCount at zero or below), the busy state is
                    // cleared here. Otherwise DropboxUploadCallback.onUploaded decrements the
                    // count and clears the busy state as each upload finishes.
                    if (restore.pendingCount <= 0) {
                        ActivityBackupRestore.hideBusyState(restore);
                    }
                }
            }
            break;
            case 2: {
                if (DriveAccountUtils.hasDropboxToken(restore)) {
                    // dropboxRestorePending picks restore over backup. Each path clears only its
                    // own flag before it acts.
                    if (!restore.dropboxRestorePending) {
                        restore.dropboxBackupPending = false;
                        // Start backup to the cloud
                        (new Thread(new BackupTaskRunnable(restore, 1))).start();
                    } else {
                        restore.dropboxRestorePending = false;
                        // Start finding backup files from the cloud
                        Intent x = new Intent(restore, ActivityBackupListDropBox.class);
                        x.putExtra("FilesActivity_Path", "/Backup");
                        // The chosen file comes back to the activity's onActivityResult with
                        // request code 100.
                        restore.startActivityForResult(x, 100);
                    }
                } else {
                    // Show error message
                    DictionaryUtils.showToast(restore, 1,
                            "Dropbox authentication problem");
                }
            }
            break;
            case 3: {
                String parent = AppConstants.getCloudBackupPath(restore);
                if (ActivityBackupRestore.prepareBackup(restore, parent)) {
                    // Marks a Drive backup as pending, then passes the screen update to a
                    // VisibilityListener on the main thread.
                    restore.googleDrivePending = true;
                    DictionaryUtils.migrateUserData(restore, restore.settingsStore);
                    restore.runOnUiThread(new VisibilityListener(this, 1));
                }
            }
            break;
            default: {
                // Unlike modes 1 and 3, the migration here runs before prepareBackup, so it
                // happens even when preparation fails.
                DictionaryUtils.migrateUserData(restore, restore.settingsStore);
                // backupPath is the result of l_2.z, given key "k61" and the default backup path.
                String backupPath = com.google.android.gms.internal.consent_sdk.l_2.z(restore, "k61",
                        AppConstants.getDefaultBackupPath(restore));
                if (ActivityBackupRestore.prepareBackup(restore, backupPath)) {
                    ActivityBackupRestore.showStatus(restore, "Backing up...");
                    ActivityBackupRestore.finishBackup(restore);
                }
            }
            break;
        }
    }
}
