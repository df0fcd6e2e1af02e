/*
 * Adapts one DictionaryActivity to three callback interfaces, and the constructor's kind picks the
 * branch each callback takes. onResult treats results[0] as the list of affected words. Kind 3
 * reports them added to favourites; any other kind also refreshes the history presenter and
 * reports them removed. onInstallDone opens one of two screens by explicit package and class name,
 * and onInstallFailed shows the same failure toast whatever the kind. A back key event returns the
 * activity to its search panel.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.List;

final class ActivityActionListener implements callbacks.FontLoadListener,
        listeners.ActivityKeyListener,
        data.DatabaseHelper {
    final DictionaryActivity activity;
    public final int kind;
    @Override
    public final void onResult(Object ... results){
        final int kind = this.kind;
        switch (kind){
            case 3:
                // Callers must pass the word list as the first result, because nothing here checks
                // the array length or the element type.
                List added = (List)results[0];
                this.activity.refreshWordsList(added);
                DictionaryActivity.showWordListToast(this.activity,added,"added to favorite");
                return;
            default:
                List removed = (List)results[0];
                this.activity.refreshWordsList(removed);
                // Only the removal branch refreshes the history presenter, and it does so after
                // the word list.
                DictionaryActivity.refreshHistoryPresenter(this.activity);
                DictionaryActivity.showWordListToast(this.activity,removed,"removed from favorite");

        }
    }

    @Override
    public final void onKeyEvent(KeyEvent event) {
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                activity.showSearchPanel();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onInstallDone(){
        final int kind = this.kind;
        DictionaryActivity activity = this.activity;
        switch(kind){
            case 0:
                try{
                    Intent intent = new Intent();
                    // Kind 0 starts the OCR capture activity with autofocus on and flash off. Its
                    // result comes back to the activity's onActivityResult under request code 116.
                    intent.setClassName("com.tithi.android.kannada","com.google.android.gms.samples.vision.ocrreader.OcrCaptureActivity");
                    intent.putExtra("AutoFocus", true);
                    intent.putExtra("UseFlash", false);
                    activity.startActivityForResult(intent, 116);
                }catch(Exception e){
                    e.printStackTrace();
                }
                return;
            default:
                // Any other kind opens the translation screen without expecting a result. A
                // failure to start it is swallowed without being logged.
                try{
                    Intent intent = new Intent();
                    intent.setClassName("com.tithi.android.kannada","com.solrivo.android.module_translation.activity.TranslationActivity");
                    activity.startActivity(intent);
                }catch(Exception e){
                }
        }
    }

    @Override
    public final void onInstallFailed(Exception exception){
        final int kind = this.kind;
        DictionaryActivity dictionaryActivity = activity;
        // Both branches show the identical message, so kind makes no difference to the outcome
        // here.
        switch(kind){
            case 0:
                DictionaryUtils.showToast(dictionaryActivity, 1, "Failed to install. Please check network connection");
                return;
            default:
                DictionaryUtils.showToast(dictionaryActivity, 1, "Failed to install. Please check network connection");
        }
    }

    public ActivityActionListener(DictionaryActivity activity,int kind){
        this.kind = kind;
        this.activity = activity;
    }
}
