/*
 * Receives the result of one Dropbox upload; path is the local file that was uploaded. On success
 * it deletes that file and decrements the activity's shared pendingCount. When the count reaches
 * zero or below, it shows a success toast and dismisses the progress dialog. On error it only
 * clears the busy state and shows the message.
 */
package com.solrivo.android.module_bckup.activity;

import android.app.Dialog;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;

import callbacks.UploadResultCallback;

final class DropboxUploadCallback implements UploadResultCallback {

    final ActivityBackupRestore restore;
    final String path;

    DropboxUploadCallback(ActivityBackupRestore restore, String path) {
        this.restore = restore;
        this.path = path;
    }

    @Override
    public final void onUploaded() {
        // The busy state is cleared after every finished upload, before the count is checked.
        ActivityBackupRestore.hideBusyState(restore);
        final String m = path;
        try {
            File x = new File(m);
            // The result of delete is ignored, so the count drops even if the file stays.
            x.delete();
            ActivityBackupRestore r = restore;
            --r.pendingCount;

            if (r.pendingCount <= 0) {
                DictionaryUtils.showToast(r, 1, "Backup is uploaded successfully");
                try {
                    Dialog dialog = r.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        r.progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception error) {
        ActivityBackupRestore.hideBusyState(restore);
        // The error's message is appended as is, so a null message shows as "null".
        DictionaryUtils.showToast(restore, 0, "An error has occurred while uploading to dropbox:" + error.getMessage());
    }
}
