/*
 * Simple dialog builder that sends both button presses back to DBhandlerActivity, along with the
 * dialog id it was built for.
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * The dialog of DBhandlerActivity.promptDialog(id), set up by configureDialog(id, builder). The
 * positive button goes to handleDialogButton(id, selected item), the negative one to
 * handleDialogResult(id, selected item); the selected item is -1 when none is (or the dialog has
 * no items), 0 for a ticked "Don't show this dialog again".
 */
public class PromptDialogBuilder extends SimpleDialog.Builder {
    final DBhandlerActivity activity;
    /**
     * Passed unchanged to both handlers so that they can tell apart the dialogs built this way.
     */
    final int id;

    public PromptDialogBuilder(DBhandlerActivity activity, int styleId, int id) {
        super(styleId);
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The super call runs first, and the selection is read only after it.
        super.onPositiveActionClicked(fragment);
        activity.handleDialogButton(id, getSelectedIndex());
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        // Cancel passes the current selection as well, so the handler can still see a ticked
        // "Don't show this dialog again".
        activity.handleDialogResult(id, getSelectedIndex());
    }
}
