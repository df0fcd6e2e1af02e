package com.solrivo.android.module_bckup.activity;

import java.io.IOException;
import java.util.concurrent.Callable;

import com.google.api.services.drive.model.File;

/**
 * The mode is fixed by the constructor. The String form writes contents into an existing file
 * (mode 1). The File form creates a file in a folder and queues its content (mode 0).
 */
public final class DriveUploadCallable implements Callable {

    public final DriveBackupLoader helper;
    public final Object arg1, arg2;
    public final String text;
    public final int mode;

    public DriveUploadCallable(DriveBackupLoader driveApiHelper, String text, String data, String parentId) {
        mode = 1;
        this.helper = driveApiHelper;
        this.text = text;
        this.arg1 = data;
        this.arg2 = parentId;
    }


    @Override
    public final Object call() throws IOException {
        switch (mode) {
            case 0: {
                // Returns the id of the new file, or null when creation returned nothing.
                return DriveBackupLoader.uploadBackupFile(helper, (File) arg1,
                        (backup.BackupData) arg2, text);
            }
            default: {
                DriveBackupLoader.createFile(helper, text,
                        (String) arg1, (String) arg2);
                return null;
            }
        }
    }

    public DriveUploadCallable(DriveBackupLoader driveApiHelper,
                        File f, backup.BackupData b, String text) {
        mode = 0;
        this.helper = driveApiHelper;
        this.arg1 = f;
        this.arg2 = b;
        this.text = text;
    }
}
