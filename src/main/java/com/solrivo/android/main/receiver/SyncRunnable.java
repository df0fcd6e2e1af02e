/*
 * Runs the background sync steps in a fixed order on whatever thread executes it. It opens the
 * database, migrates user data, schedules the word of the day, and then runs each backup whose
 * boolean preference is set. The two uploads are looked up by reflection on class g7.e and called
 * as static methods taking a Context and the database. If that class or method is absent, the
 * exception is only printed and the remaining steps still run.
 */
package com.solrivo.android.main.receiver;

import android.content.Context;

import database.WordDatabase;

import com.google.android.gms.internal.consent_sdk.PrefStore;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Helper class to run syncing and other long running
 * background tasks. 
 */
final class SyncRunnable implements Runnable {
		private final Context context;

		@Override
		public final void run() {
			WordDatabase db = DictionaryUtils.openDatabase(context.getApplicationContext());
			DictionaryUtils.migrateUserData(context, db);
			DictionaryUtils.scheduleWordOfTheDay(context.getApplicationContext());
			if(PrefStore.getBoolean(context.getApplicationContext(), "b5", false))
				DictionaryUtils.backupAll(context.getApplicationContext(), db);
			// do backup to dropbox silently
			if(PrefStore.getBoolean(context.getApplicationContext(), "b46", false)) {
				try {
					// invoke with a null target requires the method to be static; an exception
					// thrown inside it arrives wrapped in InvocationTargetException.
					Class.forName("g7.e")
						 .getMethod("silentUploadToDropbox", Context.class, WordDatabase.class)
						 .invoke(null, context, db);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			// do backup to google drive silently
			if(PrefStore.getBoolean(context.getApplicationContext(), "b48", false)) {
				try {
					Class.forName("g7.e")
						 .getMethod("silentUploadToGoogleDrive", Context.class, WordDatabase.class)
						 .invoke(null, context, db);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}

		SyncRunnable(Context context) {
			this.context = context;
		}
		
	}
