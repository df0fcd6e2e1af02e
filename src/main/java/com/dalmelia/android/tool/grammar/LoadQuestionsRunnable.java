package com.dalmelia.android.tool.grammar;

import java.util.ArrayList;
import java.util.List;

import mcq.QuestionOption;
import mcq.QuestionSet;
import questionbank.QuestionBank;
import android.view.View;

/**
 * Kind 0 builds question sets on a worker thread and posts them back through GrammarTaskRunnable.
 * Any other kind only resets the status text, and onTestSetReady runs it on the UI thread.
 */
final  class LoadQuestionsRunnable implements Runnable {
    @Override
    public final void run() {

        switch (kind) {
            default:
                PracticeTestFragment owner = this.owner;
                owner.generatingText.setText("Selecting Set ....");
                owner.timeRemainingText.setVisibility(View.GONE);
                break;
            case 0:
                PracticeTestFragment fragment = this.owner;
                int i=0;
                String[][] data = QuestionBank.getInstance().getQuestions(fragment.testId);

                ArrayList arrayList = new ArrayList();
                for (; i < data.length; i++) {
                    String question = data[i][0];
                    List dataList = new ArrayList();
                    // the last column holds the index of the correct option
                    int answer = Integer.parseInt(data[i][data[i].length - 1]);
                    // Columns 1 to length-2 are the options. For example, {"Q","a","b","c","1"}
                    // gives options a, b, c and answer index 1, which is b.
                    for (int i2 = 1; i2 < data[i].length - 1; i2++) {
                        dataList.add(new QuestionOption(data[i][i2]));
                    }
                    QuestionSet questionSet = new QuestionSet(question, dataList, new int[]{answer});
                    arrayList.add(questionSet);
                }
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new GrammarTaskRunnable(1,this,arrayList));
                }
         break;

        }
    }
    public LoadQuestionsRunnable( PracticeTestFragment fr, int i) {
        this. kind = i;
        this. owner = fr;
    }

     public final int kind;

     final PracticeTestFragment owner;
}
