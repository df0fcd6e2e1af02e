/*
 * Wraps the static DriveBackupLoader.emptyTrash call in a Callable so it can be handed to an
 * executor; an IOException reaches whoever reads the result.
 */
package com.solrivo.android.module_bckup.activity;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Empties the Drive trash on the helper's executor; returns null. */
final class EmptyTrashCallable implements Callable {

    final DriveBackupLoader helper;

    EmptyTrashCallable(DriveBackupLoader helper) {
        this.helper = helper;
    }

    @Override
    public final Object call() throws IOException {
        DriveBackupLoader.emptyTrash(helper);
        return null;
    }
}
