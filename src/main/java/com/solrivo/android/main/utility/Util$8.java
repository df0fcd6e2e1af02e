package com.solrivo.android.main.utility;

import com.rey.material.app.SimpleDialog;
import com.rey.material.app.DialogFragment;

import listeners.ConfirmListener;

/**
 * a ends in onCancel and b ends in onConfirm, each after the superclass step.
 */
class Util$8 extends SimpleDialog.Builder {
    final ConfirmListener dialogListener;

    Util$8(int styleId, ConfirmListener dialogListener) {
        super(styleId);
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        // A null listener is allowed and then receives no calls.
        if (dialogListener != null) dialogListener.onCancel();
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        if (dialogListener != null) dialogListener.onConfirm();
    }
}
