/*
 * Routes callbacks from the suggestion task, the floating icon and key events back into this
 * package. The widget callbacks open ShareActivity or the settings screen, or else clear the
 * service's widget and turn off "k108". deliverResults forwards suggestions to
 * QuickWindow.showSuggestions for the watcher's popup. The back key hands focus away from the
 * popup window.
 */
package com.solrivo.android.main.service;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import floating.FloatingWidgetListener;
import listeners.ActivityKeyListener;
import app.ui.list.ResultListener;

import java.util.List;

/**
 * The owner must be the type each callback casts it to. For deliverResults that is InputTextWatcher,
 * for the widget callbacks DictionaryService, and for onKeyEvent QuickWindow. A wrong owner throws
 * ClassCastException, which only onKeyEvent catches.
 */
final class FloatingCallbacks
    implements FloatingWidgetListener,
    ResultListener,
    ActivityKeyListener {

  final Object owner;

  public FloatingCallbacks(Object owner) {
    this.owner = owner;
  }

  @Override public void deliverResults(List list) {
    InputTextWatcher watcher = (InputTextWatcher) owner;
    QuickWindow.showSuggestions(watcher.popup, list);
  }

  @Override public void openSettings() {
    DictionaryService context = (DictionaryService) owner;

    Intent intent = new Intent(context.getApplicationContext(), ActivitySettings.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Opens ActivitySettings with layout_id 34 and tab 2, the same tab that PopupClickListener's
    // settings button requests.
    intent.putExtra("layout_id", 34);
    intent.putExtra("tab", 2);
    context.startActivity(intent);
  }

  @Override public void onDestroyed() {
    DictionaryService context = (DictionaryService) owner;
    // Nulling the field lets a later onStartCommand build a fresh widget instead of touching the
    // destroyed one.
    context.floatingWidget = null;
    // Passes false for "k108" to l_2.U; onStartCommand and onDestroy read the same key through
    // l_2.q.
    com.google.android.gms.internal.consent_sdk.l_2.U(context, "k108", false);
    DictionaryUtils.showToast(context, Toast.LENGTH_LONG,
        "Floating icon is destroyed, to view again please move to Settings->Background Features tab");
  }

  @Override public void openPopup() {
    DictionaryService context = (DictionaryService) owner;
    Intent intent = new Intent(context, ShareActivity.class);
    // The type "floating" tells this launch apart from ClipboardWatcher's "scanning" launch of the
    // same activity.
    intent.setType("floating");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public void onKeyEvent(KeyEvent ke) {
    try {
      QuickWindow context = (QuickWindow) owner;

      int code = ke.getKeyCode();

      // Only the back key is handled. It closes the keyboard and makes the popup non-focusable, as
      // EditorActionListener does after a search.
      if (code == KeyEvent.KEYCODE_BACK) {
        Context ctx = context.context;
        DictionaryUtils.hideKeyboard(context.autoText, ctx);
        context.createLayoutParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        context.windowManager.updateViewLayout(context.rootView, context.layoutParams);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
