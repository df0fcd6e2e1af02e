/*
 * Copies the file or directory at AppConstants.getApkPath to user_word.usr inside
 * AppConstants.getDataDir, using DictionaryUtils.copyFileOrDirectory. It then posts
 * UiActionRunnable step 21, with this task, to the activity's UI thread. The constructor's four
 * strings are kept in fields, but run never reads them.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;

import java.io.File;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

final class UserWordBackupTask implements Runnable {
    final String topicName;
    final String categoryName;
    final String languageCode;
    final String levelName;
    final DictionaryActivity activity;

    UserWordBackupTask(DictionaryActivity activity, String topicName, String categoryName, String languageCode, String levelName) {
        this.activity = activity;

        this.topicName = topicName;
        this.categoryName = categoryName;
        this.languageCode = languageCode;
        this.levelName = levelName;

    }

    public void run(){
        StringBuilder builder = new StringBuilder();

        Activity activity = this.activity;
        // The destination is the data directory, the platform separator, then the fixed name, for
        // example dataDir + "/" + "user_word.usr" on Android.
        String toFileName = builder.append(AppConstants.getDataDir(activity)).append(File.separator).append("user_word.usr").toString();

        try {

            File fromFile = new File(AppConstants.getApkPath(activity));

            File toFile = new File(toFileName);

            DictionaryUtils.copyFileOrDirectory(fromFile, toFile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Step 21 is posted whether or not the copy threw, since the exception is only logged. The
        // UI step therefore cannot tell success from failure.
        activity.runOnUiThread(new UiActionRunnable(this, 21));
    }
}
