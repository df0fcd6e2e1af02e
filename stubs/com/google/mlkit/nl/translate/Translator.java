// Stand-in for ML Kit Translate (com.google.mlkit:translate, not served):
// com.google.mlkit.nl.translate.Translator.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;

/**
 * Only Closeable; ML Kit's also implements LifecycleObserver.
 */
public interface Translator extends Closeable {
    Task<Void> downloadModelIfNeeded();

    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    Task<String> translate(String input);

    @Override
    void close();
}
