/*
 * Runs the screen that picks a file to translate and tunes the word filter behind it, starting
 * subtitle work on background threads and reporting back on the UI thread. onCreate binds the
 * views and the ignore text, then onContentReady starts SubtitleLoader tag 0 and, once read access
 * is held, tag 1. The file picker buttons all open FileChooserActivity with request code 100, and
 * onActivityResult checks the chosen path before handing the file to MultiTaskRunnable tag 2 on a
 * new thread. The minimum-length dialog and saveMinLength share the "k78" value that
 * updateIgnoreText displays.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.app.Activity;
import com.rey.material.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;

import java.io.File;
import java.util.ArrayList;

public class ActivitySubtitle extends DBhandlerActivity implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    ViewGroup shareTranslateFileLayout;
    TextView updatedText;
    CompoundButton duplicateCheckBox;
    public static final int DEFAULT_VALUE = 0;
    private BannerAdLoader adView;
    ArrayList localFiles;

    /**
     * Shows the l_2.t value for "k78" plus one, so a value of 0 reads "Ignore words less than 1
     * character(s)" and 3 reads "less than 4".
     */
    private void updateIgnoreText() {
        ((TextView)findViewById(R.id.ignore_text)).setText("Ignore words less than " + (l_2.t(ActivitySubtitle.this, 1, "k78") + 1 )+ " character(s)");
    }

    private void checkPermissionAndRun() {
        // Below API 23 permissions are granted at install time, so the loader starts at once;
        // otherwise it waits for onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new Thread(new SubtitleLoader(this, 1)).start();
        } else {
            // Request code 1 is the one onRequestPermissionsResult listens for.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Acts only for dialog tag 5, the minimum-length dialog built in promptDialog; any other tag
     * stores nothing.
     */
    static void saveMinLength(ActivitySubtitle activity, int tag, int minLength) {
        if(tag == 5) {
            // A negative value is clamped to 0 before storing, so the displayed limit never drops
            // below 1.
            if(minLength < 0) {
                minLength = 0;
            }
            l_2.S(activity.getApplicationContext(), minLength, "k78");
            // Refreshes the label right away so it matches the value just stored.
            activity.updateIgnoreText();
        }
    }

    static void postUiUpdate(ActivitySubtitle activity) {
        // Routes the update through runOnUiThread because this static helper may be called from a
        // worker thread, and views may only be touched on the main thread.
        activity.runOnUiThread(new ActivityUpdateTask(activity, 0, 1));
    }

    @Override
    protected final void onContentReady(){
        checkPermissionAndRun();
        // Tag 0 is started on every content load, whatever the permission state; tag 1 goes
        // through the permission check first.
        new Thread(new SubtitleLoader(this, 0)).start();
        adView = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(R.id.templateContainer));
    }

    public void onIgnoreClick(View view) {
        // Opens the same dialog as the min_lenth menu item.
        promptDialog(5);
    }

    public void onDuplicateClick(View view) {
        // Lets a tap on the row toggle the checkbox as well as a tap on the box itself.
        duplicateCheckBox.setChecked(!duplicateCheckBox.isChecked());
    }

    @Override
    protected final void speakCouple(String word) {}

    @Override
    public final void promptDialog(int which) {
        boolean darkMode = DictionaryUtils.isDarkMode(ActivitySubtitle.this);
        // The dialog style follows the app's dark-mode setting.
        int layout =  darkMode ? R.style.SimpleDialogLight : R.style.SimpleDialog;

        SubtitleDialogBuilder alertDialog = new SubtitleDialogBuilder(ActivitySubtitle.this, layout, which);
        // Only tag 5 gets items, title and buttons; any other tag shows a builder with none of
        // these set.
        if(which == 5) {
            CharSequence[] items = new CharSequence[4];
            // Item at index i is labelled i + 1, so the four choices read "1" to "4"; index 0 is
            // "1".
            for(int i = 0; i < 4; i++) {
                items[i] = "" + (i + 1);
            }
            alertDialog.items(items, l_2.t(ActivitySubtitle.this, 0, "k78"));
            alertDialog.title("Minimum Length Of Word");
            alertDialog.positiveAction("OK");
            alertDialog.negativeAction("CANCEL");
        }
        DialogFragment d = com.rey.material.app.DialogFragment.newInstance(alertDialog);
        try {
            // Showing can throw, for example after the activity's state is saved; the error is
            // logged instead of crashing.
            d.show(ActivitySubtitle.this.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 100 is the code launchFileChooser uses, so only picker results reach this
        // branch.
        if((resultCode == Activity.RESULT_OK) && (requestCode == 100)) {
            String path = intent.getStringExtra("path");
            File file = new File(path);
            // Rejects a missing path or a folder before any work starts.
            if(!file.isFile()) {
                DictionaryUtils.showToast(this, 1, "Please select a valid file to translate");
                return;
            }
            // Updates the screen first, then the translation runs off the main thread.
            runOnUiThread(new ActivityUpdateTask(this, 8, 1));

            Thread thread = new Thread(new MultiTaskRunnable(2, this, file));
            thread.start();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // An ad failure is logged so that it never blocks leaving the screen.
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is built with it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        DictionaryUtils.setupActivity(this);
        DictionaryUtils.setupWindow(this);
        DictionaryUtils.setupSystemBars(this);

        setContentView(R.layout.activity_subtitle);

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch(Exception e){
            e.printStackTrace();
        }

        shareTranslateFileLayout = (ViewGroup) findViewById(R.id.share_translate_file_layout);

        Handler handler = new Handler(Looper.getMainLooper());

        updatedText = (TextView)findViewById(R.id.updated_text);

        duplicateCheckBox = (CompoundButton) findViewById(R.id.cb_duplicate);
        // Fills the ignore label with the stored value as soon as the views exist.
        updateIgnoreText();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.translate, menu);
        DictionaryUtils.styleMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    protected final void refreshContent() {

    }

    @Override
    protected final String getCategoryName() {
        return null;
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if(adView != null) {
            // The banner loader is created in onContentReady, so it may still be null here.
            adView.destroy();
        }
    }

    public void onOpenClick(View view) {
        // The clicked view carries the file path in its tag.
        String pathString = (String) view.getTag();
        try {
            DictionaryUtils.openFileWithAction(this, pathString, "android.intent.action.VIEW");
        } catch (ActivityNotFoundException e) {
            DictionaryUtils.showToast(this, 1, "We encountered a problem while trying to open the file. Please open it manually from " + view.getTag());
        }
    }

    @Override
    public void onShareClick(View view) {
        String path = (String) view.getTag();
        try {
            DictionaryUtils.openFileWithAction(this, path, Intent.ACTION_SEND);
        } catch (ActivityNotFoundException e) {
            DictionaryUtils.showToast(this, 1, "We encountered a problem while trying to open the file. Please open it manually from " + view.getTag());
        }
    }

    public void onSdPickerClick(View view) {
            String[] paths = DictionaryUtils.getStorageDirectories();
            // Index 0 is taken as internal storage, so at least two entries are needed before
            // index 1 is used as the SD card.
            if(paths.length <= 1) {
                DictionaryUtils.showToast(this, 1, "You dont have a SD Card attached with phone");
                return;
            }

            launchFileChooser(true, paths[1], true);
    }

    public void onPhonePickerClick(View view) {
        launchFileChooser(true, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), true);
    }

    public void onRestoreFromSdClick(View view) {
            String[] paths = DictionaryUtils.getStorageDirectories();
            if(paths.length <= 1) {
                DictionaryUtils.showToast(this, 1, "You dont have a SD Card attached with phone");
                return;
            }

            // Restore opens the chooser with both flags false, unlike the pick buttons, which pass
            // true.
            launchFileChooser(false, paths[1], false);
    }

    public void onRestoreFromPhoneClick(View view) {
        launchFileChooser(false, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), false);
    }

    public void onRestoreFromListedClick(View view) {
        // Covers both a list that was never filled and an empty one.
        if(localFiles == null || localFiles.size() == 0) {
            DictionaryUtils.showToast(this, 1, "No local text files found");
            return;
        }
    }

    /**
     * Each extra is read by FileChooserActivity, and the result comes back to onActivityResult
     * under code 100.
     */
    private void launchFileChooser(boolean createFileMode, String path, boolean allowCreateFile) {
        Intent i = new Intent(this, FileChooserActivity.class);
        i.putExtra("input_folder_mode", createFileMode);
        i.putExtra("input_can_create_files", allowCreateFile);
        i.putExtra("input_start_folder", path);
        startActivityForResult(i, 100);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.min_lenth) {
            promptDialog(5);
            return true;
        } else if(id == R.id.question) {
            View inflate = getLayoutInflater().inflate(R.layout.flash_card_help, null);
            TextView title = (TextView) inflate.findViewById(R.id.title);
            TextView text = (TextView) inflate.findViewById(R.id.text_details);
            title.setText(getResources().getString(R.string.translate_help_title));
            text.setText(getResources().getString(R.string.trnaslate_help));
            try {
                showDialogView(inflate);
                byte[] bytes = DictionaryUtils.BYTES;
                dialog.contentView(inflate);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Any other item, including the home/up arrow enabled in onCreate, reloads the ad and
        // closes the screen.
        try {
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void handleIntent(Intent intent) {

    }

    @Override
    protected final void onDataChanged() {

    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void loadContent() {
    }

    @Override
    public final void onPause() {
        super.onPause();
       // Called from the main thread, so tag 2 runs right away, in step with the pause.
       runOnUiThread(new SubtitleLoader(this, 2));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1) {
            // Only the read permission is checked, since the loader needs read access alone.
            // Re-running the check starts the loader only if READ is now granted.
            boolean isPermittedAll = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if(isPermittedAll) {
                checkPermissionAndRun();
            }
        }
    }
}
