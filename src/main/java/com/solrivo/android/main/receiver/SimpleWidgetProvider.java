/*
 * Refreshes every widget instance on update, giving each a view built by
 * DictionaryUtils.buildWidgetView from the opened word database, and skips the update entirely
 * when the database can't be opened.
 */
package com.solrivo.android.main.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import database.WordDatabase;

import com.solrivo.android.main.utility.DictionaryUtils;

public class SimpleWidgetProvider extends AppWidgetProvider {

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		final WordDatabase db = DictionaryUtils.openDatabase(context);

		if (db == null)
			return;

		for (int i = 0; i < appWidgetIds.length; i++) {

			appWidgetManager.updateAppWidget(appWidgetIds[i],
					DictionaryUtils.buildWidgetView(context, db));
		}
	}

}
