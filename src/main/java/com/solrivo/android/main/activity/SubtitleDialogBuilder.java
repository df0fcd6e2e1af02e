/*
 * Routes the positive and negative buttons of the subtitle screen's SimpleDialog to
 * ActivitySubtitle, keyed by the which number given at construction. The selected list index is
 * read from the base builder at the moment of the click.
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Builder of the subtitle screen's dialogs. Dialog 5 picks the minimum word length (item i is
 * length i + 1); other dialogs go to the drawer screen's own button handling.
 */
class SubtitleDialogBuilder extends SimpleDialog.Builder {
    final ActivitySubtitle activity;
    final int which;

    SubtitleDialogBuilder(ActivitySubtitle activity, int styleId, int which) {
        super(styleId);
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        // Dialog 5 saves a length, not an index: picking the third item (index 2) stores a minimum
        // length of 3.
        if (which == 5) {
            ActivitySubtitle.saveMinLength(activity, which, getSelectedIndex() + 1);
        } else {
            activity.handleDialogButton(which, getSelectedIndex());
        }
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        if (which != 5) {
            activity.handleDialogResult(which, getSelectedIndex());
        }
    }
}
