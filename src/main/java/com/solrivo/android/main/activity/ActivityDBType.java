/*
 * Installs the word database. The screen offers the data sets in DATA_SETS, and the Install button
 * or a first start calls refresh. refresh shows a progress dialog, then unpacks at once if the
 * asset pack is already on the device, or registers a listener and fetches it. unpack closes the
 * open database and runs DatabaseInitTask on a new thread, which reports to an ActivityCallbacks;
 * later steps come back through markDatabaseReady, proceedAfterAd and continueAfterParsing, which
 * returns RESULT_OK and finishes.
 */
package com.solrivo.android.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.solrivo.android.main.utility.DatabaseInitTask;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.Collections;

import database.WordDatabase;

/**
 * First-run and reset set-up of the word database. The user picks the data to install; it comes
 * with the on_demand_db asset pack, and DatabaseInitTask unpacks its zip into the database
 * folder. The rest of the chain runs through ActivityCallbacks 0 (installed: UiActionRunnable 2,
 * or failed: MultiTaskRunnable 1), onContinueDictionary, MultiTaskRunnable 0 (the new file is
 * compacted) and UiActionRunnable 1, which ends in continueAfterParsing.
 * <p>
 * Extras: first_time (started by the app's own start-up rather than by a data reset) and
 * updated (the app came with newer data than the installed one).
 */
public class ActivityDBType extends AppCompatActivity {

    /**
     * Used for the fetch, to match state updates, and as the folder prefix of the zips in
     * DATA_SETS.
     */
    static final String DB_PACK = "on_demand_db";

    /** The data sets that can be installed: label, then the zip asset (in the pack's folder) that holds it. */
    static final String[][] DATA_SETS = {
            {"English \u2192 Kannada dictionary", DB_PACK + "/dictionary.zip"},
    };

    /**
     * Read from the first_time extra; with no saved state, it starts the install without waiting
     * for a tap.
     */
    boolean firstTime;
    boolean updated;
    /**
     * Index into DATA_SETS, kept in step with the checked radio button through that button's tag.
     */
    int selectedSet = 0;

    Dialog progressDialog;
    /**
     * Handle to the installed file. It is closed before a reinstall and stays null until
     * markDatabaseReady opens one; proceedAfterAd skips compacting while it is null.
     */
    WordDatabase database;

    /** Import of the words of an older data file: the file read, and source/target of the copy. */
    WordDatabase parsedDatabase;
    WordDatabase sourceDatabase;
    WordDatabase targetDatabase;
    Object importOptions;

    private AssetPackManager packManager;
    private AssetPackStateUpdateListener packListener;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstTime = getIntent().getBooleanExtra("first_time", false);
        updated = getIntent().getBooleanExtra("updated", false);
        setTitle(updated ? "Update dictionary data" : "Dictionary data");
        setContentView(buildContent());
        // On the app's own first start the chosen default installs at once.
        if (firstTime && savedInstanceState == null) {
            refresh(this);
        }
    }

    private View buildContent() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        statusText = new TextView(this);
        statusText.setText(updated
                ? "This version of the app comes with new dictionary data. Choose the data to install."
                : "Choose the dictionary data to install.");
        root.addView(statusText);

        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < DATA_SETS.length; i++) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks the checked button by id, so each button needs a unique id for
            // single choice and for the findViewById in the listener.
            button.setId(View.generateViewId());
            button.setText(DATA_SETS[i][0]);
            // The tag carries the data set's index back to the change listener.
            button.setTag(Integer.valueOf(i));
            group.addView(button);
            // The button is checked before the listener is attached, so this initial state does
            // not pass through it.
            if (i == selectedSet) {
                button.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View checked = radioGroup.findViewById(checkedId);
                if (checked != null) {
                    selectedSet = (Integer) checked.getTag();
                }
            }
        });
        root.addView(group);

        Button install = new Button(this);
        install.setText("Install");
        install.setGravity(Gravity.CENTER);
        install.setOnClickListener(new ActionClickListener(this, 0));
        root.addView(install);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        return scroll;
    }

    /** Install button: fetches the data pack, then unpacks the chosen data set. */
    static void refresh(final ActivityDBType activity) {
        // A second tap while the dialog is showing does nothing, so two installs never overlap.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            return;
        }
        activity.progressDialog = DictionaryUtils.showProgressDialog(activity, "Installing....", "Please wait", false);
        // One callback serves every outcome: success after unpacking, or onInstallFailed after a
        // failed fetch or an exception.
        final ActivityCallbacks callback = new ActivityCallbacks(activity, 0);
        try {
            if (activity.packManager == null) {
                activity.packManager = AssetPackManagerFactory.getInstance(activity.getApplicationContext());
            }
            // A non-null location means the pack is already on the device, so no download or
            // listener is needed.
            if (activity.packManager.getPackLocation(DB_PACK) != null) {
                activity.unpack(callback);
                return;
            }
            activity.packListener = new AssetPackStateUpdateListener() {
                @Override
                public void onStateUpdate(AssetPackState state) {
                    // The listener hears updates for every pack, so updates for other packs are
                    // ignored.
                    if (!DB_PACK.equals(state.name())) {
                        return;
                    }
                    if (state.status() == AssetPackStatus.COMPLETED) {
                        // The listener is removed before acting, so a later update for the same
                        // pack can't start a second unpack or report twice.
                        activity.stopListening();
                        activity.unpack(callback);
                    } else if (state.status() == AssetPackStatus.FAILED || state.status() == AssetPackStatus.CANCELED) {
                        activity.stopListening();
                        // The pack's error code goes into the failure message.
                        callback.onInstallFailed(new Exception("Data pack not downloaded (" + state.errorCode() + ")"));
                    }
                }
            };
            activity.packManager.registerListener(activity.packListener);
            // fetch only starts the download; its outcome arrives through the listener above.
            activity.packManager.fetch(Collections.singletonList(DB_PACK));
        } catch (Exception e) {
            // Any exception from the factory, the listener registration or the fetch ends the
            // install through the same failure path.
            activity.stopListening();
            callback.onInstallFailed(e);
        }
    }

    private void stopListening() {
        if (packManager != null && packListener != null) {
            packManager.unregisterListener(packListener);
        }
        // Cleared even without a manager, so a later refresh starts with no listener left over.
        packListener = null;
    }

    /** Unpacks the chosen data set off the UI thread; the callback hears how it ended. */
    private void unpack(ActivityCallbacks callback) {
        // The old file is closed first, since it is about to be replaced.
        if (database != null) {
            database.close();
            database = null;
        }
        // selectedSet picks the zip path. The task runs off the UI thread and reports through
        // callback.
        new Thread(new DatabaseInitTask(getApplicationContext(), callback, DATA_SETS[selectedSet][1], 1)).start();
    }

    /** The new file is in place: opens it and records that the data is ready. */
    static void markDatabaseReady(ActivityDBType activity) {
        // Replaces any earlier handle; proceedAfterAd compacts only when this has left a non-null
        // database.
        activity.database = DictionaryUtils.openDatabase(activity.getApplicationContext());
        activity.statusText.setText("The dictionary data is installed.");
    }

    /** Next step after the install; a full-screen ad would come first, and none is showing. */
    public void onContinueDictionary(View view) {
        // Goes straight to the handler that runs when an ad closes, since no ad is shown here.
        new ActivityDBTypeCallback(this).onAdClosed();
    }

    /** Compacts the new file on a worker thread (MultiTaskRunnable 0). */
    static void proceedAfterAd(ActivityDBType activity) {
        if (activity.database == null) {
            // With no database open there is nothing to compact, so the set-up ends at once.
            continueAfterParsing(activity);
            return;
        }
        activity.progressDialog = DictionaryUtils.showProgressDialog(activity, "Optimizing....", "Please wait", false);
        new Thread(new MultiTaskRunnable(0, activity, activity.progressDialog)).start();
    }

    /** All done: the starting screen opens the new database (request 107). */
    static void continueAfterParsing(ActivityDBType activity) {
        // Passes back the updated flag as it came in with the start intent.
        activity.setResult(RESULT_OK, new Intent().putExtra("updated", activity.updated));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Without this, the pack manager could keep calling the listener of a finished activity.
        stopListening();
        if (progressDialog != null) {
            // A failing dismiss is ignored, so destruction always reaches super.onDestroy.
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }
}
