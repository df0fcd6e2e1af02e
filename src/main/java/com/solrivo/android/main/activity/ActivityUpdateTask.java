/*
 * Applies one small UI update chosen by mode, with count as its single argument: mode 0 shows a
 * backup count, mode 1 uses count as a layout visibility, and any other mode loads quote children
 * and then posts a follow-up task to the UI thread.
 */
package com.solrivo.android.main.activity;

import android.widget.TextView;

import com.tithi.android.kannada.R;

final class ActivityUpdateTask implements Runnable {
    final DBhandlerActivity owner;
    final int count;
    public final int mode;

    public ActivityUpdateTask(DBhandlerActivity owner, int count, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        int mode = this.mode;
        int count = this.count;
        DBhandlerActivity owner = this.owner;
        // The owner is cast to the class each mode expects, so passing the wrong activity for a
        // mode throws ClassCastException.
        switch (mode) {
            case 0:
                ActivitySubtitle activitySubtitle = (ActivitySubtitle) owner;
                ((TextView) activitySubtitle.findViewById(R.id.count_backup)).setText(activitySubtitle.getString(R.string.backup_found_count, Integer.valueOf(count)));
                break;
            case 1:
                ((ActivitySubtitle) owner).shareTranslateFileLayout.setVisibility(count);
                break;
            default:
                QuotesActivity quotesActivity = (QuotesActivity) owner;
                quotesActivity.quoteAdapter.loadChildren(count);
                quotesActivity.runOnUiThread(new UiActionRunnable(this, 28));
                break;
        }
    }
}
