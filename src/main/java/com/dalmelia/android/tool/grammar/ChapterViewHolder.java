/*
 * Holds one chapter row's three text views and colours them once, when the holder is built, from
 * the theme mode DictionaryUtils reports.
 */
package com.dalmelia.android.tool.grammar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    TextView chapterText, parentsText, childText;

    public ChapterViewHolder(View itemView, Context context) {
        super(itemView);
            parentsText = itemView.findViewById(R.id.parents_text);
            childText = itemView.findViewById(R.id.child_text);
            childText.setVisibility(View.GONE);
            chapterText = itemView.findViewById(R.id.chapter);
            parentsText.setTextColor(DictionaryUtils.getDimmedTextColor(context));
            childText.setTextColor(DictionaryUtils.getDimmedTextColor(context));
            int mode = DictionaryUtils.getThemeMode(context);
            // Mode 17 gives the chapter title black text on an ice_white band; every other mode
            // gives white text and keeps the title's own background.
            if (mode == 17) {
                chapterText.setTextColor(context
                        .getResources().getColor(R.color.black));
                chapterText.setBackgroundColor(context
                        .getResources().getColor(R.color.ice_white));
            } else
                chapterText.setTextColor(context
                        .getResources().getColor(R.color.white));
            // The row background is chosen separately: black for modes 13 and 14 and white for all
            // others, so mode 17 still gets a white row.
            if(mode == 13 || mode == 14)
                itemView.setBackgroundColor(context.getResources().getColor(R.color.black));
            else
                itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

}
