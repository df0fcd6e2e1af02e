package com.solrivo.android.module_bckup.activity;

import java.io.IOException;
import java.util.concurrent.Callable;

import com.google.api.services.drive.model.File;

/**
 * Mode 0 deletes arg as a File and returns null. Other modes create a folder named arg and
 * return its id. arg must match the mode or the cast throws.
 */
public final class DriveTaskCallable implements Callable {

    public final DriveBackupLoader helper;
    public final Object arg;
    public final int mode;

    public DriveTaskCallable(DriveBackupLoader driveApiHelper, Object data, int mode) {
        this.mode = mode;
        this.helper = driveApiHelper;
        this.arg = data;
    }

    @Override
    public final Object call() throws IOException {
        switch (mode) {
            case 0: {
                DriveBackupLoader.deleteFile(helper, (File) arg);
                return null;
            }
            default:
                return DriveBackupLoader.findFolderId(helper, (String) arg);
        }
    }
}
