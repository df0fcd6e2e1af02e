/*
 * Click handler for the word search menu. Actions 0 to 3 each store their own selection key (b15,
 * b16, b18 and b17 respectively), set a chooser title from a string resource, and open page 2;
 * actions 1 to 3 also fill the chooser list. Any other action number does nothing.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.tithi.android.kannada.R;

final class WordSearchMenuClickListener implements View.OnClickListener {
    final WordSearchActivity activity;
    public final int action;
    @Override
    public final void onClick(View view) {
        WordSearchActivity activity = this.activity;
        int i = this.action;

        // The key is stored first and showPage(2) comes last in every case, so the page opens with
        // the key, title and list already in place.
        switch (i) {
            case 0:
                WordSearchActivity.setSelectedKey(activity, "b15");
                WordSearchActivity.setComboTitle(activity, activity.getResources().getString(R.string.tema));
                activity.showPage(2);
                break;
            case 1:
                WordSearchActivity.setSelectedKey(activity, "b16");
                WordSearchActivity.setTopicList(activity, WordSearchActivity.getDifficultyList(activity));
                WordSearchActivity.setComboTitle(activity, activity.getResources().getString(R.string.dificultat));
                activity.showPage(2);
                break;
            case 2:
                WordSearchActivity.setSelectedKey(activity, "b18");
                WordSearchActivity.setTopicList(activity, WordSearchActivity.getHelpOptionList(activity));
                WordSearchActivity.setComboTitle(activity, activity.getResources().getString(R.string.ajuda));
                activity.showPage(2);
                break;
            case 3:
                WordSearchActivity.setSelectedKey(activity, "b17");
                WordSearchActivity.setTopicList(activity, WordSearchActivity.getCombinationList(activity));
                WordSearchActivity.setComboTitle(activity, activity.getResources().getString(R.string.paraules));
                activity.showPage(2);
                break;
            default:
                break;
        }
    }

    /**
     * Arguments come in the order activity, then action; one listener is built per menu entry.
     */
    public WordSearchMenuClickListener(WordSearchActivity param1, int param2) {
        super();
        this.action = param2;
        this.activity = param1;
    }
}
