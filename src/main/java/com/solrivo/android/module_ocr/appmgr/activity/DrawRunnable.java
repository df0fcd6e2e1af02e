/*
 * Only the exception's message reaches the screen.
 */
package com.solrivo.android.module_ocr.appmgr.activity;

/** Reports a failed APK backup on the UI thread. */
final class DrawRunnable implements Runnable {
    final APPManaagerActivity activity;
    final Exception error;

    DrawRunnable(APPManaagerActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        // String.valueOf turns a missing message into the text "null" instead of passing null on.
        activity.onBackupFailed(String.valueOf(error.getMessage()));
    }
}
