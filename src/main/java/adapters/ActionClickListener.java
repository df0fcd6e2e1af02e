/*
 * Handles the buttons on a word's detail row. The action code fixed at construction picks sharing,
 * default speech, English speech or restoring the word. Each click reads the current word and
 * detail from the holder's HomeAdapter at that moment. Codes 0 to 2 need the adapter's context to
 * be a BottomSheetActivity and do nothing otherwise; any other code calls restoreWord on the
 * adapter directly.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.solrivo.android.main.activity.BottomSheetActivity;

import model.WordEntry2;

final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once per listener; 0, 1 and 2 select share and the two speech actions, and every other
     * value falls through to restoring the word.
     */
    public final int action;
    final MeaningViewHolder holder;

    @Override
    public final void onClick(View view) {
        int i = action;
        MeaningViewHolder meaningViewHolder = holder;
        switch (i) {
            case 0:
                {
                    HomeAdapter homeAdapter = meaningViewHolder.adapter;
                    Context context = homeAdapter.context;
                    // The context is checked, not assumed: in any other host the click is silently
                    // ignored.
                    if (context instanceof BottomSheetActivity) {
                        BottomSheetActivity bottomSheetActivity = (BottomSheetActivity) context;
                        String currentWordText = homeAdapter.getCurrentWordText();
                        String currentTitle = homeAdapter.getCurrentDetail();
                        bottomSheetActivity.getClass();
                        // The share entry pairs the word text with the detail text, in that order.
                        bottomSheetActivity.showShareDialog(new WordEntry2(currentWordText, currentTitle));
                        return;
                    }
                    return;
                }
            case 1:
                {
                    HomeAdapter homeAdapter = meaningViewHolder.adapter;
                    Context context = homeAdapter.context;
                    if (context instanceof BottomSheetActivity) {
                        ((BottomSheetActivity) context).speakDefault(homeAdapter.getCurrentDetail());
                        return;
                    }
                    return;
                }
            case 2:
                {
                    HomeAdapter homeAdapter = meaningViewHolder.adapter;
                    Context context = homeAdapter.context;
                    if (context instanceof BottomSheetActivity) {
                        ((BottomSheetActivity) context)
                                .speakEnglish(
                                        homeAdapter.getCurrentWordText(),
                                        homeAdapter.getCurrentDetail());
                        return;
                    }
                    return;
                }
            // Runs for every code other than 0 to 2, including negative ones, with no check on the
            // host context.
            default:
                {
                    HomeAdapter homeAdapter = meaningViewHolder.adapter;
                    homeAdapter.restoreWord(homeAdapter.getCurrentWordText(), homeAdapter.getCurrentDetail());
                    return;
                }
        }
    }

    public ActionClickListener(MeaningViewHolder meaningViewHolder, int i) {
        this.action = i;
        this.holder = meaningViewHolder;
    }
}
