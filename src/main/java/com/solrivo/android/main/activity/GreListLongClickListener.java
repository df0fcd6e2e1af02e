/*
 * Handles a long press on a GRE list row by looking up its word and handing it to a new thread as
 * MultiTaskRunnable action 18.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import model.WordEntry2;

final class GreListLongClickListener implements View.OnLongClickListener {
    final GREListActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        // The row's Integer tag is shifted by one before lookup, so tag 0 reads word 1. A missing
        // word still returns true, so the long press is consumed either way.
        WordEntry2 wordEntryForGre = activity.listAdapter.getWord(((Integer) view.getTag()).intValue() + 1);
        if (wordEntryForGre == null) {
            return true;
        }
        try {
            new Thread(new MultiTaskRunnable(18, this, wordEntryForGre)).start();
        } catch (Exception e) {}
        return true;
    }

    GreListLongClickListener(GREListActivity greListActivity) {
        this.activity = greListActivity;
    }
}
