/*
 * Runs a two-tab backup and restore screen that saves chosen data sets to local storage, Dropbox
 * or Google Drive, and restores them from files or cloud listings. Button handlers first check the
 * network or the storage permission. They then start a BackupTaskRunnable with a mode number on a
 * background thread, or open a picker or list activity whose result comes back through
 * onActivityResult under request code 100, 101 or 102. prepareBackup fills backupCollector and
 * pendingCount, and finishBackup or uploadToGoogleDrive works through those entries, while
 * onTaskDone and failed backupEntry calls count pendingCount down. localBackupPaths is shared by
 * the scan, the backup step and the restore flows, and it feeds the count shown by
 * restoreFragment.
 */
package com.solrivo.android.module_bckup.activity;

import com.rey.material.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;
import app.backup.ui.BackupFragment;
import app.backup.ui.RestoreFragment;

import database.WordDatabase;

import com.astuetz.PagerSlidingTabStrip;
import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.CheckBox;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryExportCollector;
import com.solrivo.android.module_bckup.dropbox.ActivityBackupListDropBox;
import com.solrivo.android.module_bckup.dropbox.BackupTask;
import com.tithi.android.kannada.R;

import cloud.CloudClientFactory;
import cloud.DriveAccountUtils;
import sync.DriveBackupContinuation;
import com.dropbox.core.oauth.DbxCredential;
import listeners.TabStripProvider;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import backup.BackupData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Uses driveHelper, startDriveSignIn and the onDriveReady hook from GDriveTestActivity, and hands
 * its tab strip to TabStripProvider callers.
 */
public class ActivityBackupRestore extends GDriveTestActivity
        implements TabStripProvider
{
    public static final int ZERO_VALUE = 0;
    /**
     * Used both for cloud list activities and as the argument to showStorageAccessDialog;
     * onActivityResult compares against the literal 100, so the two must stay equal.
     */
    private static final int REQUEST_CODE_RESTORE = 100;
    /**
     * Request code of the folder chooser; its result becomes the backup location.
     */
    private static final int REQUEST_CODE_PICK_FOLDER = 101;
    /**
     * Request code for restoring one chosen file, whether it comes from the phone, the SD card or
     * the listed local backups; onActivityResult matches the literal 102.
     */
    private static final int REQUEST_CODE_RESTORE_FILE = 102;
    ProgressDialog progressDialog;
    public RestoreFragment restoreFragment;
    public BackupFragment backupFragment;
    /**
     * Copied from backupFragment's check boxes by prepareBackup and passed to the collector it
     * builds.
     */
    boolean favoriteChecked;
    boolean historyChecked;
    boolean logChecked;
    boolean userAddedChecked;
    /**
     * Set when a Dropbox restore or backup must wait for sign-in; while either is true, onResume
     * schedules authCheckTaskRunnable.
     */
    boolean dropboxRestorePending;
    boolean googleDrivePending;
    boolean dropboxBackupPending;
    /**
     * Number of backup items still open; prepareBackup sets it to the entry count, and onTaskDone
     * and failed backupEntry calls lower it.
     */
    int pendingCount;
    /**
     * Built by prepareBackup; finishBackup and uploadToGoogleDrive read its entries, so they must
     * run after a prepareBackup that returned true.
     */
    HistoryExportCollector backupCollector;
    boolean darkTheme;
    private OnPageChangeListener pageChangeListener;
    PagerSlidingTabStrip tabStrip;
    WordDatabase settingsStore;
    ViewPager pager;
    LinearLayout tabsLayout;
    /**
     * Absolute paths of local backup files. Null until scanLocalBackups runs, then extended by
     * finishBackup and pruned after a file restore.
     */
    ArrayList localBackupPaths;
    /**
     * Main-looper handler used only for the delayed auth check, so onDestroy can cancel that
     * check.
     */
    private Handler mainHandler;
    private BannerAdLoader templateAd;

    /**
     * Created once so that the same instance can be removed and posted again.
     */
    private Runnable authCheckTaskRunnable;

    /**
     * Builds the page listener and the mode-2 runnable up front; both keep a reference to this
     * activity.
     */
    public ActivityBackupRestore() {
        pendingCount = 0;
        dropboxRestorePending = false;
        dropboxBackupPending = false;
        googleDrivePending = false;
        pageChangeListener = new PageScrollListener(this);
        authCheckTaskRunnable = new BackupTaskRunnable(this, 2);
    }

    /**
     * Called as each pending task finishes. The mode-0 runnable runs on the UI thread once the
     * count drops to zero or below. Example: with pendingCount 3, the first two calls post nothing
     * and the third brings it to 0 and posts.
     */
    static void onTaskDone(final ActivityBackupRestore backupRestoreActivity) {
        if (--backupRestoreActivity.pendingCount <= 0) {
            backupRestoreActivity.runOnUiThread(new BackupTaskRunnable(backupRestoreActivity, 0));
        }
    }

    /**
     * Returns true only when cloud work may start. With no connection it shows a toast and returns
     * false. Otherwise, if l_2.q for k63 (default true) returns true, only an active Wi-Fi network
     * passes. A missing ConnectivityManager or a missing active network counts as not Wi-Fi.
     */
    private boolean isNetworkReadyForCloud()
    {
        if (!DictionaryUtils.isNetworkConnected(this))
        {
            DictionaryUtils.showToast(this, 1, "You need to have network connection to get this feature working");
            return false;
        }

        boolean useWifiOnly = l_2.q(this, "k63", true);
        if (useWifiOnly)
        {
            boolean isWifi = false;

            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null)
            {
                NetworkInfo ni = cm.getActiveNetworkInfo();

                if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI)
                    isWifi = true;
            }

            // Failing the Wi-Fi test also opens the popup anchored at option_menu, whose
            // wifi_upload item flips the same k63 value.
            if (!isWifi)
            {
                DictionaryUtils.showToast(
                        this,
                        1,
                        "No wifi connection detected. Your current plan is to use only wifi for backup and restore. Please connect with wifi or change the plan.");

                // Show options menu automatically
                showPopup(findViewById(R.id.option_menu));

                return false;
            }
        }

        return true;
    }

    /**
     * Empty here, so calls to these two hooks from the base class do nothing on this screen.
     */
    @Override
    protected final void loadBackupFiles() {

    }

    @Override
    protected final void onBackupItemClick(View view) {

    }

    /**
     * Posts the mode-0 runnable on the UI thread and leaves pendingCount as it is.
     */
    static void hideBusyState(final ActivityBackupRestore backupRestoreActivity) {
        backupRestoreActivity.runOnUiThread(new BackupTaskRunnable(backupRestoreActivity, 0));
    }

    /**
     * Uploads localFilePath into the Dropbox folder /Backup through BackupTask, and
     * DropboxUploadCallback receives the outcome. With no client yet, it posts the mode-0 runnable
     * and runs loadDropboxToken so a later attempt can find a client; the upload itself is not
     * retried here.
     */
    static void backupToDropbox(final ActivityBackupRestore backupRestoreActivity, final String localFilePath) {
        if (CloudClientFactory.getClient() == null) {
            backupRestoreActivity.runOnUiThread(new BackupTaskRunnable(backupRestoreActivity, 0));
            backupRestoreActivity.loadDropboxToken();
        }
        else {
            final DropboxUploadCallback dropboxUploadCallback = new DropboxUploadCallback(backupRestoreActivity, localFilePath);
            final BackupTask backupTask = new BackupTask(CloudClientFactory.getClient(), dropboxUploadCallback);
            backupTask.execute(new String[] { localFilePath, "/Backup" });
        }
    }

    /**
     * Posts the text through a mode-1 MessageRunnable on the UI thread. Mode 1 is also used for
     * error and success messages in this class.
     */
    static void showMessage(final ActivityBackupRestore backupRestoreActivity, final String s) {
        backupRestoreActivity.runOnUiThread(new MessageRunnable(backupRestoreActivity, s, 1));
    }

    /**
     * Reads the five check boxes from backupFragment's view, so the fragment and its view must
     * exist. With none checked it shows a toast and returns false. Otherwise it builds
     * backupCollector for target s, sets pendingCount to the number of entries and reports the
     * names the collector lists as missing. It returns true only if at least one entry exists.
     */
    static boolean prepareBackup(final ActivityBackupRestore backupRestoreActivity, final String s) {
        boolean pendingState = false;

        backupRestoreActivity.favoriteChecked = ((CheckBox) backupRestoreActivity.backupFragment.getView().findViewById(R.id.cb_favorite)).isChecked();
        backupRestoreActivity.historyChecked = ((CheckBox) backupRestoreActivity.backupFragment.getView().findViewById(R.id.cb_history)).isChecked();
        backupRestoreActivity.logChecked = ((CheckBox) backupRestoreActivity.backupFragment.getView().findViewById(R.id.cb_log)).isChecked();
        backupRestoreActivity.userAddedChecked = ((CheckBox) backupRestoreActivity.backupFragment.getView().findViewById(R.id.cb_user_added)).isChecked();
        final boolean checked = ((CheckBox) backupRestoreActivity.backupFragment.getView().findViewById(R.id.cb_preference)).isChecked();
        if (!backupRestoreActivity.favoriteChecked && !backupRestoreActivity.historyChecked && !backupRestoreActivity.logChecked && !checked && !backupRestoreActivity.userAddedChecked) {
            DictionaryUtils.showToastOnMainThread(backupRestoreActivity, "Please select any or all of History, Favorite,User Added, Log View and Preference");
        }
        else {
            backupRestoreActivity.backupCollector = new HistoryExportCollector(s, backupRestoreActivity.settingsStore, backupRestoreActivity, backupRestoreActivity.favoriteChecked, backupRestoreActivity.historyChecked, backupRestoreActivity.logChecked, checked, backupRestoreActivity.userAddedChecked);
            final List<BackupData> entries = backupRestoreActivity.backupCollector.getEntries();
            backupRestoreActivity.pendingCount = entries.size();
            final String missingNames = backupRestoreActivity.backupCollector.getMissingNames();
            // The missing-name text has its last character cut before it goes into the message.
            if (!missingNames.isEmpty()) {
                final String substring = missingNames.substring(0, missingNames.length() - 1);
                final StringBuilder sb = new StringBuilder();
                sb.append("Could not backup ");
                sb.append(substring);
                sb.append(". No item!");
                DictionaryUtils.showToastOnMainThread(backupRestoreActivity, sb.toString());
            }
            // Zero entries means nothing to back up, so false is returned even though a box was
            // checked.
            if (backupRestoreActivity.pendingCount > 0) {
                pendingState = true;
            }
        }
        return pendingState;
    }

    /**
     * Same as showMessage but with mode 0, the mode this class posts for the Uploading... and
     * Restoring... texts.
     */
    static void showStatus(final ActivityBackupRestore fragmentActivity, final String s) {
        fragmentActivity.runOnUiThread(new MessageRunnable(fragmentActivity, s, 0));
    }

    /**
     * Runs backupEntry on each collected entry in order, and a result of 2 counts as success. Only
     * successful entries add their file to localBackupPaths and their name to the summary. The
     * mode-0 runnable is posted whether or not anything succeeded.
     */
    static void finishBackup(final ActivityBackupRestore backupRestoreActivity) {
        final StringBuilder sb = new StringBuilder();
        final List<BackupData> entries = backupRestoreActivity.backupCollector.getEntries();
        for (int i = 0; i < entries.size(); ++i) {
            if (backupRestoreActivity.backupEntry(entries.get(i)) == 2) {
                final File c = entries.get(i).getFile();
                // localBackupPaths is null until scanLocalBackups has run. In that case new files
                // are not added to the restore count. The user words of both tables ("words", "EB")
                // go to one file, which is listed once.
                if (backupRestoreActivity.localBackupPaths != null && c != null && c.exists()
                        && !backupRestoreActivity.localBackupPaths.contains(c.getAbsolutePath())) {
                    backupRestoreActivity.localBackupPaths.add(c.getAbsolutePath());
                    if (backupRestoreActivity.restoreFragment != null) {
                        backupRestoreActivity.restoreFragment.setBackupCount(backupRestoreActivity.localBackupPaths.size());
                    }
                }
                // Each name is followed by ", ", so successes Preference and History build
                // "Preference, History, ".
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(entries.get(i).getName());
                sb2.append(", ");
                sb.append(sb2.toString());
            }
        }
        backupRestoreActivity.runOnUiThread(new BackupTaskRunnable(backupRestoreActivity, 0));
        // An empty summary means nothing succeeded, and then no success message is shown.
        if (sb.length() > 0) {
            final StringBuilder sb3 = new StringBuilder();
            // Cutting two characters removes the trailing ", ". Example: the text becomes
            // "Preference, History backup done successfully".
            sb3.append(sb.toString().substring(0, sb.length() - 2));
            sb3.append(" backup done successfully");
            final String string = sb3.toString();
            backupRestoreActivity.runOnUiThread(new MessageRunnable(backupRestoreActivity, string, 1));
        }
    }

    /**
     * Shows Uploading... first. It then passes the base class's driveHelper, the target folder
     * fileDTO and the collector's entries to DriveAccountUtils.uploadBackups, with
     * GoogleDriveCallbacks receiving the results. backupCollector must already be set.
     */
    static void uploadToGoogleDrive(final ActivityBackupRestore backupRestoreActivity2,
                                    final com.google.api.services.drive.model.File fileDTO) {
        final ActivityBackupRestore backupRestoreActivity = backupRestoreActivity2;

        backupRestoreActivity.runOnUiThread(
                new MessageRunnable(backupRestoreActivity, "Uploading...", 0)
        );

        DriveAccountUtils.uploadBackups(
                backupRestoreActivity.driveHelper,
                backupRestoreActivity,
                fileDTO,
                backupRestoreActivity.backupCollector.getEntries(),
                new GoogleDriveCallbacks(backupRestoreActivity)
        );
    }
    /**
     * Replaces localBackupPaths with a fresh list, so paths added earlier by finishBackup stay
     * only if this scan finds them again.
     */
    public final  void scanLocalBackups() {

        localBackupPaths = new ArrayList<>();

        ArrayList list = new ArrayList();
        ArrayList list2 = new ArrayList();
        ArrayList list3 = new ArrayList();
        final ArrayList fileList2 = new ArrayList();

        // The LinkedHashSet keeps scan order and scans a directory only once if Downloads and
        // Documents resolve to the same path.
        final Set<String> set = new LinkedHashSet<String>();

        set.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        set.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());

        final Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            // collectFilesByExtension fills localBackupPaths directly, plus four side lists. Those
            // lists are appended after every directory is scanned, so the final order is the
            // direct group from both directories, then list, list2, list3 and fileList2.
            DictionaryUtils.collectFilesByExtension(iterator.next(), localBackupPaths, list, list2, list3, fileList2);
        }

        localBackupPaths.addAll(list);
        localBackupPaths.addAll(list2);
        localBackupPaths.addAll(list3);
        localBackupPaths.addAll(fileList2);

        // With no restoreFragment attached, the list is built but no count is shown.
        if(restoreFragment==null) {
            return;
        }
        restoreFragment.setBackupCount(localBackupPaths.size());
    }

    /**
     * Sets up the Dropbox client. A non-null value from l_2.z under b53 goes straight to
     * CloudClientFactory.init. When it is null, the result Intent of the Dropbox AuthActivity is
     * checked, and a token found there is passed to l_2.T under b53 before the client is created.
     * With neither, CloudClientFactory is not initialised here.
     */
    public final void loadDropboxToken()
    {
        String token =
                l_2.z(
                        this,
                        "b53",
                        null
                );

        if (token == null)
        {
            DbxCredential credential = null;

            // AuthActivity.result holds the Intent from the last Dropbox sign-in; it is read only
            // when l_2.z gave no token.
            final Intent intent = AuthActivity.result;

            if (intent != null)
            {
                final String ACCESS_TOKEN = "ACCESS_TOKEN";
                final String ACCESS_SECRET = "ACCESS_SECRET";
                final String UID = "UID";

                String oauth2Token = intent.getStringExtra(ACCESS_TOKEN);
                String oauth1Token = intent.getStringExtra(ACCESS_SECRET);
                String oauth1Uid = intent.getStringExtra(UID);

                // A credential is built only when all three extras are present and non-empty. An
                // EXPIRES_AT value below zero, including the default -1, becomes a null expiry.
                if (oauth2Token != null &&
                        !"".equals(oauth2Token) &&
                        oauth1Token != null &&
                        !"".equals(oauth1Token) &&
                        oauth1Uid != null &&
                        !"".equals(oauth1Uid))
                {
                    String consumerKey =
                            intent.getStringExtra("CONSUMER_KEY");

                    String refreshToken =
                            intent.getStringExtra("REFRESH_TOKEN");

                    long expires =
                            intent.getLongExtra("EXPIRES_AT", -1);

                    Long expiresAt = expires >= 0 ? expires : null;

                    credential =
                            new DbxCredential(
                                    oauth1Token,
                                    expiresAt,
                                    refreshToken,
                                    consumerKey,
                                    null
                            );
                }
            }

            if (credential != null)
            {
                token = credential.getAccessToken();
            }

            // Still null here means no token could be found, and the client stays as it was.
            if (token != null)
            {
                l_2.T(
                        this,
                        "b53",
                        token
                );

                CloudClientFactory.init(token);
            }
        }
        else
        {
            CloudClientFactory.init(token);
        }
    }

    /**
     * Returns 0 for a null entry or one with no items. Otherwise it returns the status from the
     * copy or export helper, where 2 means success to finishBackup. A status other than 2 lowers
     * pendingCount and shows an error, but this method never posts the mode-0 runnable itself.
     */
    final int backupEntry(final BackupData backupData) {
        if (backupData == null || backupData.getItemCount() <= 0) {
            return 0;
        }
        // The name is matched case-insensitively. For package "com.example", the copied file is
        // <data dir>/shared_prefs/com.example_preferences.xml (the data dir is /data/data/com.example
        // for the device's first user only, so it is asked for).
        if (backupData.getName().equalsIgnoreCase("Preference")) {
            final int copyFileFromPath = DictionaryUtils.copyFileFromPath(backupData, this.getApplicationInfo().dataDir + "/shared_prefs/" + this.getPackageName() + "_preferences.xml");
            if (copyFileFromPath != 2) {
                --this.pendingCount;
                this.runOnUiThread(new MessageRunnable(this, "Error occurred while taking Backup. Sorry!", 1));
            }
            return copyFileFromPath;
        }
        // Every entry whose name is not Preference goes through exportHistory.
        final int exportHistory = DictionaryUtils.exportHistory(backupData);
        if (exportHistory != 2) {
            --this.pendingCount;
            this.runOnUiThread(new MessageRunnable(this, "Error occurred while taking Backup. Sorry!", 1));
        }
        return exportHistory;
    }

    /**
     * b turns on folder mode, b2 allows creating files, s is the starting folder and n is the
     * request code that returns to onActivityResult.
     */
    private void openFileChooser(final boolean b, final int n, final String s, final boolean b2) {
        final Intent intent = new Intent(this, FileChooserActivity.class);

        intent.putExtra("input_folder_mode", b);
        intent.putExtra("input_can_create_files", b2);
        intent.putExtra("input_start_folder", s);
        this.startActivityForResult(intent, n);
    }

    /**
     * Installs SplitCompat for the app and for this activity right after the base context is
     * attached, so code and resources from split modules can be reached here.
     */
    @Override
    protected final void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    /**
     * Returning false keeps the options menu from showing; the popup from showPopup takes its
     * place.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * For wifi_upload, it passes the negation of l_2.q's result for k63 to l_2.U, then sets the
     * check mark from a fresh l_2.q call. Any other item is consumed without action.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.wifi_upload) {
            l_2.U(
                    this,
                    "k63",
                    !l_2.q(
                            this,
                            "k63",
                            true
                    )
            );

            menuItem.setChecked(
                    l_2.q(
                            this,
                            "k63",
                            true
                    )
            );
        }
        return true;
    }

    /**
     * The option_menu item opens the popup. Every other item, including the home-as-up arrow,
     * closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.option_menu) {
            showPopup(this.findViewById(R.id.option_menu));
            return true;
        }
        this.finish();
        return true;
    }

    /**
     * Gravity 5 is Gravity.RIGHT, so the popup lines up with the anchor's right edge. The
     * wifi_upload check mark is set from l_2.q for k63, with the same default true as
     * isNetworkReadyForCloud, each time the menu is built.
     */
    @Override
    public void showPopup(final View view) {
        final PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle), view, 5);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.getMenuInflater().inflate(R.menu.menu_backupand_restore_item, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.wifi_upload)
                .setChecked(
                        l_2.q(
                                getApplicationContext(),
                                "k63",
                                true
                        )
                );
        popupMenu.show();
    }

    /**
     * Explains why storage access is needed. On OK it requests READ_EXTERNAL_STORAGE with code 1
     * on API 23 and later, and onRequestPermissionsResult handles that code. If showing the dialog
     * throws, the exception is printed and no dialog appears.
     */
    protected final void showStorageAccessDialog(final int requestCode) {
        final int n = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        final SimpleDialog.Builder builder = new SimpleDialog.Builder(n) {

            @Override
            public void onPositiveActionClicked(final com.rey.material.app.DialogFragment fragment) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityBackupRestore.this.requestPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 1);
                }
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.message("App does not access your media (photos, document etc). App only use Sd card to store word database and content necessary related to apps");
        builder.title("Please provide sd card access");
        builder.positiveAction("OK");
        final DialogFragment a = com.rey.material.app.DialogFragment.newInstance(builder);
        try {
            a.show(this.getSupportFragmentManager(), null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the theme before super.onCreate so views created afterwards use it. It also opens
     * settingsStore, which prepareBackup later hands to HistoryExportCollector.
     */
    @Override
    protected final void onCreate(final Bundle bundle) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(bundle);
        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        settingsStore = DictionaryUtils.openDatabase(this);
        this.setContentView(R.layout.activity_backup_restore);
        // If setting up the action bar throws, for example when getSupportActionBar returns null,
        // the exception is printed and the screen continues without the up arrow.
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception tab) {
            tab.printStackTrace();

        }
        // darkTheme holds isNotDarkTheme's result, and it picks the underline and indicator
        // colours below.
        this.darkTheme = DictionaryUtils.isNotDarkTheme(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        final DrawerLayout drawerLayout = this.findViewById(R.id.drawer_layout);
        // Lock mode 1 with gravities 3 and 5 keeps both the left and the right drawer locked
        // closed.
        drawerLayout.setDrawerLockMode(1, 3);
        drawerLayout.setDrawerLockMode(1, 5);
        this.tabStrip = this.findViewById(R.id.tabs);
        // When l_2.q for kl00 (default false) returns true, the tabs view is cast to IconTabStrip,
        // so the layout must supply that class in this case.
        if (l_2.q(this, "kl00", false)) {
            ((com.astuetz.IconTabStrip) this.tabStrip).setTabIcons(new int[] { R.drawable.ic_backup_white_24dp, R.drawable.ic_restore_white_24dp });
        }
        this.pager = this.findViewById(R.id.pager);
        final BackupPagerAdapter pagerAdapter = new BackupPagerAdapter(this, this.getSupportFragmentManager());
        this.pager.setAdapter(pagerAdapter);
        this.tabStrip.setAllCaps(false);
        this.tabStrip.setTabBackground(com.astuetz.pagerslidingtabstrip.R.drawable.background_tab);
        this.tabStrip.setTextSize(DictionaryUtils.dpToPx(this.getResources(), this.getResources().getInteger(R.integer.pager_tab_strip_text)));
        if (this.darkTheme) {
            this.tabStrip.setUnderlineColor(this.getResources().getColor(R.color.gray8));
        }
        else {
            this.tabStrip.setUnderlineColor(this.getResources().getColor(R.color.black15PercentColor));
        }
        this.tabStrip.setUnderlineHeight(DictionaryUtils.dpToPx(this.getResources(), 1));
        this.tabStrip.setIndicatorColorResource(R.color.twitter_tab_underline);
        if (this.darkTheme) {
            this.tabStrip.setIndicatorColorResource(R.color.twitter_tab_underline);
        }
        else {
            this.tabStrip.setIndicatorColorResource(R.color.gray7);
        }

        this.tabStrip.setIndicatorHeight(DictionaryUtils.dpToPx(this.getResources(), 3));
        (this.tabStrip).delegatePageListener = this.pageChangeListener;
        this.tabStrip.setViewPager(this.pager);
        // The strip's first child is the row of tab views; tab 0 is highlighted at start to match
        // the pager's first page.
        this.tabsLayout = (LinearLayout)this.tabStrip.getChildAt(0);
        DictionaryUtils.highlightTab(0, this.tabsLayout, false, this);

        //Add ad banner option
        String templateAdId = "ca-app-pub-0000000000000000/0000000000";
        ViewGroup container = findViewById(R.id.templateContainer);
        templateAd = new BannerAdLoader(this, templateAdId, container);

        // On API 23 and later, a READ_EXTERNAL_STORAGE state other than 0 (PERMISSION_GRANTED)
        // opens the explanation dialog at start.
        if (Build.VERSION.SDK_INT >= 23 && this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            showStorageAccessDialog(100);
        }

    }

    @Override
    public final PagerSlidingTabStrip getTabStrip() {
        return this.tabStrip;
    }

    /**
     * Posts the mode-0 runnable on every pause, the same runnable that runs when pending work
     * ends.
     */
    @Override
    protected final void onPause() {
        super.onPause();
        this.runOnUiThread(new BackupTaskRunnable(this, 0));
    }

    /**
     * Reloads the Dropbox token on every resume, which picks up a sign-in finished in
     * AuthActivity. If a Dropbox action is waiting, the mode-2 runnable runs one second later.
     * Removing it first stops repeated resumes from queuing it twice.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        this.loadDropboxToken();
        if (this.dropboxRestorePending || this.dropboxBackupPending) {
            this.mainHandler.removeCallbacks(this.authCheckTaskRunnable);
            this.mainHandler.postDelayed(this.authCheckTaskRunnable, 1000);
        }
    }

    /**
     * Ignores every result code except RESULT_OK (-1). For codes 100, 101 and 102 the path extra
     * goes straight into File, so it must be present.
     */
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n2 != -1) {
            return;
        }
        // Restores the file picked from a cloud list on a new thread, after Restoring... is shown.
        if (n == 100) {
            final File file = new File(intent.getStringExtra("path"));
            this.runOnUiThread(new MessageRunnable(this, "Restoring...", 0));
            new Thread(new RestoreFileRunnable(this, file, 100)).start();

            return;
        }
        // A plain file is refused. A directory path is passed to l_2.T under k61, and the fragment
        // then re-reads its backup path.
        if (n == 101) {
            if (new File(intent.getStringExtra("path")).isFile()) {
                DictionaryUtils.showToast(this, 1, "Please select a directory as a backup location");
                return;
            }
            final BackupFragment backupFragment = this.backupFragment;
            final String stringExtra = intent.getStringExtra("path");
            l_2.T(backupFragment.getActivity(), "k61", stringExtra);
            backupFragment.updateBackupPath();
            return;
        }
        // After the restore thread starts, paths in localBackupPaths whose files no longer exist
        // are removed and the count is refreshed. This pruning runs on the UI thread while the
        // restore runs. Without a restoreFragment the list is left untouched.
        if (n == 102) {
             File file2 = new File(intent.getStringExtra("path"));
            this.runOnUiThread(new MessageRunnable(this, "Restoring...", 0));
            new Thread(new RestoreFileRunnable(this, file2, 102)).start();

            ArrayList<String> localBackupPaths = this.localBackupPaths;
            if (localBackupPaths != null) {
                if (restoreFragment == null) {
                    return;
                }
                 Iterator localBackupPathIterator = localBackupPaths.iterator();
                while (localBackupPathIterator.hasNext()) {
                    String path = (String)localBackupPathIterator.next();
                    file2 = new File(path);
                    if (file2.exists()) {
                        continue;
                    }
                    localBackupPathIterator.remove();
                }
                restoreFragment.setBackupCount( this.localBackupPaths.size());
            }
        }
    }

    /**
     * Offers daily, weekly and monthly schedules, with the index from l_2.t for b49 preselected;
     * GoogleDriveCallbacks receives the choice.
     */
    public void autoBackupScheduleClick(View view) {
        String[] schedules = {"Schedule - Daily", "Schedule - Weekly", "Schedule - Monthly"};
        int checkedItem = l_2.t(this, 0, "b49");
        AppConstants.showSingleChoiceDialog(this, schedules, checkedItem, new GoogleDriveCallbacks(this));
        DictionaryUtils.requestNotificationPermission( this);
    }

    /**
     * Hides web_layout inside the given view; a null view is ignored.
     */
    public void hideWebGui(View view) {
        if (view == null) {
            return;
        }
        view.findViewById(R.id.web_layout).setVisibility(View.GONE);
    }

    /**
     * Flips the value stored under b46, shows it in the fragment and refreshes the service. OAuth
     * starts only when the option is being turned on and no Dropbox token exists. The
     * dropbox_scheme string minus its first three characters is passed as the app key.
     */
    public void onAllowAutoBackupDropBoxClick(View view) {
        boolean autoBackupDropboxEnabled = l_2.q(this, "b46", false);
        l_2.U(this, "b46", !autoBackupDropboxEnabled);
        backupFragment.setDropboxAutoBackupChecked(!autoBackupDropboxEnabled);
        DictionaryUtils.updateDictionaryService(this);
        if (!autoBackupDropboxEnabled && !DriveAccountUtils.hasDropboxToken(this)) {
            // sign in to Dropbox
            com.dropbox.core.android.Auth.startOAuth2Authentication(this, getString(R.string.dropbox_scheme).substring(3));
        }
        DictionaryUtils.requestNotificationPermission( this);
    }

    /**
     * Same flip for b48. Turning it on while l_2.z for b47 returns null starts the base class's
     * Drive sign-in.
     */
    public void onAllowAutoBackupGoogleDriveClick(View view) {
        boolean autoBackupGoogleDriveEnabled = l_2.q(this, "b48", false);
        l_2.U(this, "b48", !autoBackupGoogleDriveEnabled);
        backupFragment.setDriveAutoBackupChecked(!autoBackupGoogleDriveEnabled);
        DictionaryUtils.updateDictionaryService(this);
        if (!autoBackupGoogleDriveEnabled && l_2.z(this, "b47", null) == null) {
            startDriveSignIn();

        }
        DictionaryUtils.requestNotificationPermission( this);
    }

    /**
     * Same flip for b5, without any sign-in step.
     */
    public void onAllowAutoBackupSDClick(View view) {
        boolean autoBackupSDEnabled = l_2.q(this, "b5", false);
        l_2.U(this, "b5", !autoBackupSDEnabled);
        backupFragment.setSdcardAutoBackupChecked(!autoBackupSDEnabled);
        DictionaryUtils.updateDictionaryService(this);
        DictionaryUtils.requestNotificationPermission( this);
    }

    /**
     * The clicked row must contain cb_favorite, and the row toggles its own box. The other onAlter
     * handlers and onUserAdded work the same way for their boxes.
     */
    public void onAlterFavoirte(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_favorite);
        checkBox.setChecked(!checkBox.isChecked());
    }

    public void onAlterHistory(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_history);
        checkBox.setChecked(!checkBox.isChecked());
    }

    public void onAlterLogView(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_log);
        checkBox.setChecked(!checkBox.isChecked());
    }

    public void onAlterPreference(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_preference);
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * With a Dropbox token, the backup runs as mode 1 on a new thread. Without one, it sets
     * dropboxBackupPending and starts OAuth, and onResume schedules the mode-2 check when the user
     * returns.
     */
    public void onDropBoxClick(View view) {
        if (!isNetworkReadyForCloud()) {
            return;
        }
        if (DriveAccountUtils.hasDropboxToken(this)) {
            new Thread(new BackupTaskRunnable(this, 1)).start();
        } else {
            dropboxBackupPending = true;
            com.dropbox.core.android.Auth.startOAuth2Authentication(this, getString(R.string.dropbox_scheme).substring(3));
        }
    }

    /**
     * No token check here; after the network test, mode 3 runs on a new thread.
     */
    public void onGoogleDriveClick(View view) {
        if (!isNetworkReadyForCloud()) {
            return;
        }
        new Thread(new BackupTaskRunnable(this, 3)).start();
    }

    /**
     * Ad reload errors are printed so they cannot stop back navigation.
     */
    @Override
    public final void onBackPressed() {
        try {
            InterstitialAdManager.getInstance().reloadIfDue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Opens the chooser in folder mode at Downloads with file creation allowed; the chosen folder
     * returns under code 101.
     */
    public void onPhonePickerClick(View view) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            showStorageAccessDialog(REQUEST_CODE_RESTORE);
            return;
        }
        openFileChooser(true, REQUEST_CODE_PICK_FOLDER, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), true);
    }

    /**
     * Once storage permission is granted, the local backup runs as mode 4 on a new thread.
     */
    public void onProceedBackupToLocal(View view) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            showStorageAccessDialog(REQUEST_CODE_RESTORE);
            return;
        }
        new Thread(new BackupTaskRunnable(this, 4)).start();
    }

    /**
     * Code 1 is the storage request from showStorageAccessDialog. A grant refreshes the backup
     * path when the fragment exists and rescans local backups; a refusal or an empty result only
     * shows a toast. Code 1005 only refreshes the home screen.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BackupFragment backupController = backupFragment;
                if (backupController != null) {
                    backupController.updateBackupPath();
                }
                scanLocalBackups();
            } else {
                DictionaryUtils.showToast(this, 1, "Backup to SD card will work only if you grant the storage permission");
            }
        }
        if (requestCode == 1005) {
            DictionaryUtils.refreshHomeScreen(this);
        }
    }

    /**
     * With a token, it lists the Dropbox folder /Backup, where backupToDropbox uploads, under code
     * 100. Otherwise it sets dropboxRestorePending and starts OAuth.
     */
    public void onRestoreFromDropboxClick(View view) {
        if (!isNetworkReadyForCloud()) {
            return;
        }
        if (DriveAccountUtils.hasDropboxToken(this)) {
            Intent intent = new Intent(this, ActivityBackupListDropBox.class);
            intent.putExtra("FilesActivity_Path", "/Backup");
            startActivityForResult(intent, REQUEST_CODE_RESTORE);
        } else {
            dropboxRestorePending = true;
            com.dropbox.core.android.Auth.startOAuth2Authentication(this, getString(R.string.dropbox_scheme).substring(3));
        }
    }

    /**
     * Opens the Drive listing without a token check; its result returns under code 100.
     */
    public void onRestoreFromGoogleDrive(View view) {
        if (!isNetworkReadyForCloud()) {
            return;
        }
        Intent intent = new Intent(this, ActivityBackupListGoogleDrive.class);
        startActivityForResult(intent, REQUEST_CODE_RESTORE);
    }

    /**
     * Needs a finished scan with at least one path. The whole list is passed on, and the chosen
     * file returns under code 102.
     */
    public void onRestoreFromListedClick(View view) {
        if (localBackupPaths == null || localBackupPaths.size() == 0) {
            DictionaryUtils.showToast(this, 1, "No local backup files found");
            return;
        }
        Intent intent = new Intent(this, ActivityBackupListSD.class);
        intent.putStringArrayListExtra("path_list", localBackupPaths);
        startActivityForResult(intent, REQUEST_CODE_RESTORE_FILE);
    }

    /**
     * Opens the chooser in file mode at Downloads without file creation; the chosen file returns
     * under code 102.
     */
    public void onRestoreFromPhoneClick(View view) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            showStorageAccessDialog(REQUEST_CODE_RESTORE);
            return;
        }
        openFileChooser(false, REQUEST_CODE_RESTORE_FILE, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), false);
    }

    /**
     * Index 1 of getStorageDirectories is used as the SD card root, so at least two entries are
     * required.
     */
    public void onRestoreFromSdClick(View view) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            showStorageAccessDialog(REQUEST_CODE_RESTORE);
            return;
        }
        String[] storageDirectories = DictionaryUtils.getStorageDirectories();
        if (storageDirectories.length <= 1) {
            DictionaryUtils.showToast(this, 1, "You don't have a SD Card attached with phone");
            return;
        }
        openFileChooser(false, REQUEST_CODE_RESTORE_FILE, storageDirectories[1], false);
    }

    /**
     * Checks for the SD card before the permission, the reverse of onRestoreFromSdClick's order;
     * the chosen folder returns under code 101.
     */
    public void onSdPickerClick(View view) {
        String[] storageDirectories = DictionaryUtils.getStorageDirectories();
        if (storageDirectories.length <= 1) {
            DictionaryUtils.showToast(this, 1, "You dont have a SD Card attached with phone");
            return;
        }
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            showStorageAccessDialog(REQUEST_CODE_RESTORE);
            return;
        }
        openFileChooser(true, REQUEST_CODE_PICK_FOLDER, storageDirectories[1], true);
    }

    public void onUserAdded(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_user_added);
        checkBox.setChecked(!checkBox.isChecked());
    }

    public void onVerticalBarClick(View view) {
        showPopup(view);
    }

    /**
     * Releases the banner and removes a pending auth check so it cannot run after the activity is
     * destroyed.
     */
    @Override
    protected final void onDestroy() {
        if (templateAd != null) {
            templateAd.destroy();
        }

        // Stop pending handler callbacks
        try {
            mainHandler.removeCallbacks(authCheckTaskRunnable);
        } catch (Exception ignored) {}

        super.onDestroy();
    }

    /**
     * Runs when Drive is ready, but does work only if a Drive action was pending. It then empties
     * the Drive trash and continues with DriveBackupContinuation, which receives
     * GoogleDriveCallbacks.
     */
    @Override
    protected final void onDriveReady() {
        if (googleDrivePending) {
            googleDrivePending = false;
            if (driveHelper != null) {
                driveHelper.emptyTrashAsync().addOnSuccessListener(new DriveBackupContinuation(driveHelper, this, new GoogleDriveCallbacks(this)));
            }
            googleDrivePending = false;
        }
    }
}
