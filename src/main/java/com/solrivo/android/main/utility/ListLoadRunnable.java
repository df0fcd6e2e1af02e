/*
 * Runs on the main looper to finish work started elsewhere, picking its job by kind. Kind 0 comes
 * from DatabaseInitTask and builds a HomeAdapter around the looked-up word inside that task's
 * RecyclerView. Kind 1 rebuilds the home screen widget views from the database and pushes them
 * through AppWidgetManager. The constructor that is called decides what each Object field holds.
 */
package com.solrivo.android.main.utility;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import database.WordDatabase;

import model.WordEntry;

import adapters.HomeAdapter;

final class ListLoadRunnable implements Runnable {
    // 0: fill the result list, otherwise: refresh the home screen widget
    public final int kind;
    /**
     * Holds the word entry in kind 0 and the Context in kind 1. Likewise, payload holds the
     * results map or the widget manager, and owner holds the DatabaseInitTask or the widget
     * component.
     */
    final Object subject;
    final WordDatabase database;
    final Object payload;
    final Object owner;

    public ListLoadRunnable(DatabaseInitTask databaseInitTask, WordDatabase wordDatabase, WordEntry wordEntry, HashMap hashMap) {
        this.kind = 0;
        this.owner = databaseInitTask;
        this.database = wordDatabase;
        this.subject = wordEntry;
        this.payload = hashMap;
    }

    public ListLoadRunnable(Context context, WordDatabase wordDatabase, AppWidgetManager manager, ComponentName name) {
        this.kind = 1;
        this.subject = context;
        this.database = wordDatabase;
        this.payload = manager;
        this.owner = name;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // In this mode the owning task's assetPath holds the target RecyclerView, and
                    // its context is reused for the adapter.
                    DatabaseInitTask task = (DatabaseInitTask) this.owner;
                    ((RecyclerView) task.assetPath).setLayoutManager(new WrapContentLinearLayoutManager());
                    HomeAdapter homeAdapter = new HomeAdapter(task.context, this.database, null);
                    homeAdapter.hideHeader();
                    homeAdapter.addCardItem((WordEntry) this.subject);
                    ((RecyclerView) task.assetPath).setAdapter(homeAdapter);
                    DictionaryUtils.removeHiddenSections((Map) this.payload, homeAdapter, task.context);
                    homeAdapter.setRecyclerView((RecyclerView) task.assetPath);
                    homeAdapter.prepare();
                    homeAdapter.loadNativeAd("ca-app-pub-0000000000000000/0000000000");
                    homeAdapter.setCurrentCard((WordEntry) this.subject);
                    homeAdapter.saveCurrentWord();
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                return;
            default:
                RemoteViews views = DictionaryUtils.buildWidgetViews((Context) this.subject, this.database);
                ((AppWidgetManager) this.payload).updateAppWidget((ComponentName) this.owner, views);
                return;
        }
    }
}
