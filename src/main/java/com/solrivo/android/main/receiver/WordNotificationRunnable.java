/*
 * Shows the word-of-the-day notification, then tells the rest of the app that a new word is
 * available. WordOfTheDayUpdater posts it to its handler once the day's word has been stored, and
 * it reads its Context from that host. The notification depends on a boolean preference, but
 * rescheduling the alarm, the local broadcast and the widget refresh always run.
 */
package com.solrivo.android.main.receiver;

import text.NumberFormatter;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.consent_sdk.PrefStore;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Helper class for handling notification runnables
 *
 */
final class WordNotificationRunnable implements Runnable {
	private final WordOfTheDayUpdater host;
	
	@Override
	public final void run() {
		Context context = host.context;
		Context applicationContext = context.getApplicationContext();
		if (PrefStore.getBoolean(applicationContext, "k46", AppConstants.WORD_NOTIFICATION_DEFAULT)){
			String title = "Word of the "
					.concat(DictionaryUtils.getTimeOfDay(applicationContext));

			Intent intent2 = new Intent(applicationContext, DictionaryActivity.class);
			intent2.setAction("wordnotclick");
			// From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
			// there. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
			// refreshes its extras.
			PendingIntent pContentIntent = Build.VERSION.SDK_INT >= 31  // Build.VERSION_CODES.S
					? PendingIntent.getActivity(applicationContext, 0, intent2,
					PendingIntent.FLAG_UPDATE_CURRENT
							| PendingIntent.FLAG_IMMUTABLE) :
					PendingIntent.getActivity(applicationContext, 0, intent2,
							PendingIntent.FLAG_UPDATE_CURRENT);

			String word = PrefStore.getString(applicationContext, "k44", null);
			String meaning = PrefStore.getString(applicationContext, "k45", null);

			// If either stored value is missing, the word is regenerated once, and the values are
			// then reread and used as they are.
			if (word == null || meaning == null) {
				DictionaryUtils.updateWordOfDay(applicationContext,
						DictionaryUtils.openDatabase(applicationContext));
				word = PrefStore.getString(applicationContext, "k44", null);
				meaning = PrefStore.getString(applicationContext, "k45", null);
			}


			DictionaryUtils.showNotification(applicationContext, pContentIntent,
					title, NumberFormatter.concat(word, "-", meaning), null, NotificationManager.IMPORTANCE_DEFAULT, PrefStore
							.getBoolean(applicationContext, "b13", AppConstants.NOTIFICATION_OPTION_DEFAULT),
					5);
		}

		DictionaryUtils.updateWordOfTheDayAlarm(context.getApplicationContext());
		

		// send word of the day broadcast;
		Intent INTENT_BROADCAST = new Intent("wordoftheday");
		// Only receivers registered with LocalBroadcastManager for the wordoftheday action, inside
		// this app's process, get this broadcast.
		LocalBroadcastManager.getInstance(context).sendBroadcast(INTENT_BROADCAST);
		

		// Also update all widgets
		DictionaryUtils.updateWidgets(context);
	
	}

	WordNotificationRunnable(WordOfTheDayUpdater host) {
		this.host = host;
	}
}
