/*
 * Click listener for the word-matching screen, where actionId chooses the action. Case 0 looks up
 * the tapped word's meaning in the dictionary database and shows it in a toast. Any other id opens
 * the wordHistoryAdapter item at the tag's position in a full-screen list.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

final class WordClickListener implements View.OnClickListener {
    final ActivityWordMatching activity;
    public final int actionId;

    public WordClickListener(ActivityWordMatching wordMatchingData, int actionId) {
        this.actionId = actionId;
        this.activity = wordMatchingData;
    }


    public void onClick(View view){

        switch(actionId){

            case 0:
                try {
                    // The view must be a TextView. Its text is normalised to capitalised form
                    // before the lookup, for example "aPPLE" becomes "Apple", while the toast
                    // still shows the text as typed.
                    String word = ((TextView) view).getText().toString();

                    String actualWord = word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();

                    DictionaryUtils.showToast(activity, 0,
                            word + " - " + DictionaryUtils.findMeaning(DictionaryUtils.openDatabase(activity), actualWord));

                } catch (Exception e) {

                }

                break;

            default:
                if (activity.wordHistoryAdapter != null) {
                    // The tag must hold the Integer position of the item. When the adapter is
                    // null, the click does nothing.
                    Object meaning = activity.wordHistoryAdapter.getItem((int) (Integer) view.getTag());

                    DictionaryUtils.showFullScreenList(activity, meaning);
                }

        }
    }
}
