/*
 * Receives speech-recognition events and feeds them into the translation screen. The speech
 * progress view is shown while listening and hidden on end of speech, error or final results, and
 * sound level drives a progress bar. isFirstSpeaking selects which of the two text views gets
 * partial text, final text or an error message. A final result is translated between the two
 * selected languages, in the direction that matches the side being dictated.
 */
package com.solrivo.android.module_translation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;

import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import model.LanguageItem;

final class SpeechRecognitionListener extends RecognitionListenerAdapter {
    SpeechRecognitionListener(TranslationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] bArr) {
    }

    /**
     * Hides the speech progress view once speech ends.
     */
    @Override
    public final void onEndOfSpeech() {
        View view = this.activity.speechProgressView;
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onError(int i) {
        // The progress view is hidden first, and then a message is chosen and written into
        // whichever text view is being dictated into.
        TranslationActivity translationActivity = this.activity;
        View view = translationActivity.speechProgressView;
        view.setVisibility(View.GONE);
        String string = "Didn't understand, please try again.";
        // A missing network overrides the error code. Codes 1 to 9 follow the SpeechRecognizer
        // ERROR_ constants, from network timeout to insufficient permissions, and any other code
        // keeps the generic message.
        if (!DictionaryUtils.isNetworkConnected(translationActivity)) {
            string = "No network";
        } else if (i == 1) {
            string = "Network timeout";
        } else if (i == 2) {
            string = "Network error";
        } else if (i == 3) {
            string = "Audio recording error";
        } else if (i == 4) {
            string = "Error from server";
        } else if (i == 5) {
            string = "Client side error";
        } else if (i == 6) {
            string = "No speech input";
        } else if (i == 7) {
            string = "No match";
        } else if (i == 8) {
            string = "RecognitionService busy";
        } else if (i == 9) {
            string = "Insufficient permissions";
        }
        // For example, code 7 while the first side speaks shows "Error, try again: No match" in
        // the first view, and the return leaves the second view untouched.
        if (translationActivity.isFirstSpeaking) {
            TextView textView = translationActivity.firstLanguageView;
            textView.setText("Error, try again: ".concat(string));
            return;
        }
        TextView textView2 = translationActivity.secondLanguageView;
        textView2.setText("Error, try again: ".concat(string));
    }

    @Override
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        // Every partial candidate is shown, each followed by a newline, so ["hello", "hallo"]
        // becomes "hello\nhallo\n". A missing or empty list leaves the view as it is.
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        if (stringArrayList != null && stringArrayList.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String next : stringArrayList) {
                sb.append(next);
                sb.append("\n");
            }
            TranslationActivity translationActivity = this.activity;
            if (translationActivity.isFirstSpeaking) {
                TextView textView = translationActivity.firstLanguageView;
                String sb2 = sb.toString();
                textView.setText(sb2);
                return;
            }
            TextView textView2 = translationActivity.secondLanguageView;
            String sb3 = sb.toString();
            textView2.setText(sb3);
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        // The view is shown here once the recognizer is ready.
        View view = this.activity.speechProgressView;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResults(Bundle bundle) {
        TranslationActivity translationActivity = this.activity;
        View view = translationActivity.speechProgressView;
        view.setVisibility(View.GONE);
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        if (stringArrayList != null && stringArrayList.size() != 0) {
            // Only the first candidate is used, trimmed, and it replaces any partial text shown so
            // far.
            String str = stringArrayList.get(0);
            if (str != null) {
                String output = str.trim();
                if (translationActivity.isFirstSpeaking) {
                    TextView textView = translationActivity.firstLanguageView;
                    textView.setText(output);
                } else {
                    TextView textView2 = translationActivity.secondLanguageView;
                    textView2.setText(output);
                }
                // Dictation on the first side translates from the language at getLanguageIndex to
                // the one at findSelectedIndex, writing into the first view. The second side swaps
                // the two indexes, so that pair runs the other way.
                if (translationActivity.isFirstSpeaking) {
                    TextView textView3 = translationActivity.firstLanguageView;
                    ArrayList<LanguageItem> arrayList = translationActivity.languages;
                    int index = DictionaryUtils.getLanguageIndex(translationActivity, arrayList);
                    LanguageItem selectedModel = (LanguageItem) arrayList.get(index);
                    ArrayList<LanguageItem> availableLanguages = translationActivity.languages;
                    int index2 = DictionaryUtils.findSelectedIndex(translationActivity, availableLanguages);
                    LanguageItem targetModel = (LanguageItem) availableLanguages.get(index2);
                    translationActivity.translateText(true, textView3, selectedModel, targetModel);
                    return;
                }
                TextView textView4 = translationActivity.secondLanguageView;
                ArrayList<LanguageItem> arrayList2 = translationActivity.languages;
                int position = DictionaryUtils.findSelectedIndex(translationActivity, arrayList2);
                LanguageItem selectedModel2 = (LanguageItem) arrayList2.get(position);
                ArrayList<LanguageItem> availableLanguages = translationActivity.languages;
                int index = DictionaryUtils.getLanguageIndex(translationActivity, availableLanguages);
                LanguageItem targetModel2 = (LanguageItem) availableLanguages.get(index);
                translationActivity.translateText(false, textView4, selectedModel2, targetModel2);
            }
        }
    }

    @Override
    public final void onRmsChanged(float f) {
        TranslationActivity translationActivity = this.activity;
        android.widget.ProgressBar progressBar = translationActivity.progressBar;
        // The RMS value is truncated to an int, so 6.8 becomes 6, and ProgressBar clamps values
        // outside its range.
        int i = (int) f;
        progressBar.setProgress(i);
    }

    final TranslationActivity activity;
}
