/*
 * Reacts to a dialog closing on one of two activities chosen by kind. Kind 0 releases the bottom
 * sheet's interstitial and reloads its content. Any other kind resumes an MCQActivity quiz. For
 * kind 0 a wrong activity type throws, while the other branch catches and logs it.
 */
package com.solrivo.android.main.activity;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    final FragmentActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int kind = this.kind;
        switch (kind){
            case 0:
                {
                    BottomSheetActivity sheetActivity = (BottomSheetActivity) activity;
                    BottomSheetActivity.releaseInterstitial(sheetActivity);
                    sheetActivity.loadContent();
                    return;
                }
            default:
                try {
                    // With no quiz, or with answers hidden, the timer restarts. Otherwise the
                    // answers stay revealed, the list is refreshed, and the timer stays stopped.
                    if (((MCQActivity) activity).quiz == null || !((MCQActivity) activity).quiz.getShowAnswers()) {
                        ((MCQActivity) activity).startTimer();
                        return;
                    }

                    MCQActivity mcqActivity = (MCQActivity) activity;
                    try {
                        // Answer mode was already on, so it is kept on and the quiz adapter is
                        // told to redraw.
                        mcqActivity.quiz.setShowAnswers(true);
                        mcqActivity.quiz.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    public DismissListener(FragmentActivity activity,int kind) {
        this.kind=kind;
        this.activity = activity;
    }
}
