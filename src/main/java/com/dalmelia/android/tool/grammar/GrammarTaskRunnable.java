/*
 * Runs one of two UI-thread jobs for PracticeTestFragment, chosen by kind. Kind 0 is posted 300 ms
 * after the view is created, with the fragment and its floating button. It shows the button and
 * sets its bottom slide animations. Any other kind receives the LoadQuestionsRunnable and the
 * built QuestionSet list, fills the adapter, starts the countdown and moves the fragment to phase
 * 2.
 */
package com.dalmelia.android.tool.grammar;

import android.view.animation.AnimationUtils;
import android.view.View;

import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.List;

import questionbank.QuestionBank;

final  class GrammarTaskRunnable implements Runnable {
    /**
     * first and second hold different types for each kind, and run casts them without checks.
     */
    public final int kind;
    final Object first;
    final Object second;

    @Override
    public final void run() {
        switch(kind){
            case 0:
                Object   holder=this.second;
                Object   fra=this.first;

        ((FloatingActionButton) holder).show(true);
        try {

                ((FloatingActionButton) holder).setShowAnimation(AnimationUtils.loadAnimation((( PracticeTestFragment) fra).getActivity(), R.anim.show_from_bottom));
                ((FloatingActionButton) holder).setHideAnimation(AnimationUtils.loadAnimation((( PracticeTestFragment) fra).getActivity(), R.anim.hide_to_bottom));
        }
        catch (Exception unused) {
        }
        return;
        default:
        PracticeTestFragment  fragment = (    (LoadQuestionsRunnable) this.first).owner;
             List data = ( List) this.second;

        int mode = PracticeTestFragment.defaultMode;
        // With getActivity() null or an empty list, nothing changes and the progress view keeps running.
        if (fragment.getActivity() != null && data != null && data.size() != 0) {
            McqAdapter mcqAdapter = fragment.adapter;
            mcqAdapter.items = data;
            mcqAdapter.notifyDataSetChanged();

            fragment.timeRemainingText.setVisibility(View.VISIBLE);
            int testTime = 0;
            // A chosen set (setIndex not -1) takes its time from l_2.t with 20 and "k51".
            // Otherwise the time is one minute per question, the count the header shows as minutes;
            // it is shown as mm:ss.
            if (fragment.setIndex != -1) {
                testTime = com.google.android.gms.internal.consent_sdk.l_2.t(fragment.getContext(), 20, "k51");
            } else {
                testTime = QuestionBank.getInstance().getQuestions(fragment.testId).length;
            }

            // With 25 questions and no chosen set, testTime is 25, so 1500 seconds are formatted.
            fragment.timeRemainingText.setText(DictionaryUtils.formatDuration(testTime * 60)   + "");
            fragment.generatingText.setText("Time Remaining ");
            fragment.progressView.setVisibility(View.GONE);
            fragment.progressView.stop();
            ((PracticeTestAdvance) fragment.getActivity()).startTimer();
            fragment.phase = 2;
        }

        }}

    public GrammarTaskRunnable( int i,  Object fram,  Object fra) {
        this.kind = i;
        this.first   = fram;
        this.second = fra;
    }
}
