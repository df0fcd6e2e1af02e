/*
 * Drives live suggestions as the user types in QuickWindow's input. Each text change cancels the
 * running SuggestionTask and loads recent words when the field is empty. It strips one leading
 * space or punctuation mark, then starts a new SuggestionTask whose results return through
 * FloatingCallbacks.deliverResults. QuickWindow holds the single current task, read and replaced
 * through getHistoryAdapter and setHistoryAdapter.
 */
package com.solrivo.android.main.service;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.solrivo.android.main.utility.AppConstants;

import app.ui.list.SuggestionTask;

final class InputTextWatcher implements TextWatcher {
  final QuickWindow popup;
  final AutoCompleteTextView inputView;

  InputTextWatcher(QuickWindow popup, AutoCompleteTextView inputView) {
    this.popup = popup;
    this.inputView = inputView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    AutoCompleteTextView txtEditText = inputView;
    QuickWindow win = popup;
    try {

      // cancel a lookup that is still running
      QuickWindow qw = win;
      // Only one lookup is kept: the previous task is cancelled and cleared before any new one is
      // created.
      if (QuickWindow.getHistoryAdapter(qw) != null) {
        QuickWindow win1 = win;
        QuickWindow.getHistoryAdapter(win1).cancel(true);
        QuickWindow.setHistoryAdapter(win1, null);
      }

      if (s == null || s.length() == 0) {
        QuickWindow.loadRecentSuggestions(win);
      }

      // Text set by choosing a drop-down item is not looked up again here; SuggestionClickListener
      // handles that choice.
      if (txtEditText.isPerformingCompletion()) {
        return;
      }

      String word = s.toString();

      if (word != null && !word.isEmpty()) {
        // setText calls this method again with the shorter text, so one mark is removed per pass.
        // For example, ", word" becomes " word" and then "word" before a lookup starts.
        if (word.startsWith(" ") || //
            word.startsWith("'") || //
            word.startsWith("\"") || //
            word.startsWith(";") || //
            word.startsWith(",") || //
            word.startsWith(":") || //
            word.startsWith("?") || //
            word.startsWith("!")) {
          txtEditText.setText(word.substring(1));
          return;
        }

        if (win.preferences == null) {
          return;
        }

        // A value of -1 from l_2.t for "b44" stops the lookup; any other value is passed on to
        // SuggestionTask.
        if (com.google.android.gms.internal.consent_sdk.l_2.t(win.context, AppConstants.SUGGEST, "b44") == -1) {
          return;
        }

        // start a new suggestion lookup for the typed text
        QuickWindow hist1 = win;
        QuickWindow.setHistoryAdapter(hist1, new SuggestionTask(win.preferences,
            inputView,
            com.google.android.gms.internal.consent_sdk.l_2.t(win.context, AppConstants.SUGGEST, "b44"),
            win.rowLimit,
            win.context,
            new FloatingCallbacks(this)));

        QuickWindow hist2 = win;
        QuickWindow.getHistoryAdapter(hist2).execute(new Void[0]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void afterTextChanged(Editable s) {}
}
