/*
 * Loads up to 100 history rows on a worker thread and then installs them in ConversationActivity's
 * list on the UI thread. One Runnable class serves both steps: the background instance holds the
 * activity as owner and the RecyclerView as payload, and it posts a second instance whose owner is
 * itself and whose payload is the loaded list.
 */
package com.solrivo.android.module_translation.activity;

import android.app.Activity;
import android.database.Cursor;

import adapters.HistoryAdapter3;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

import java.util.ArrayList;
import java.util.List;

import model.LanguageInfo;

// kind 1 reads the translation history in the background; kind 0 then puts the loaded list into the adapter on the UI thread
final class HistoryLoader implements Runnable {
   public final int kind;
   final Object owner;
   final Object payload;

   public HistoryLoader(int kind, Object owner, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      if (kind != 0) {
         Activity activity = (ConversationActivity)this.owner;
         WordDatabase db = DictionaryUtils.openDatabase(activity);
         ArrayList history = new ArrayList();
         // With no database, no cursor or no rows, the list stays empty and is still posted,
         // giving an empty adapter.
         if (db != null) {
            // Newest first by ins_time; limit 0,100 means offset 0 and at most 100 rows.
            String query = "select * from tbl_translation ORDER BY ins_time desc limit 0,100";
            Cursor cursor = db.rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
               int lang1Index = cursor.getColumnIndex("lang1");
               int lang2Index = cursor.getColumnIndex("lang2");
               int sent1Index = cursor.getColumnIndex("sent1");
               int sent2Index = cursor.getColumnIndex("sent2");

               do {
                  cursor.getString(lang1Index);
                  // Each row becomes a LanguageInfo of its two sentences, first then second.
                  String firstSentence = cursor.getString(sent1Index);
                  cursor.getString(lang2Index);
                  String secondSentence = cursor.getString(sent2Index);
                  history.add(new LanguageInfo(firstSentence, secondSentence));
               } while(cursor.moveToNext());
            }

            if (cursor != null) {
               cursor.close();
            }
         }

         activity.runOnUiThread(new HistoryLoader(0, this, history));
      } else {
         // The outer loader carries the activity and the RecyclerView; this instance carries only
         // the list.
         HistoryLoader loader = (HistoryLoader)this.owner;
         ConversationActivity activity = (ConversationActivity)loader.owner;
         List items = (List)this.payload;
         activity.historyAdapter = new HistoryAdapter3(0, items);
         ((RecyclerView)loader.payload).setAdapter(((ConversationActivity)loader.owner).historyAdapter);
      }
   }
}
