/*
 * Keeps the list screen it was built with and passes each clicked view on unchanged, so the screen
 * works out which backup the row shows.
 */
package com.solrivo.android.module_bckup.activity;

import android.view.View;

/** A tapped row of a backup list goes to the screen's onBackupItemClick. */
final class DrawRunnable implements View.OnClickListener {
    final ActivityBackupListBase activity;

    DrawRunnable(ActivityBackupListBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackupItemClick(view);
    }
}
