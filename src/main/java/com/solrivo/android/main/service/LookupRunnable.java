/*
 * Work for QuickWindow, chosen by taskId. Task 0 shows the keyboard. Task 1 puts the clipboard
 * text into the query and decides whether the popup keeps focus. Task 2 saves the shown results to
 * history and posts PostRunnable task 0. Task 3 hides the results list and then posts either
 * HidePopupRunnable 1 or a PostRunnable with the first word's meanings. Any other id reloads
 * HistoryNavigator. Cases 2 and 3 return early if the handler, preferences, result adapter or its
 * list is missing or empty.
 */
package com.solrivo.android.main.service;

import android.content.Context;
import android.view.WindowManager;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;

import java.util.Iterator;
import java.util.List;

import adapters.BaseWordAdapter;
import model.WordEntry2;

final class LookupRunnable implements Runnable {
  final QuickWindow popup;
  public final int taskId;

  public LookupRunnable(QuickWindow popup, int taskId) {
    this.taskId = taskId;
    this.popup = popup;
  }

  @Override
  public void run() {
    switch (taskId) {
      case 0: {
        Context ctx = popup.context;
        DictionaryUtils.showKeyboard(popup.autoText, ctx);
        break;
      }

      case 1: {
        String clipText = DictionaryUtils.getClipboardText(popup.context);

        popup.showQuery(clipText);
        // When l_2.t returns 2 for "b40", the clipboard text alone decides. Non-empty text leaves
        // the popup non-focusable, and empty text opens the keyboard. For any other value,
        // QuickWindow.shouldFocusInput makes the choice.
        int mode = com.google.android.gms.internal.consent_sdk.l_2.t(popup.context, 0, "b40");
        if (mode == 2) {
          if (clipText != null && !clipText.equals("")) {
            popup.createLayoutParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            popup.windowManager.updateViewLayout(popup.rootView, popup.layoutParams);
          } else {
            Context ctx = popup.context;
            DictionaryUtils.showKeyboard(popup.autoText, ctx);
          }
        } else {
          if (QuickWindow.shouldFocusInput(popup)) {
            Context ctx = popup.context;
            DictionaryUtils.showKeyboard(popup.autoText, ctx);
          } else {
            popup.createLayoutParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            popup.windowManager.updateViewLayout(popup.rootView, popup.layoutParams);
          }
        }

        break;
      }

      case 2:
        BaseWordAdapter adapter = popup.resultAdapter;
        if (adapter == null) {
          return;
        }

        List<WordEntry2> list = adapter.getItems();
        if (popup.handler == null || popup.preferences == null || list == null || list.size() == 0) {
          return;
        }

        // A single result is skipped when "k79" is off, and several results are skipped when "k86"
        // is off. For example, 3 results with "k86" false return here without saving.
        boolean save = com.google.android.gms.internal.consent_sdk.l_2.q(popup.context, "k79", true);
        if (list.size() == 1 && !save) {
          return;
        }

        boolean history = com.google.android.gms.internal.consent_sdk.l_2.q(popup.context, "k86", false);
        if (list.size() > 1 && !history) {
          return;
        }

        Iterator<WordEntry2> iter = list.iterator();

        while (iter.hasNext()) {

          // Each entry has its own try, so a failing entry is logged and the rest are still saved.
          try {
            WordEntry2 entry = iter.next();
            DictionaryUtils.saveHistory(entry.getWord(), entry.getMeaning(), popup.preferences, popup.context);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // The navigator and recent-word updates are posted to the handler; PostRunnable task 0
        // walks this same list.
        PostRunnable runnable = new PostRunnable(list, 0, this);
        popup.handler.post(runnable);

        break;

      case 3:

        if (popup.handler == null) {
          return;
        }

        adapter = popup.resultAdapter;
        if (adapter == null) {
          return;
        }

        list = adapter.getItems();
        if (popup.preferences == null || list == null || list.size() == 0) {
          return;
        }

        HidePopupRunnable hideRun = new HidePopupRunnable(this, 0);
        // The list is hidden before the size check, so it is hidden for any non-empty result.
        popup.handler.post(hideRun);

        int size = list.size();

        // Several results reset the expand icon to double_down; exactly one result instead shows
        // its meanings text from getMeaningsText.
        if (list.size() > 1) {
          hideRun = new HidePopupRunnable(this, 1);
          popup.handler.post(hideRun);
        } else if (size == 1) {

          try {
            WordEntry2 firstEntry = list.get(0);

            String query = firstEntry.getWord();

            String description = DictionaryUtils.getMeaningsText(popup.preferences, query);

            PostRunnable run = new PostRunnable(description, 1, this);
            popup.handler.post(run);
          } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
          }
        }

        break;
      default:
        try {
          // Any id other than 0 to 3 reloads the history navigator; failures are only logged.
          HistoryNavigator navigator = HistoryNavigator.getInstance();
          navigator.loadHistory();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }
}
