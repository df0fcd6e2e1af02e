// Stand-in for ML Kit Translate (com.google.mlkit:translate, not served):
// com.google.mlkit.nl.translate.Translation. The on-device engine is not rebuilt: the client
// "downloads" both models at once and translate gives back the source text unchanged.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(final TranslatorOptions options) {
        final TranslateModelStore store = TranslateModelStore.get();
        return new Translator() {
            private boolean closed;

            @Override
            public Task<Void> downloadModelIfNeeded() {
                return downloadModelIfNeeded(new DownloadConditions.Builder().build());
            }

            @Override
            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
                // Both tags are recorded and success is reported at once, whatever the conditions;
                // ML Kit fetches any missing model first.
                store.markDownloaded(options.getSourceLanguage());
                store.markDownloaded(options.getTargetLanguage());
                return Tasks.forResult(null);
            }

            @Override
            public Task<String> translate(String input) {
                if (closed) {
                    return Tasks.forException(new MlKitException("Translator has been closed", MlKitException.FAILED_PRECONDITION));
                }
                if (!store.isDownloaded(options.getSourceLanguage()) || !store.isDownloaded(options.getTargetLanguage())) {
                    return Tasks.forException(new MlKitException("Translation model not downloaded", MlKitException.NOT_FOUND));
                }
                // The input comes back untouched; ML Kit returns the text the on-device model
                // translated.
                return Tasks.forResult(input);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
