/*
 * Reacts to clipboard changes while the app is in the background. When the new clip is non-empty,
 * the app is not in the foreground, and l_2.q returns true for "k67", it opens ShareActivity with
 * type "scanning". The owning DictionaryService registers this listener and holds lastShareTime,
 * which this listener reads and writes to drop bursts of changes.
 */
package com.solrivo.android.main.service;

import android.content.ClipboardManager;
import android.content.Intent;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

final class ClipboardWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
  final DictionaryService service;

  ClipboardWatcher(DictionaryService service) {
    this.service = service;
  }

  @Override
  public void onPrimaryClipChanged() {
    String newText = DictionaryUtils.getClipboardText(service.getApplicationContext());

    if (newText == null || newText.isEmpty()) {
      return;
    }

    // Any failure while reading the foreground state also suppresses the launch.
    try {
      DictionaryApplication app = DictionaryApplication.getInstance();
      if (app.isInForeground()) {
        return;
      }
    } catch (Exception e) {
      return;
    }

    if (!com.google.android.gms.internal.consent_sdk.l_2.q(service, "k67", false)) {
      return;
    }

    long currentMillis = System.currentTimeMillis();

    // Debounces repeated clip events. A change at 5000 ms after one accepted at 4400 ms is dropped
    // (600 < 1000), while a change at 5400 ms passes.
    if (currentMillis - service.lastShareTime < 1000) {
      return;
    }

    service.lastShareTime = currentMillis;
    Intent intent = new Intent(service, ShareActivity.class);
    intent.setType("scanning");
    // The flag is needed because the activity is started from a Service context, not from an
    // Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    service.startActivity(intent);
  }
}
