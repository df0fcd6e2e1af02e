/*
 * Handler task that LookupRunnable posts to apply its results. Task 0 passes each saved word to
 * HistoryNavigator and RecentWordsCache. Any other id resets the expand icon and shows or hides
 * the meanings paragraph. The payload type follows the task: a List of WordEntry2 for task 0, and
 * a String or null otherwise. target must be the LookupRunnable that posted this task.
 */
package com.solrivo.android.main.service;

import android.view.View;
import android.widget.ImageView;

import com.solrivo.android.main.utility.HistoryNavigator;
import com.solrivo.android.main.utility.RecentWordsCache;
import com.tithi.android.kannada.R;

import java.util.List;

import model.WordEntry2;

final class PostRunnable implements Runnable {
  final Runnable target;
  final Object payload;
  public final int taskId;

  public PostRunnable(Object payload, int taskId, Runnable target) {
    this.taskId = taskId;
    this.target = target;
    this.payload = payload;
  }

  @SuppressWarnings("unchecked") @Override public void run() {
    switch (taskId) {
      case 0:
        try {

          List<WordEntry2> list = (List<WordEntry2>) payload;

          // Each word in turn goes to replaceCurrentWord and to RecentWordsCache. One failure ends
          // the whole loop, and the catch only logs it.
          for (WordEntry2 entry : list) {
            HistoryNavigator navigator = HistoryNavigator.getInstance();
            navigator.replaceCurrentWord(entry.getWord());
            RecentWordsCache.getInstance(((LookupRunnable) target).popup.context).addWord(entry.getWord());
          }

        } catch (Exception e) {
          e.printStackTrace();
        }

        break;

      default:
        LookupRunnable obj = (LookupRunnable) target;
        // Both rootView checks skip the view work once the popup has been closed.
        if (obj.popup.rootView != null) {
          ImageView close = (ImageView) obj.popup.rootView.findViewById(R.id.expand);
          close.setImageResource(R.drawable.expand);
        }

        if (obj.popup.rootView != null) {

          String details = (String) payload;
          QuickWindow win = obj.popup;
          // A null meanings text hides the paragraph; otherwise the text is shown and capped at 3
          // lines.
          if (details != null) {
            win.paragraphView.setVisibility(View.VISIBLE);
            win.paragraphView.setText(details);
            win.paragraphView.setMaxLines(3);
          } else {
            win.paragraphView.setVisibility(View.GONE);
          }
        }
        break;
    }
  }
}
