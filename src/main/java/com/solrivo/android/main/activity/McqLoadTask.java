/*
 * Prepares the MCQ screen, with kind choosing the step. Kind 0 builds the question list from
 * prefs, the value stored under k107 (default 0) and a new McqDataSource, then posts it to the UI
 * thread as MultiTaskRunnable action 20. Any other kind changes views directly, so it must run on
 * the UI thread.
 */
package com.solrivo.android.main.activity;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;

import model.McqDataSource;
import android.view.View;

final class McqLoadTask implements Runnable {
	public final int kind;
	final MCQActivity activity;

	@Override
	public final void run() {
		MCQActivity mcqActivity = this.activity;
		switch (kind) {
		case 0: {
			ArrayList list = DictionaryUtils.buildQuestionList(mcqActivity.prefs, mcqActivity,
					l_2.t(mcqActivity, 0, "k107"), new McqDataSource(mcqActivity));
			mcqActivity.runOnUiThread(new MultiTaskRunnable(20, this, list));
			return;
		}
		default:
			mcqActivity.generatingText.setText("Selecting Set ....");
			// The timer text is set to GONE, so it also gives up its layout space while a set is
			// chosen.
			mcqActivity.timeRemainingText.setVisibility(View.GONE);
			return;
		}
	}

	public McqLoadTask(MCQActivity mCQActivity, int i) {
		kind = i;
		activity = mCQActivity;
	}
}
