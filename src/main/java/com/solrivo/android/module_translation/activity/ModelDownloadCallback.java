/*
 * Answers the dialog that offers to download a missing language model. Confirming starts the
 * activity's download of the captured LanguageItem. Declining shows a toast built from the
 * captured text, for example "Kannada not available, please download language model".
 */
package com.solrivo.android.module_translation.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

import dialogs.DialogListener;
import model.LanguageItem;

final class ModelDownloadCallback implements DialogListener {
    ModelDownloadCallback(TranslationActivity translationActivity, LanguageItem languageItem, String str) {
        this.activity = translationActivity;
        this.model = languageItem;
        this.text = str;
    }

    @Override
    public final void onPositive() {
        TranslationActivity translationActivity = this.activity;
        translationActivity.downloadLanguage(this.model);
    }

    @Override
    public final void onNegative() {
        TranslationActivity translationActivity = this.activity;
        String str = this.text;
        String message = str + " not available, please download language model";
        DictionaryUtils.showToast(translationActivity, 1, message);
    }

    final TranslationActivity activity;
    final LanguageItem model;
    final String text;
}
