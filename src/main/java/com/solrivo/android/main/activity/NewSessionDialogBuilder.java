/*
 * Dialog builder that creates a named session. The positive button trims the typed name, refuses a
 * name already in the bsession table, and inserts a row holding the name and the time. It then
 * hands the new row id on and reloads the list with it selected. Both buttons end by hiding the
 * keyboard of sessionNameInput, except on the duplicate path.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;

import com.rey.material.app.ContentViewBuilder;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Builder for the new-session dialog, bound to the activity's sessionNameInput.
 */
class NewSessionDialogBuilder extends ContentViewBuilder {

    /**
     * Supplies the input field, word database and session adapter that the callbacks use.
     */
    final SessionActivity activity;

    @Override
    public final void onNegativeActionClicked(com.rey.material.app.DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        DictionaryUtils.hideKeyboard(activity.sessionNameInput, activity);
    }

    @Override
    public final void onPositiveActionClicked(com.rey.material.app.DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        // A name that is empty after trimming is not rejected here; it goes through the duplicate
        // check and the insert like any other name.
        String text = activity.sessionNameInput.getText().toString().trim();
        // A duplicate name returns early with a toast and leaves the keyboard open.
        if (DictionaryUtils.existsInTable(activity.wordDatabase, text, "bsession")) {
            DictionaryUtils.showToast(activity, 1, (new StringBuilder()).append("Session '").append(text).append("' already exists").toString());
            return;
        }
        // Starting at -1 means a failed insert, whose exception is caught and ignored, reads as
        // not created, and no success toast appears.
        long newSessionId = -1L;
        try {
            ContentValues cv = new ContentValues();
            // Creation time in milliseconds since the epoch.
            cv.put("ins_time", System.currentTimeMillis());
            cv.put("word", text);
            newSessionId = activity.wordDatabase.insert("bsession", cv);
        } catch (Exception exception) { }
        // Only a positive row id counts as created.
        if (newSessionId > 0L) {
            // the new session becomes the active one
            com.google.android.gms.internal.consent_sdk.l_2.R(newSessionId, activity, "a7");
            // The adapter gets the same id that was just passed to l_2.R under a7.
            activity.sessionAdapter.selectAndReload(newSessionId);
            // The toast shows the untrimmed text, while the stored name is trimmed.
            DictionaryUtils.showToast(activity, 1, (new StringBuilder()).append("Session '").append(activity.sessionNameInput.getText().toString()).append("' Created Successfully").toString());
        }
        DictionaryUtils.hideKeyboard(activity.sessionNameInput, activity);
    }

    /**
     * The int argument goes straight to ContentViewBuilder.
     */
    NewSessionDialogBuilder(SessionActivity activity, int i) {
        super(i);
        this.activity = activity;
    }
}
