/*
 * Mode 0 runs a chain: the empty-trash Task's null result starts queryFilesAsync with this same
 * object as success listener. The FileList it then receives becomes GoogleDriveItem rows in
 * backupAdapter. onSuccess tells these two mode-0 results apart only by whether the object is
 * null.
 */
package com.solrivo.android.module_bckup.activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.auth.u_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import cloud.DriveAccountUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;

import driveentry.GoogleDriveItem;

/**
 * A nonzero mode handles a signed-in account. Mode 0 lists the backup files once the trash is
 * emptied, and with onFailure needs activity to be an ActivityBackupListGoogleDrive.
 */
public final class GoogleSignInCallback implements OnSuccessListener, OnFailureListener {

    public final int mode;
    public final GDriveTestActivity activity;

    public GoogleSignInCallback(GDriveTestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        ActivityBackupListGoogleDrive drive = (ActivityBackupListGoogleDrive) activity;
        DictionaryUtils.showToast(drive, 1, "Previous backup files not found");
    }

    @Override
    public final void onSuccess(Object o) {
        if (mode != 0) {
            GoogleSignInAccount g = (GoogleSignInAccount) o;
            // The account name goes to l_2.T under "b47", then a helper is built for that same
            // name. onDriveReady runs only after driveHelper is set.
            com.google.android.gms.internal.consent_sdk.l_2.T(activity, "b47", g.getAccount().name);
            activity.driveHelper = DriveAccountUtils.getDriveHelper(activity, g.getAccount().name);
            activity.onDriveReady();
        } else if (o == null) {
            // The trash is emptied (its answer is a null Void): the backup files are listed next.
            activity.driveHelper.queryFilesAsync().addOnSuccessListener(this)
                    .addOnFailureListener(new GoogleSignInCallback(activity, 1));
        } else {
            ActivityBackupListGoogleDrive drive = (ActivityBackupListGoogleDrive) activity;
            u_2.j(o);
            ArrayList items = new ArrayList();
            for (File f : ((FileList) o).getFiles()) {
                GoogleDriveItem item = new GoogleDriveItem(f);
                // A file with no reported size is listed with size 0.
                DictionaryUtils.setEntryDetails(item, f.getName(), f.getSize() == null ? 0 : f.getSize());
                // The modified time is taken as milliseconds since the epoch; a file with no
                // modified time gets 0.
                item.setTimestamp(f.getModifiedTime() == null ? 0 : f.getModifiedTime().getValue());
                items.add(item);
            }
            // An empty result still replaces the adapter's items, so old rows are cleared before
            // the toast appears.
            drive.backupAdapter.setItems(items);
            if (items.isEmpty()) {
                DictionaryUtils.showToast(drive, 1, "Previous backup files not found");
            }
        }
    }
}
