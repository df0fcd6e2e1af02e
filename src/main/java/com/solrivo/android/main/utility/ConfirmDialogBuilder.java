/*
 * Connects the material SimpleDialog builder to the app's DialogListener: each action button first
 * runs the library's own handling, which closes the dialog, then tells the listener which side was
 * chosen.
 */
package com.solrivo.android.main.utility;

import com.rey.material.app.SimpleDialog;
import com.rey.material.app.DialogFragment;

import dialogs.DialogListener;

/**
 * The negative button ends in onNegative and the positive one in onPositive, each after the superclass step.
 */
class ConfirmDialogBuilder extends SimpleDialog.Builder {
    /**
     * Set once in the constructor; may be null.
     */
    final DialogListener dialogListener;

    ConfirmDialogBuilder(int styleId, DialogListener dialogListener) {
        // styleId goes to the library builder as the dialog's style resource.
        super(styleId);
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        // A null listener is allowed and then receives no calls.
        if (dialogListener != null) dialogListener.onNegative();
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        if (dialogListener != null) dialogListener.onPositive();
    }
}
