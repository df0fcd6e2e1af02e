/*
 * Implements several callback interfaces over one untyped target, and kind chooses both the branch
 * and what target is cast to. Depending on the callback, target must be an ActivityDBType, a
 * DbMenuCallback, a BottomSheetActivity, a MultiTaskRunnable wrapping an ActivitySubtitle, a
 * ProntestUpdateRunnable or a SearchTextWatcher. Install callbacks for kind 0 and the grammar
 * kinds finish their work and then call removeGrammarPack. The file, message, test-set and result
 * callbacks hand their data to an activity or post it through runOnUiThread.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.view.View;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.GrammarPackManager;
import com.tithi.android.kannada.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class ActivityCallbacks implements
        callbacks.FontLoadListener,
        callbacks.TestSetCallback,
        FileResultListener,
        ads.AdStateListener,
        app.ui.list.ResultListener {

    /**
     * Only onInstallDone and onInstallFailed read this. The other callbacks use the same code for
     * every kind.
     */
    public final int kind;
    /**
     * Cast again on every use rather than once. A mismatch between the runtime type and the
     * callback that fires therefore surfaces only as a ClassCastException at that moment.
     */
    final Object target;

    public ActivityCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInstallDone() {
        final int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    ActivityDBType dbActivity = (ActivityDBType) target;
                    // Kind 0 posts UiActionRunnable kind 2 to the UI thread and then removes the
                    // on_demand_db pack on the calling thread. The removal does not wait for the
                    // posted runnable.
                    dbActivity.runOnUiThread(new UiActionRunnable(this, 2));
                    GrammarPackManager.getInstance().removeGrammarPack(dbActivity, "on_demand_db");
                    return;
                }
            case 4:
                // Copy the grammar files first, then open the grammar screen
                boolean copied = false;
                try
                {
                    // The source is the grammar folder under the installed pack's assets path, and
                    // the destination is the app's grammar path. An IOException leaves copied
                    // false.
                    File source = new File(GrammarPackManager.getInstance().getGrammarPack(((DbMenuCallback)target).activity).assetsPath() + "/grammar");
                    File destination = new File(AppConstants.getGrammarPath(((DbMenuCallback)target).activity));
                    DictionaryUtils.copyDirectory(source, destination);
                    copied = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                // The grammar screen is launched only after a complete copy. A failed copy skips
                // the launch but still removes the pack below.
                if (copied)
                {
                    try
                    {
                        Intent intent = new Intent();
                        intent.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_grmr.grammar.GrammarActivity");
                        ((DbMenuCallback)target).activity.startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // The pack is removed whether or not the copy or the launch succeeded.
                GrammarPackManager.getInstance().removeGrammarPack(((DbMenuCallback)target).activity, "on_demand_grammar");
                return;
            // Any kind other than 0 and 4 runs the same copy and removal but opens the advanced
            // grammar activity instead.
            default:
                // copied was declared under case 4 and shares the switch's scope, so this branch
                // reassigns it instead of declaring its own.
                copied = false;
                try
                {
                    File source = new File(GrammarPackManager.getInstance().getGrammarPack(((DbMenuCallback)target).activity).assetsPath() + "/grammar");
                    File destination = new File(AppConstants.getGrammarPath(((DbMenuCallback)target).activity));
                    DictionaryUtils.copyDirectory(source, destination);
                    copied = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                if (copied)
                {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.tithi.android.kannada", "com.dalmelia.android.tool.grammar.GrammarAdvanceActivity");
                        ((DbMenuCallback)target).activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                GrammarPackManager.getInstance().removeGrammarPack(((DbMenuCallback)target).activity, "on_demand_grammar");
                return;
        }
    }

    @Override
    public final void showAd(Object ad) {
        // Nothing is bound until both the bottom sheet's dialog and its view exist, and nothing is
        // bound when the view has no ad_view slot.
        if (((BottomSheetActivity)target).dialog != null && ((BottomSheetActivity)target).dialogView != null) {
            View adView = ((BottomSheetActivity)target).dialogView.findViewById(R.id.ad_view);
            if (adView == null) {
                return;
            }

            DictionaryUtils.bindNativeAd(ad, adView);
            // The duration and height resets after binding apply only while the sheet is already
            // visible.
            if (((BottomSheetActivity)target).dialog.isShowing()) {
                ((BottomSheetActivity)target).dialog.inDuration(0);
                ((BottomSheetActivity)target).dialog.heightParam(0);
                ((BottomSheetActivity)target).dialog.heightParam(-2);
            }
        }

    }

    @Override
    public final void onInstallFailed(Exception exception) {
        final int kind = this.kind;
        switch (kind) {
            case 0:
                ((ActivityDBType) target).runOnUiThread(new MultiTaskRunnable(1,this,exception));
                GrammarPackManager.getInstance().removeGrammarPack((ActivityDBType)target, "on_demand_db");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFileReady(File file) {
        final int kind = this.kind;
        switch (kind){
            default:
                // target must be a MultiTaskRunnable whose own target is an ActivitySubtitle. The
                // success message is posted before the file path.
                ActivitySubtitle subtitle = (ActivitySubtitle) ((MultiTaskRunnable)target).target;
                subtitle.runOnUiThread(new SubtitleUiUpdater(subtitle, "Translated Successfully", 1));
                // postUiUpdate runs on the calling thread between the two posted messages, with
                // the same subtitle activity.
                ActivitySubtitle.postUiUpdate((ActivitySubtitle) ((MultiTaskRunnable)target).target);
                ActivitySubtitle subtitleActivity = (ActivitySubtitle) ((MultiTaskRunnable)target).target;
                subtitleActivity.runOnUiThread(new SubtitleUiUpdater(subtitleActivity, file.getAbsolutePath(), 0));
        }

    }

    /**
     * Posts UiActionRunnable kind 3 on the test activity's UI thread. Target must be the
     * ProntestUpdateRunnable that created this callback.
     */
    @Override
    public final void onTestSetReady() {
        ((ProntestUpdateRunnable)target).activity.runOnUiThread(new UiActionRunnable(this,3));
    }

    @Override
    public final void scheduleRetry() {
    }

    @Override
    public final void onMessage(String message) {
        final int kind = this.kind;
        switch (kind){
            default:
                ActivitySubtitle subtitle = (ActivitySubtitle) ((MultiTaskRunnable)target).target;
                // A null message is dropped. A non-null message is posted as the same mode-1
                // update used for the success text.
                if (message != null) {
                    subtitle.runOnUiThread(new SubtitleUiUpdater(subtitle, message, 1));
                }
        }
    }

    @Override
    public final void deliverResults(List results) {
        // Forwards suggestion results to the DictionaryActivity owned by the SearchTextWatcher
        // target.
        DictionaryActivity.showSuggestionList((DictionaryActivity) ((SearchTextWatcher)target).activity,results);
    }

    @Override
    public final void onAdClosed(){
    }
}
