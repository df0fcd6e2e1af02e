/*
 * Dialog builder for the quotes screen. It handles dialog 1 itself by setting the adapter's
 * grouping mode and forwards every other code to QuotesActivity's handleDialogButton and
 * handleDialogResult.
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Builder of the quotes screen's dialogs. Dialog 1 picks how the quotes are grouped (by word,
 * sequence, author or favourites); other dialogs go to the drawer screen's own button handling.
 */
class QuotesDialogBuilder extends SimpleDialog.Builder {
    final QuotesActivity activity;
    final int resCode;

    QuotesDialogBuilder(QuotesActivity activity, int styleId, int resCode) {
        super(styleId);
        this.activity = activity;
        this.resCode = resCode;
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        if (resCode == 1) {
            int mode = getSelectedIndex();
            // A negative index, meaning nothing is selected, or a missing adapter leaves the
            // grouping as it was.
            if (mode >= 0 && activity.quoteAdapter != null) {
                activity.quoteAdapter.setMode(mode);
            }
        } else {
            // Any other code is passed on along with the raw selection, even when that selection
            // is -1.
            activity.handleDialogButton(resCode, getSelectedIndex());
        }
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        // Cancelling dialog 1 does nothing beyond the super call, while other codes hand their
        // selection to handleDialogResult.
        if (resCode != 1) {
            activity.handleDialogResult(resCode, getSelectedIndex());
        }
    }
}
