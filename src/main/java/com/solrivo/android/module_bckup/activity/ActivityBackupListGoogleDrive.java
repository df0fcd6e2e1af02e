/*
 * Lists backups kept on Google Drive and lets the user restore or delete them. Tapping a row shows
 * a blocking spinner and passes that row's Drive file to a UiMessageRunnable on a new thread.
 * Deleting a row first deletes the Drive file and then drops the row from the adapter. When Drive
 * access is ready, the trash is emptied, and GoogleSignInCallback handles the result with mode 0
 * on success and 1 on failure.
 */
package com.solrivo.android.module_bckup.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ads.BannerAdLoader;
import com.google.api.services.drive.model.File;
import com.google.android.gms.internal.auth.u_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import driveentry.GoogleDriveItem;
import com.google.android.gms.tasks.Task;

public class ActivityBackupListGoogleDrive extends GDriveTestActivity {
    ProgressDialog progressDialog;

    private BannerAdLoader templateAdLoader;

    /**
     * Passed to UiMessageRunnable as its mode whenever a restore starts.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected final void attachBaseContext(Context base) {
        // SplitCompat makes code and resources from installed feature splits reachable from this
        // activity's context; it must run after the base context is attached.
        super.attachBaseContext(base);
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    @Override
    protected final void onBackupItemClick(View v) {
        progressDialog = com.solrivo.android.main.utility.DictionaryUtils.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled, so it stays on screen until code outside this method
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Restoring..");
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view's tag holds the row index, which selects the GoogleDriveItem in the adapter.
        File df = ((GoogleDriveItem) backupAdapter.getItem((Integer) v.getTag())).getDriveFile();

        Thread workerThread = new Thread(new UiMessageRunnable(this, df, DEFAULT_FLAG));
        workerThread.start();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        com.solrivo.android.main.utility.DictionaryUtils.applyTheme(this);
        // The theme is set before super.onCreate, and the ad container is looked up only after the
        // superclass's onCreate has run.
        super.onCreate(savedInstanceState);

        templateAdLoader = new BannerAdLoader(ActivityBackupListGoogleDrive.this, "YOUR_AD_UNIT_ID", (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    protected final void onDestroy() {
        // The null check covers the case where onCreate did not reach the ad loader.
        if (templateAdLoader != null) templateAdLoader.destroy();
        super.onDestroy();
    }

    public void onRemoveBackupClick(View v) {
        int index = (int) v.getTag();
        u_2.i(backupAdapter.getItem(index));
        File df = ((GoogleDriveItem) backupAdapter.getItem(index)).getDriveFile();
        // The row goes once Drive has deleted the file; a failure shows a message.
        driveHelper.deleteFileAsync(df).addOnSuccessListener(this, result -> backupAdapter.removeItem(index))
                .addOnFailureListener(new GoogleDriveCallbacks(this));
    }

    @Override
    protected final void onDriveReady() {
        // Without a helper there is no Drive access, so the user gets a long toast and nothing is
        // loaded.
        if (driveHelper == null) {
            com.solrivo.android.main.utility.DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Unable to laod previous backup files");
            return;
        }
        Task t = driveHelper.emptyTrashAsync();
        t.addOnSuccessListener(new GoogleSignInCallback(this, 0));
        t.addOnFailureListener(new GoogleSignInCallback(this, 1));
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }
}
