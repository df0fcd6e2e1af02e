package com.solrivo.android.main.flashcard;

import android.view.View;
import android.widget.AdapterView;

import model.WordEntry2;

/**
 * Opens the details of the tapped card. The list position is used directly as the index into
 * adapter.cards.
 */
final class FlashCardItemClickListener implements AdapterView.OnItemClickListener
{
    final FlashCardActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        FlashCardActivity activity = this.activity;
        FlashCardAdapter adapter = activity.adapter3;
        WordEntry2 entry = null;

        // If the card at this position is not loaded yet, the exception is caught and
        // showFullScreenList receives null.
        try {
            entry = (WordEntry2)adapter.cards.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.showFullScreenList(entry);
    }


    FlashCardItemClickListener(FlashCardActivity acrivity)
    {
        this.activity = acrivity;
    }


}
