/*
 * Lists backup files from local storage whose paths arrive in the launching intent's "path_list"
 * extra. Each path becomes a LocalBackupFile, and its metadata is read from the file name and
 * size. Tapping a row returns that file's absolute path to the caller and closes the screen.
 * Deleting a row removes the file from disk first and drops the row from the adapter only if that
 * worked.
 */
package com.solrivo.android.module_bckup.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ads.BannerAdLoader;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import backup.BackupEntry;
import backupfile.LocalBackupFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityBackupListSD extends ActivityBackupListBase {
    private BannerAdLoader templateAdLoader;

    @Override
    protected final void attachBaseContext(Context base) {
        // Installs SplitCompat once the base context is attached, so resources from feature splits
        // resolve in this activity.
        super.attachBaseContext(base);
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    @Override
    protected final void onBackupItemClick(View v) {
        Intent data = new Intent();

        // The tag holds the row index set on the clicked view; the chosen file's absolute path
        // goes back in the "path" extra.
        int clickedIndex = (int) v.getTag();
        File clickedFile = ((LocalBackupFile) backupAdapter.getItem(clickedIndex)).getFile();

        data.putExtra("path", clickedFile.getAbsolutePath());

        // The caller receives RESULT_OK together with the path in its activity result, and then
        // this screen finishes.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final void loadBackupFiles() {
        Bundle bundle = getIntent().getExtras();

        // Without the extra, the adapter keeps whatever it already held.
        if(bundle != null && bundle.containsKey("path_list")) {
            List<String> backupPaths = bundle.getStringArrayList("path_list");
            ArrayList lst = new ArrayList<>();
            for(String s : backupPaths) {
                final File f = new File(s);
                LocalBackupFile be = new LocalBackupFile(f);
                try {
                    // File.length gives 0 for a missing file. A metadata failure is only logged,
                    // and the entry is still added, so every listed path gets a row.
                    com.solrivo.android.main.utility.DictionaryUtils.readFileMetadata(be, f.getName(), f.length());
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                lst.add(be);
            }

            backupAdapter.setItems(lst);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        com.solrivo.android.main.utility.DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        // An optional "title" extra replaces the screen title.
        if(getIntent().hasExtra("title")) {
            this.setTitle(getIntent().getStringExtra("title"));
        }
        // The container is looked up after super.onCreate has set the layout in the base class.
        templateAdLoader = new BannerAdLoader(ActivityBackupListSD.this, "YOUR_AD_UNIT_ID", (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    protected final void onDestroy() {
        if(templateAdLoader != null) templateAdLoader.destroy();
        super.onDestroy();
    }

    public void onRemoveBackupClick(View v) {
        int index = (int) v.getTag();

        BackupEntry be = backupAdapter.getItem(index);

        boolean mExternalStorageAvailable = false;
        // Runtime permissions start above API 22; on API 21 or 22, for example, the write
        // permission was granted at install, so storage counts as available without a check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permissionExt = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mExternalStorageAvailable = permissionExt == PackageManager.PERMISSION_GRANTED;
        }
        else mExternalStorageAvailable = true;

        boolean deleteSuccessful = false;
        if(mExternalStorageAvailable) {
            // Only LocalBackupFile entries have a file to delete. Any other entry, or a denied
            // permission, leaves deleteSuccessful false.
            if (be instanceof LocalBackupFile) deleteSuccessful = ((LocalBackupFile) be).getFile().delete();
        }

        // The row is removed only after File.delete reports success, so the list keeps matching
        // what is on disk; otherwise a long toast asks the user to retry.
        if(deleteSuccessful)
            backupAdapter.removeItem(index);
        else {
            com.solrivo.android.main.utility.DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Backup file can not be deleted, please try again");
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }
}
