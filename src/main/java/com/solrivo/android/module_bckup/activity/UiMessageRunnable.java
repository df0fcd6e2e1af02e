/*
 * Mode 0 reads a Drive file through the blocking openFileReader and imports it into the database
 * returned by DictionaryUtils.openDatabase. It then posts a result message, as a new mode-1
 * instance, and a mode-0 VisibilityListener to the UI thread. Any other mode shows payload as a
 * long toast.
 */
package com.solrivo.android.module_bckup.activity;

import android.widget.Toast;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.BufferedReader;

import com.google.api.services.drive.model.File;

// Restores a Drive backup file (mode 0) or shows a
// message on the main ui thread
final class UiMessageRunnable implements Runnable {

    final GDriveTestActivity activity;
    final Object payload;
    public final int mode;

    public UiMessageRunnable(GDriveTestActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ActivityBackupListGoogleDrive x = (ActivityBackupListGoogleDrive) activity;
                // In mode 0, payload must be a Drive File. A null reader from openFileReader is
                // passed to importBackup unchanged.
                BufferedReader f = x.driveHelper.openFileReader(((File) payload).getId());
                if (DictionaryUtils.importBackup(f, DictionaryUtils.openDatabase(x), x)) {
                    x.runOnUiThread(new UiMessageRunnable(x, "Restoration done successfully", 1));
                    // Both branches post the same VisibilityListener after their message; only the
                    // text differs.
                    x.runOnUiThread(new VisibilityListener(x, 0));
                } else {
                    x.runOnUiThread(new UiMessageRunnable(x, "Error while reading from the file", 1));
                    x.runOnUiThread(new VisibilityListener(x, 0));
                }
                break;
            }
            default: {
                // payload must be a String here, and the activity serves as the toast's context.
                Toast.makeText(activity, (String) payload, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
