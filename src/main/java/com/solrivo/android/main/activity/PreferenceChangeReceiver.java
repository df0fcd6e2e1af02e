/*
 * A broadcast receiver bound to a DBhandlerActivity that reacts to two action strings.
 * "preference_change" shows a toast, finishes the activity and restarts the app through
 * DictionaryUtils; "wordoftheday" hands the whole intent to activity.handleIntent. A null intent,
 * a null action or any other action is ignored.
 */
package com.solrivo.android.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solrivo.android.main.utility.DictionaryUtils;

final class PreferenceChangeReceiver extends BroadcastReceiver {
    PreferenceChangeReceiver(DBhandlerActivity activity) {
        super();
        this.activity = activity;
    }

    final DBhandlerActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("preference_change")) {
            Toast.makeText(context, "Adjusting restored apps preferene", Toast.LENGTH_LONG).show();
            activity.finish();
            DictionaryUtils.restartApp(activity);

        } else if (intent.getAction().equals("wordoftheday")) {
            activity.handleIntent(intent);
        }
    }
}
