package com.solrivo.android.main.activity;

import android.content.DialogInterface;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * The dialog of DBhandlerActivity.promptDialog(id), set up by configureDialog(id, builder). The
 * positive button goes to handleDialogButton(id, BUTTON_POSITIVE), the negative one to
 * handleDialogResult(id, BUTTON_NEGATIVE).
 */
public class PromptDialogBuilder extends SimpleDialog.Builder {
    final DBhandlerActivity activity;
    final int id;

    public PromptDialogBuilder(DBhandlerActivity activity, int styleId, int id) {
        super(styleId);
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        super.onPositiveActionClicked(fragment);
        activity.handleDialogButton(id, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        activity.handleDialogResult(id, DialogInterface.BUTTON_NEGATIVE);
    }
}
