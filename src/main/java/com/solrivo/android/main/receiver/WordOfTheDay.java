/*
 * Hands all the work to WordOfTheDayUpdater on a new thread, together with a Handler on the main
 * looper so the updater can post back to the main thread.
 */
package com.solrivo.android.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * The word-of-the-day alarm (action "wordoftheday", set by DictionaryUtils.updateWordOfTheDayAlarm):
 * picks the new word and quote off the main thread, then posts the notification, sets the next
 * alarm and updates the widgets (WordOfTheDayUpdater, WordNotificationRunnable).
 */
public class WordOfTheDay extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used because it outlives this onReceive call.
        Context app = context.getApplicationContext();
        new Thread(new WordOfTheDayUpdater(this, app, new Handler(Looper.getMainLooper()))).start();
    }
}
