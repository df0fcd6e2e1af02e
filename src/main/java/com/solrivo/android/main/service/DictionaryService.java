/*
 * Long-running service that hosts two optional features: the clipboard listener ClipboardWatcher
 * and a draggable floating icon built from FloatingWidget with FloatingCallbacks. onCreate
 * registers ForegroundReceiver for local broadcasts. onStartCommand rereads "k67" and "k108"
 * through l_2.q on every start and adds or removes each feature to match. onDestroy tears
 * everything down and, if either key is still on, schedules BootTimeReceiver. The fields are
 * package-private so that the helper classes in this package read and write them directly.
 */
package com.solrivo.android.main.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import com.rey.material.widget.ImageView;
import com.solrivo.android.main.receiver.BootTimeReceiver;
import com.solrivo.android.main.utility.DictionaryUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import floating.FloatingWidget;
import floating.FloatingWidgetBuilder;

public class DictionaryService extends Service {

  /**
   * Null whenever no floating icon is shown. It is set in onStartCommand and cleared there, in
   * onDestroy, and by FloatingCallbacks.onDestroyed when the user removes the icon.
   */
  FloatingWidget floatingWidget;
  /**
   * Time in ms of the last ShareActivity launch from ClipboardWatcher. It starts at 0, so the
   * first clip change is never throttled.
   */
  long lastShareTime;
  /**
   * Receiver for "com.example.servicecomponent.updated" that toggles the icon's visibility. It is
   * registered only through LocalBroadcastManager, so it receives only in-process broadcasts.
   */
  BroadcastReceiver foregroundReceiver;

  /**
   * One listener instance is kept for the service's lifetime, so each remove call matches the
   * instance that was added.
   */
  private ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardWatcher(DictionaryService.this);

  @Override
  public final void onCreate() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.example.servicecomponent.updated");

    if (foregroundReceiver == null) {
      foregroundReceiver = new ForegroundReceiver(this);
    }

    LocalBroadcastManager.getInstance(this).registerReceiver(foregroundReceiver, filter);
  }

  @Override
  public final void onDestroy() {

    try {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      // Failures here are only logged, so the rest of the teardown still runs.
      clipboard.removePrimaryClipChangedListener(clipListener);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // bring the service back shortly while a background feature is still enabled
    if (com.google.android.gms.internal.consent_sdk.l_2.q(getApplicationContext(), "k67", false)
        || com.google.android.gms.internal.consent_sdk.l_2.q(getApplicationContext(), "k108", false)) {
      Intent tempIntent = new Intent(this, BootTimeReceiver.class);
      // Fires BootTimeReceiver about five seconds (5 * 1000 ms) after this point.
      DictionaryUtils.scheduleAlarm(getBaseContext(), System.currentTimeMillis() + 5 * 1000, tempIntent, 0);
    }

    // The field is nulled after destroy so that a later onStartCommand builds a new widget instead
    // of reusing a destroyed one.
    if (floatingWidget != null) {
      floatingWidget.destroy();
      floatingWidget = null;
    }

    try {
      if (foregroundReceiver != null) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(foregroundReceiver);
        foregroundReceiver = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    super.onDestroy();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {

    byte[] bytes = DictionaryUtils.KEY_BYTES;

    // Clipboard listening is set up only below Android Q (API 29); from Q on, this service
    // registers no clipboard listener.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      // Removing first keeps repeated onStartCommand calls from adding the same listener twice. It
      // also leaves the feature off when "k67" is false.
      clipboard.removePrimaryClipChangedListener(clipListener);

      if (com.google.android.gms.internal.consent_sdk.l_2.q(DictionaryService.this, "k67", false)) {
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(clipListener);
      }
    }

    if (com.google.android.gms.internal.consent_sdk.l_2.q(DictionaryService.this, "k108", false)) {

      // The icon is built only once; later starts with "k108" still on keep the existing widget.
      if (floatingWidget == null) {
        ImageView imageView = new ImageView(this);

        DictionaryUtils.setFloatingImageAlpha(this, imageView,
            com.google.android.gms.internal.consent_sdk.l_2.t(this, 50, "a1"));

        FloatingWidgetBuilder floatingWidgetBuilder = new FloatingWidgetBuilder(this);

        floatingWidgetBuilder.setIconView(imageView);
        floatingWidgetBuilder.setListener(new FloatingCallbacks(this));
        floatingWidgetBuilder.enableDrag();
        floatingWidgetBuilder.enableStickToEdge();
        floatingWidgetBuilder.enableRemoveTarget();
        floatingWidgetBuilder.enableClicks();
        floatingWidgetBuilder.enableLongPress();

        int x = DictionaryUtils.getScreenWidth(getApplicationContext());
        // Places the icon 50 units left of the screen width; for example, a width of 1080 gives x
        // = 1030.
        floatingWidgetBuilder.setInitialX(x - 50);

        floatingWidget = floatingWidgetBuilder.build();
        floatingWidget.show();
      }
    } else {

      if (floatingWidget != null) {
        floatingWidget.destroy();
        floatingWidget = null;
      }
    }

    DictionaryUtils.refreshHomeScreen(DictionaryService.this);

    // START_STICKY asks the system to recreate the service after it is killed and call
    // onStartCommand again, which restores the features from the stored keys.
    return START_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // The service is started only; binding is not supported.
    return null;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    // Lets the widget react to rotation and other configuration changes; nothing happens when no
    // icon is shown.
    if (floatingWidget != null) {
      floatingWidget.onConfigurationChanged();
    }

  }

  @Override
  public final void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
  }

}
