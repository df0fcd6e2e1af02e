package app.backup.ui;

import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;

/**
 * Asks the hosting activity to scan for local backups.
 */
final class ScanRunnable implements Runnable {
    /**
     * Runs on the worker thread started in RestoreFragment.onCreateView, keeping the scan off the UI thread.
     */
    final RestoreFragment fragment;

    ScanRunnable(RestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((ActivityBackupRestore) fragment.getActivity()).scanLocalBackups();
    }
}
