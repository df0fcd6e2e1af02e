/*
 * Imports a local backup file into the activity's settingsStore through
 * DictionaryUtils.importFile, then clears the busy state. It deletes the file if asked and shows a
 * success or failure message.
 */
package com.solrivo.android.module_bckup.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;

final class RestoreFileRunnable implements Runnable {

    final ActivityBackupRestore restore;
    final File file;
    /**
     * Only the value 100 deletes the file after import; any other value keeps it.
     */
    final int deleteAfter;

    RestoreFileRunnable(ActivityBackupRestore restore, File file, int value) {
        this.restore = restore;
        this.file = file;
        deleteAfter = value;
    }

    @Override
    public final void run() {
        // Import this file for restoring
        ActivityBackupRestore r = restore;
        boolean res = DictionaryUtils.importFile(r, r.settingsStore,
                file);
        ActivityBackupRestore.hideBusyState(r);

        // The file is deleted whether or not the import succeeded, and only after importFile has
        // read it.
        if (deleteAfter == 100) {
            file.delete();
        }
        // Show message as error or success
        if (res) {
            ActivityBackupRestore.showMessage(r, "Restoration done successfully");
        } else {
            ActivityBackupRestore.showMessage(r, "File you selected either corrupted, or has invalid data format");
        }
    }
}
