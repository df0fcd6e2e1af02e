package com.solrivo.android.main.dynamic;

import android.database.Cursor;

import database.WordDatabase;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Action codes: 1 moves to the next word and reschedules; 0, 3 and 4 redraw; 2 and any other value
 * refresh.
 */
final class ActionRunnable implements Runnable {

    public final int action;
    final WallpaperEngine engine;

    @Override
    public final void run() {
        int code = action;
        WallpaperEngine wallpaperEngine = engine;
        switch (code) {
            case 0:
                wallpaperEngine.redraw();
                return;
            case 1:
                if (WallpaperEngine.shouldMoveNext(wallpaperEngine)) {
                    wallpaperEngine.wordIndex++;
                    wallpaperEngine.loadNextWord();
                } else {
                    // Move on when the current word is not in the selected table.
                    boolean r = false;
                    WordDatabase db = DictionaryUtils.getDatabase(wallpaperEngine.service.getApplicationContext());
                    if (db != null && wallpaperEngine.currentWord != null && !wallpaperEngine.currentWord.isEmpty()) {
                        String sql = "select word from " + wallpaperEngine.tableName + " where word='" + DictionaryUtils.escapeQuotes(wallpaperEngine.currentWord) + "'";
                        Cursor cu = db.query(sql);
                        if (cu != null) {
                            if (cu.moveToFirst()) {
                                r = true;
                            }
                            // The cursor is closed whenever the query returns one, whether or not
                            // a row matched.
                            cu.close();
                        }
                    }
                    if (!r) {
                        wallpaperEngine.wordIndex++;
                        wallpaperEngine.loadNextWord();
                    }
                }
                // Rescheduling happens on every path of action 1, so the cycle continues even when
                // the word did not change.
                wallpaperEngine.scheduleNext();
                return;
            case 2:
                wallpaperEngine.refresh();
                return;
            case 3:
                wallpaperEngine.redraw();
                return;
            case 4:
                wallpaperEngine.redraw();
                return;
            default:
                wallpaperEngine.refresh();
        }
    }

    public ActionRunnable(WallpaperEngine engine, int action) {
        this.action = action;
        this.engine = engine;
    }
}
