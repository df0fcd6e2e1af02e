/*
 * Runs on the UI thread through setBackupCount and fills the count_backup label from the
 * backup_found_count string with the captured count.
 */
package app.backup.ui;

import android.widget.TextView;

import com.tithi.android.kannada.R;

/**
 * Writes the number of found backups into the restore page.
 */
final class UpdateCountRunnable implements Runnable {
    final int count;
    final RestoreFragment fragment;
    UpdateCountRunnable(RestoreFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public final void run() {
        // rootView is null before the first onCreateView; in that case the update is dropped.
        if (fragment.rootView == null) {
            return;
        }
        TextView text = (TextView)
                fragment.rootView.findViewById(R.id.count_backup);
        if (text != null) {
            text.setText(fragment.getResources().getString(R.string.backup_found_count,
                    count));
        }
    }
}
