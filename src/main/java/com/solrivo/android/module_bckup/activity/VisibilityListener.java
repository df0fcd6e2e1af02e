/*
 * A runnable posted to the UI thread. The owner is cast according to kind, so kind and owner class
 * must match or run throws ClassCastException. Every kind other than 0 takes the sign-in path.
 */
package com.solrivo.android.module_bckup.activity;

/**
 * UI-thread step after background backup work. Kind 0 (a Google Drive restore is over, owner
 * ActivityBackupListGoogleDrive): its progress dialog closes. Kind 1 (the backup files for Google
 * Drive are ready, owner the BackupTaskRunnable): the Drive account is signed in, and then the
 * upload runs (onDriveReady).
 */
final class VisibilityListener implements Runnable {
    final Object owner;
    public final int kind;

    VisibilityListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ActivityBackupListGoogleDrive activity = (ActivityBackupListGoogleDrive) owner;
            // There may be no dialog; dismiss errors are ignored so the step still returns.
            if (activity.progressDialog != null) {
                try {
                    activity.progressDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            return;
        }
        ((BackupTaskRunnable) owner).restore.startDriveSignIn();
    }
}
