/*
 * One listener type serves several ML Kit task callbacks, and mode picks what each callback does.
 * In mode 0 a completed translation task is passed to the activity's result handler. Mode 1
 * success and any failure hide the progress bar. Other successes turn the set of downloaded models
 * into a sorted list of language codes, publish it to the activity, and then refresh the download
 * buttons and the language adapter.
 */
package com.solrivo.android.module_translation.activity;

import android.view.View;

import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

final class LanguageListCallbacks implements OnCompleteListener, OnSuccessListener, OnFailureListener {
    public final int mode;
    public LanguageListCallbacks(TranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                try {
                    // Exceptions from the activity's result handler are printed and swallowed, so
                    // a bad translation result cannot escape the completion listener.
                    TranslationActivity.onTranslationResult(activity, task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                View view = activity.findViewById(R.id.progress_bar);
                view.setVisibility(View.GONE);
                activity.refreshDownloadedModels();
                break;
            default:
                activity.refreshDownloadedModels();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 1:
                Void obj1 = (Void) obj;
                View view = activity.findViewById(R.id.progress_bar);
                view.setVisibility(View.GONE);
                break;
            default:
                // In every mode but 1 the result must be a Set of TranslateRemoteModel, and the
                // list is presized to the size of that set.
                ArrayList<String> arrayList = new ArrayList(((Set) obj).size());

                for (TranslateRemoteModel translateRemoteModel : (Set<TranslateRemoteModel>) obj) {
                    arrayList.add(translateRemoteModel.getLanguage());
                }
                // Codes are sorted as plain strings, so kn, en, hi become en, hi, kn.
                Collections.sort(arrayList);
                activity.downloadedLanguages.setValue(arrayList);
                TranslationActivity.updateDownloadButtons(activity);
                TranslationActivity.refreshLanguageAdapter(activity);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // The progress bar is hidden for every mode, whichever task failed.
        View view = activity.findViewById(R.id.progress_bar);
        view.setVisibility(View.GONE);
    }

    final TranslationActivity activity;

}
