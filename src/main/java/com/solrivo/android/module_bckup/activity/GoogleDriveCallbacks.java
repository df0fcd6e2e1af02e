/*
 * A single listener carries Drive and dialog events to the screens. A received file, a data change
 * and a chosen schedule all cast activity to ActivityBackupRestore and throw ClassCastException on
 * any other screen. onFailure alone checks the type and reports through whichever screen it has.
 */
package com.solrivo.android.module_bckup.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

import callbacks.DriveErrorListener;
import listeners.DriveFileListener;
import com.google.api.services.drive.model.File;
import listeners.DriveDeleteListener;
import com.google.android.gms.tasks.OnFailureListener;

final class GoogleDriveCallbacks implements DriveDeleteListener, DriveFileListener, DriveErrorListener, OnFailureListener {

    final GDriveTestActivity activity;

    public GoogleDriveCallbacks(GDriveTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReceived(File f) {
        // Passes the received Drive file on to the activity's uploadToGoogleDrive.
        ActivityBackupRestore.uploadToGoogleDrive((ActivityBackupRestore) activity, f);
    }

    @Override
    public void onFailure(Exception e) {
        // The backup screen hears a failed Drive backup (its folder could not be made).
        if (activity instanceof ActivityBackupRestore) {
            ActivityBackupRestore.showMessage((ActivityBackupRestore) activity, "Error occurred while uploading to Google Drive");
            return;
        }
        // Any other activity must be an ActivityBackupListGoogleDrive. The message is posted with
        // runOnUiThread as a mode-1 UiMessageRunnable, which shows a long toast.
        ActivityBackupListGoogleDrive x = (ActivityBackupListGoogleDrive) activity;
        x.runOnUiThread(new UiMessageRunnable(x, "Error while deleting backup file", 1));
    }

    @Override
    public void onDataChanged() {
        ActivityBackupRestore.onTaskDone((ActivityBackupRestore) activity);
    }

    @Override
    public void onItemChosen(int schedule) {
        ActivityBackupRestore v = (ActivityBackupRestore) activity;
        // The chosen schedule is stored under "b49" before the schedule text and the dictionary service
        // are updated from it.
        com.google.android.gms.internal.consent_sdk.l_2.S(v, schedule, "b49");
        // backupFragment must already exist, having been set by BackupPagerAdapter.getItem; if it
        // is still null, this line throws.
        v.backupFragment.showBackupSchedule(schedule);
        DictionaryUtils.updateDictionaryService(v);
    }
}
