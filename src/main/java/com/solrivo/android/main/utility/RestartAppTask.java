/*
 * Wipes the installed word database and restarts the app. It closes the open database, deletes it
 * both through the Context and as a raw file, and finishes the current activity if there is one.
 * It then relaunches the package's launch intent with an updated extra that is always false.
 */
package com.solrivo.android.main.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import database.WordDatabase;

final class RestartAppTask implements Runnable {
    final WordDatabase database;
    final Context context;
    final boolean updated;

    RestartAppTask(WordDatabase database, Context context) {
        this.database = database;
        this.context = context;
        this.updated = false;
    }

    @Override
    public final void run() {
        // The database is closed before it is deleted so no open handle remains on the file.
        if (this.database != null) {
            this.database.close();
        }
        this.context.deleteDatabase(Constants.getDatabasePath());
        new File(Constants.getDatabasePath()).delete();
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Intent launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
        launchIntentForPackage.putExtra("updated", this.updated);
        this.context.startActivity(launchIntentForPackage);
    }
}
