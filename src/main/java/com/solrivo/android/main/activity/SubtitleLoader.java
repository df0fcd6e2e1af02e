package com.solrivo.android.main.activity;

import android.os.Environment;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Mode 0 draws the background tiles. Mode 1 rebuilds localFiles from the .txt and .srt files in the
 * public Downloads and Documents folders. Other modes do nothing.
 */
final class SubtitleLoader implements Runnable {
    final ActivitySubtitle activity;

    public final int mode;

    public SubtitleLoader(ActivitySubtitle activity, int mode) {
        this.activity=activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.createBackgroundTiles();
                break;
            case 1:
                activity.localFiles = new ArrayList<>();
                ArrayList<String> desktopSubtitleFiles = new ArrayList<>();
	            ArrayList<String> audioFiles = new ArrayList<>();
                // A LinkedHashSet scans a path only once even if both folders resolve to it, and
                // Downloads is always scanned first.
                Set<String> directories = new LinkedHashSet<>();
                directories.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                directories.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
                for(String directory :directories) {
	                DictionaryUtils.collectFilesBySuffix(directory, activity.localFiles, new String[] {
                            ".txt",".srt"
	                });
	            }

                activity.localFiles.addAll(desktopSubtitleFiles);
	            activity.localFiles.addAll(audioFiles);
                // Only the file count is handed to the UI thread, through ActivityUpdateTask
                // mode 0.
                int count=activity.localFiles.size();
                activity.runOnUiThread(new ActivityUpdateTask(activity, count, 0));
                break;
            default:
                break;
        }
    }
}
