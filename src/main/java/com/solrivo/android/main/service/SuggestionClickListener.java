/*
 * Runs a lookup when a suggestion is picked from the input's drop-down. It hides the keyboard,
 * makes the popup non-focusable, and passes the chosen item, cut at its first "=", to
 * QuickWindow.showResult. Any failure is only logged.
 */
package com.solrivo.android.main.service;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.solrivo.android.main.utility.DictionaryUtils;

final class SuggestionClickListener implements AdapterView.OnItemClickListener {
  final QuickWindow popup;
  final AutoCompleteTextView inputView;

  SuggestionClickListener(QuickWindow popup, AutoCompleteTextView inputView) {
    this.popup = popup;
    this.inputView = inputView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    QuickWindow win = popup;

    try {
      Context ctx = win.context;
      DictionaryUtils.hideKeyboard(inputView, ctx);

      win.createLayoutParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
      win.windowManager.updateViewLayout(popup.rootView, popup.layoutParams);

      String query = QuickWindow.getSuggestionAdapter(win).getItem(position);
      // Only the text before the first "=" is searched, so "apple=fruit" becomes "apple"; an item
      // without "=" is used whole.
      int i = query.indexOf("=");

      if (i != -1) {
        query = query.substring(0, i);
      }

      win.showResult(query);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
