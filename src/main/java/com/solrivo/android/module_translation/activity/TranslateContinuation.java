/*
 * Chains a translation after an earlier task. If that task succeeded, it takes a Translator for
 * the stored options from the activity's cache and returns that translator's translate task for
 * the stored text. If it failed, it returns a failed task carrying the same exception, or an
 * "Unknown error" exception when none exists, so the failure passes down the chain.
 */
package com.solrivo.android.module_translation.activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

final class TranslateContinuation implements Continuation {
    TranslateContinuation(TranslationActivity translationActivity, TranslatorOptions translatorOptions, String str) {
        this.activity = translationActivity;
        this.translator = translatorOptions;
        this.text = str;
    }

    @Override
    public final Object then(Task task) {
        Task resultTask;
        if (task.isSuccessful()) {
            TranslatorCache translatorCache = (TranslatorCache) activity.translatorCache;
            // The cache creates and stores a new client on a miss, so a repeated language pair
            // reuses one Translator.
            Translator translator = (Translator) translatorCache.get(this.translator);
            resultTask = translator.translate(text);
        } else {
            Exception exception = task.getException();
            if (exception == null) {
                exception = new Exception("Unknown error");
            }
            resultTask = Tasks.forException(exception);
        }
        return resultTask;
    }

    final TranslationActivity activity;
    final TranslatorOptions translator;
    final String text;
}
