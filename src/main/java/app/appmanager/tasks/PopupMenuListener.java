package app.appmanager.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.module_ocr.appmgr.activity.APPManaagerActivity;
import com.solrivo.android.module_ocr.appmgr.model.AppInfo;

import java.io.File;

/**
 * Menus of the app manager. Mode 0 is a row's menu (Share, Launch, Details) for the app the
 * screen holds as selected; any other mode is the menu of the selected rows (Uninstall, Backup,
 * Share).
 */
public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final APPManaagerActivity activity;
    public final int mode;

    public PopupMenuListener(APPManaagerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (mode == 0) {
            AppInfo app = activity.get_selectedApp();
            switch (item.getItemId()) {
                case 0 -> shareApk(app);
                case 1 -> {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(app.getAppPackage());
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                case 2 -> AppUtils.openAppSettings(activity, app.getAppPackage());
                default -> {
                    return false;
                }
            }
        } else {
            switch (item.getItemId()) {
                case 0 -> activity.uninstallSelectedApps();
                case 1 -> activity.prepareBackup();
                case 2 -> activity.onShareClick();
                default -> {
                    return false;
                }
            }
        }
        return true;
    }

    /** Sends one app's APK, as onShareClick does for the selected rows. */
    private void shareApk(AppInfo app) {
        File apk = new File(AppUtils.getApkPath(activity.getPackageManager(), app.getAppPackage()));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, "com.tithi.android.kannada.MEDIA_FILE_PROVIDER", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }
}
