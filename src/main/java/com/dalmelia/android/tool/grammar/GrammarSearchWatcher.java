/*
 * Filters GrammarAdvanceActivity's list as the search text changes and swaps the back and clear
 * buttons. Non-empty text hides the back button, strips one leading space or punctuation
 * character, and otherwise shows the clear button and passes the query to the adapter's filter.
 */
package com.dalmelia.android.tool.grammar;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tithi.android.kannada.R;

final  class GrammarSearchWatcher implements TextWatcher {

    final GrammarAdvanceActivity activity;

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        GrammarAdvanceActivity activity = this.activity;
           try {
        if(text!=null && text.length()!=0){
            activity.findViewById(R.id.tv_right_back).setVisibility(View.INVISIBLE);
        // Text set by an autocomplete selection is not filtered again.
        if(activity.searchView.isPerformingCompletion()){
            return ;
        }

            String query= text.toString();
        if (query != null && !query.isEmpty()) {
            if (query.startsWith(" ") || query.startsWith("'") || query.startsWith("\"") || query.startsWith(";") || query.startsWith(",") || query.startsWith(":") || query.startsWith("?") || query.startsWith("!")) {
                // Setting the trimmed text fires this watcher again, so leading characters are
                // removed one per call: "  ab" becomes " ab", then "ab", and only "ab" is
                // filtered.
                activity.searchView.setText(query.substring(1));
            }else {
                activity.findViewById(R.id.tv_clear_action).setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(query)){
                    activity.adapter.getFilter().filter("");
                }else {
                    activity.adapter.getFilter().filter(query);
                }

            }
        }
    }else{
        // Emptied text shows every chapter again.
        activity.adapter.getFilter().filter("");
        activity.findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tv_right_back).setVisibility(View.VISIBLE);

    }
} catch (Exception e) {
            // Any exception here is only printed, so the list may stay on its previous filter.
            e.printStackTrace();
  }
}

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    GrammarSearchWatcher( GrammarAdvanceActivity activity) {
        this.activity = activity;
    }
}
