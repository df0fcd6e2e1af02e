/*
 * Does the word-of-the-day database work on the thread that runs it, storing a new word and
 * loading a random quote. It then posts a WordNotificationRunnable to the given handler, so the
 * notification and broadcasts follow only after the data is stored.
 */
package com.solrivo.android.main.receiver;

import android.content.Context;
import android.os.Handler;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

/**
 * helper class for word of the day runnables
 *
 */
final class WordOfTheDayUpdater implements Runnable {
	final WordOfTheDay day;
	final Context context;
	final Handler handler; 

	@Override
	public final void run() {
		WordDatabase database = DictionaryUtils.openDatabase(context.getApplicationContext());
		DictionaryUtils.updateWordOfDay(context.getApplicationContext(),
				database);
		DictionaryUtils.loadRandomQuote(context.getApplicationContext(),
				database);
		handler.post(new WordNotificationRunnable(
				this));
	}
	
	WordOfTheDayUpdater(WordOfTheDay day, Context context, Handler handler) {
		this.day = day;
		this.context = context;
		this.handler = handler;
	}

}
