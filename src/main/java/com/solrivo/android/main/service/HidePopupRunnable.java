/*
 * Small UI task that LookupRunnable case 3 posts to QuickWindow's handler. taskId 0 hides the
 * results list; any other id resets the expand button's icon to double_down while the popup view
 * still exists.
 */
package com.solrivo.android.main.service;

import android.view.View;
import android.widget.ImageView;

import com.tithi.android.kannada.R;

final class HidePopupRunnable implements Runnable {
  final LookupRunnable owner;
  public final int taskId;

  public HidePopupRunnable(LookupRunnable owner, int taskId) {
    this.taskId = taskId;
    this.owner = owner;
  }

  @Override
  public void run() {
    switch (taskId) {
      case 0:
        LookupRunnable obj = owner;
        obj.popup.recyclerView.setVisibility(View.GONE);
        break;

      default:
        obj = owner;
        // PopupClickListener sets rootView to null when it closes the popup, so this check skips
        // work for a task that runs after closing.
        if (obj.popup.rootView != null) {
          ImageView close = (ImageView) obj.popup.rootView.findViewById(R.id.expand);
          ImageView expand = close;
          expand.setImageResource(R.drawable.double_down);
        }
        break;
    }
  }
}
