package com.solrivo.android.main.activity;

import java.util.List;

import adapters.RadioSettingsAdapter;

import com.solrivo.android.main.utility.AppConstants;

/**
 * Pushes a list of suggestion items into the activity's adapter. For action 3 it also restores the
 * selected row and clears firstLoad.
 */
final class SuggestionUpdateTask implements Runnable {
    final SuggestionTypeActivity activity;
    final List items;
    final int action;

    SuggestionUpdateTask(SuggestionTypeActivity suggestionTypeActivity, List list, int action) {
        this.activity = suggestionTypeActivity;
        this.items = list;
        this.action = action;
    }

    public final void run() {
        SuggestionTypeActivity suggestionTypeActivity = this.activity;
        suggestionTypeActivity.adapter.setItems(this.items);
        if (this.action == 3) {
            RadioSettingsAdapter adapter = suggestionTypeActivity.adapter;
            String type = suggestionTypeActivity.suggestionType;
            // The index comes from l_2.t, called with the activity, the suggestion-type key and
            // the current suggestionType; other actions leave the selection untouched.
            adapter.selectIndex(com.google.android.gms.internal.consent_sdk.l_2.t(suggestionTypeActivity, AppConstants.SUGGESTION_TYPE_KEY, type));
            suggestionTypeActivity.firstLoad.set(false);
        }
    }
}
