/*
 * Backup and restore work posts this to the UI thread to report progress through the activity's
 * shared progressDialog field. The runnable creates that dialog lazily, reuses it across messages
 * and clears it when the work ends, so the next mode 0 message builds a fresh one.
 */
package com.solrivo.android.module_bckup.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * A backup step's message, on the UI thread. Mode 0: the work goes on; the progress dialog shows
 * the text. Mode 1: the work is over; the progress dialog closes and the text shows as a toast.
 */
final class MessageRunnable implements Runnable {
    final ActivityBackupRestore activity;
    final String text;
    public final int mode;

    MessageRunnable(ActivityBackupRestore activity, String text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A finishing activity can no longer show dialogs or toasts, so late messages are dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (mode == 0) {
            // The dialog is built once and is not cancelable, so the user cannot close it while
            // the work runs.
            if (activity.progressDialog == null) {
                activity.progressDialog = DictionaryUtils.createProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setCancelable(false);
            }
            activity.progressDialog.setMessage(text);
            activity.progressDialog.show();
            return;
        }
        if (activity.progressDialog != null) {
            try {
                activity.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            activity.progressDialog = null;
        }
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
