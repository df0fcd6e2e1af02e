/*
 * Listens for the service's local broadcast. When the intent carries a "foreground" extra, it
 * hides the floating icon while the app is in the foreground and shows it otherwise. Intents
 * without that extra, or ones that arrive while no icon exists, change nothing.
 */
package com.solrivo.android.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrivo.android.main.DictionaryApplication;

final class ForegroundReceiver extends BroadcastReceiver {
  final DictionaryService service;

  ForegroundReceiver(DictionaryService service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null && intent.hasExtra("foreground")) {

      if (service.floatingWidget == null) {
        return;
      }

      DictionaryApplication app = DictionaryApplication.getInstance();
      // The extra's value is never read; visibility follows DictionaryApplication.isInForeground
      // at the moment the broadcast is received.
      service.floatingWidget.setVisible(!app.isInForeground());
      service.floatingWidget.refresh();
    }
  }
}
