/*
 * Handles the keyboard action key in QuickWindow's search field. For Done, Go or Search, it hides
 * the keyboard, makes the popup window non-focusable again, and shows results for the typed text
 * through QuickWindow.showResult. Any failure is only logged.
 */
package com.solrivo.android.main.service;

import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

final class EditorActionListener implements TextView.OnEditorActionListener {
  final QuickWindow popup;

  EditorActionListener(QuickWindow popup) {
    this.popup = popup;
  }

  @Override
  public boolean onEditorAction(TextView v, int id, KeyEvent event) {
    // search for the typed text when the keyboard action key is pressed
    if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_GO
        || id == EditorInfo.IME_ACTION_SEARCH) {

      QuickWindow context = popup;

      try {
        Context ctx = context.context;

        DictionaryUtils.hideKeyboard(context.autoText, ctx);

        // FLAG_NOT_FOCUSABLE lets key input go back to other windows, while
        // FLAG_WATCH_OUTSIDE_TOUCH still reports taps outside the popup. updateViewLayout applies
        // the new params to the already attached root view.
        context.createLayoutParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        context.windowManager.updateViewLayout(context.rootView, context.layoutParams);

        CharSequence text = context.autoText.getText();

        String query = text.toString();

        context.showResult(query);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Returning false leaves the event unconsumed, so the default action handling still runs after
    // the search.
    return false;
  }
}
