/*
 * A Builder subclass that tags one language chooser with its type, so the screen's static
 * onLanguageChosen knows which chooser the picked index came from.
 */
package com.solrivo.android.module_translation.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/** The language chooser of the translation screen: OK picks the selected language for the chooser type. */
final class DialogFragmentHandler extends SimpleDialog.Builder {
    final TranslationActivity activity;
    final int chooserType;

    DialogFragmentHandler(TranslationActivity activity, int styleId, int chooserType) {
        super(styleId);
        this.activity = activity;
        this.chooserType = chooserType;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The base class handles OK first, and only then is the selection read.
        super.onPositiveActionClicked(fragment);
        int selected = getSelectedIndex();
        // A negative index is not passed on.
        if (selected >= 0) {
            TranslationActivity.onLanguageChosen(activity, chooserType, selected);
        }
    }
}
