/*
 * Ties a SimpleDialog builder to a SelectionListener that is fixed at construction. Pressing the
 * positive button reports the builder's selected index, and the negative button adds nothing
 * beyond the superclass step.
 */
package com.solrivo.android.main.utility;

import com.rey.material.app.SimpleDialog;
import com.rey.material.app.DialogFragment;

import listeners.SelectionListener;

/**
 * Builder whose positive callback passes getSelectedIndex() to the selection listener; the
 * negative one only runs the superclass step.
 */
class SelectionDialogBuilder extends SimpleDialog.Builder {
    final SelectionListener dialogListener;

    SelectionDialogBuilder(int styleId, SelectionListener dialogListener) {
        super(styleId);
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        // The superclass step runs first, so the dialog's own positive handling is done by the
        // time the index is reported.
        super.onPositiveActionClicked(dialog);
        // The listener may be null, and then nothing is delivered.
        if (dialogListener != null) dialogListener.onSelected(getSelectedIndex());
    }
}
