/*
 * Opens the grammar chapter screen for one list row. On a click it maps the row's list position
 * through GrammarChapters.chapterOrder and starts GrammarElementActivity with that chapter id
 * under the "chapter" extra.
 */
package com.dalmelia.android.tool.grammar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lessons.GrammarChapters;
import listeners.SearchKeyListener;

final class ChapterClickListener implements View.OnClickListener {
    final ChapterViewHolder holder;
    final SearchKeyListener owner;
    final int position;
    @Override
    public final void onClick(View v) {
        View itemView = holder.itemView;
        // owner must be a GrammarAdvanceMenuHandler, or this cast throws ClassCastException.
        Context context = ((GrammarAdvanceMenuHandler)owner).activity;
        Intent intent = new Intent(context, GrammarElementActivity.class);
        intent.putExtra("chapter", GrammarChapters.chapterOrder[position]);
        context.startActivity(intent);
    }
    ChapterClickListener(ChapterViewHolder v, SearchKeyListener s, int i) {
        holder = v;
        owner = s;
        position = i;
    }
}
