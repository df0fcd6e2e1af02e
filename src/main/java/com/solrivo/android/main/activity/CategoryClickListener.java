/*
 * Handles two kinds of click in CategoryActivity against its current adapter2. Kind 0 reads the
 * clicked row's Integer tag as a position and shows a word dialog for that adapter item. Any other
 * kind treats the clicked view as a TextView, makes its text the start word of a WordListAdapter3
 * and reloads it, then shows the searching text.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

import adapters.BaseWordAdapter;
import adapters.WordListAdapter3;

final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    final CategoryActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CategoryActivity categoryActivity = activity;
                BaseWordAdapter adapter = categoryActivity.adapter2;
                // Nothing happens while adapter2 is still null; a view without an Integer tag
                // would fail the cast.
                if (adapter != null) {
                    DictionaryUtils.showWordDialog(categoryActivity, adapter.getItem((Integer) view.getTag()));
                }
                break;
            default:
            {
                CategoryActivity categoryActivity3 = activity;
                TextView textView = (TextView) view;
                BaseWordAdapter baseWordAdapter = categoryActivity3.adapter2;
                // For any other adapter type the start word is left unchanged, but
                // showSearchingText still runs.
                if (baseWordAdapter instanceof WordListAdapter3) {
                    WordListAdapter3 wordListAdapter = (WordListAdapter3) baseWordAdapter;
                    wordListAdapter.startWord = textView.getText().toString();
                    wordListAdapter.reload();
                }
                activity.showSearchingText();
            }
        }
    }

    public CategoryClickListener(CategoryActivity categoryActivity, int i) {
        this.kind = i;
        this.activity = categoryActivity;
    }
}
