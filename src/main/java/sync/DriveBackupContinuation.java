/*
 * Ignores the result it is given and starts an asynchronous lookup using the backup folder's name.
 * The returned id is wrapped in a new Drive File carrying that id and name and passed to
 * callbacks.onFileReceived. A failed lookup goes straight to callbacks as its OnFailureListener,
 * which is why T must be both a DriveDeleteListener and an OnFailureListener.
 */
package sync;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.solrivo.android.module_bckup.activity.DriveBackupLoader;

import cloud.DriveAccountUtils;
import listeners.DriveDeleteListener;

/**
 * Next step of a Google Drive backup once the trash is emptied: the backup folder is made, then
 * handed to the callbacks (which upload into it); a failure goes to their onFailure.
 */
public final class DriveBackupContinuation<T extends DriveDeleteListener & OnFailureListener> implements OnSuccessListener<Object> {
    private final DriveBackupLoader helper;
    private final Object activity;
    private final T callbacks;

    public DriveBackupContinuation(DriveBackupLoader helper, Object activity, T callbacks) {
        this.helper = helper;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void onSuccess(Object ignored) {
        helper.findFolderAsync(DriveAccountUtils.BACKUP_FOLDER)
                .addOnSuccessListener(id -> {
                    File folder = new File();
                    folder.setId((String) id);
                    folder.setName(DriveAccountUtils.BACKUP_FOLDER);
                    callbacks.onFileReceived(folder);
                })
                .addOnFailureListener(callbacks);
    }
}
