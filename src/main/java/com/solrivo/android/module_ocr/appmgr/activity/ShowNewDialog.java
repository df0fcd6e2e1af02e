/*
 * A Builder subclass that remembers a request code, so the same class can serve several dialogs
 * and the screen tells them apart by that code.
 */
package com.solrivo.android.module_ocr.appmgr.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Single-choice dialog of the app manager; OK hands the chosen index to the screen under the
 * request code it was opened with.
 */
final class ShowNewDialog extends SimpleDialog.Builder {
    final APPManaagerActivity activity;
    final int requestCode;

    ShowNewDialog(APPManaagerActivity activity, int requestCode, int styleId) {
        super(styleId);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment fragment) {
        // The choice is delivered before the base class handles the click.
        activity.onSortSelected(requestCode, getSelectedIndex());
        super.onPositiveActionClicked(fragment);
    }
}
