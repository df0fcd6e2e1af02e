// Stand-in for ML Kit Translate (com.google.mlkit:translate, not served):
// the model manager behind RemoteModelManager for TranslateRemoteModel. A download completes at
// once; the downloaded languages are remembered in shared preferences until deleted. English is
// built in, as in the library.
package com.google.mlkit.nl.translate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.HashSet;
import java.util.Set;

final class TranslateModelStore implements RemoteModelManagerInterface<TranslateRemoteModel> {
    private static final String KEY = "downloaded";
    private static TranslateModelStore instance;

    private final SharedPreferences prefs;

    private TranslateModelStore(Context context) {
        prefs = context.getSharedPreferences("mlkit_translate_models", Context.MODE_PRIVATE);
    }

    static synchronized TranslateModelStore get() {
        if (instance == null) instance = new TranslateModelStore(MlKitContext.getInstance().getApplicationContext());
        return instance;
    }

    private Set<String> languages() {
        Set<String> set = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        set.add("en");
        return set;
    }

    synchronized boolean isDownloaded(String language) {
        return languages().contains(language);
    }

    synchronized void markDownloaded(String language) {
        Set<String> set = languages();
        if (language != null && set.add(language)) prefs.edit().putStringSet(KEY, set).apply();
    }

    @Override
    public synchronized Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
        Set<String> set = languages();
        if (!"en".equals(model.getLanguage()) && set.remove(model.getLanguage())) {
            prefs.edit().putStringSet(KEY, set).apply();
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
        // The conditions argument is ignored and nothing is fetched, so the returned task is
        // already complete; ML Kit instead downloads the model and waits until conditions such as
        // Wi-Fi are met.
        markDownloaded(model.getLanguage());
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Set<TranslateRemoteModel>> getDownloadedModels() {
        Set<TranslateRemoteModel> models = new HashSet<>();
        for (String language : languages()) models.add(new TranslateRemoteModel(language));
        return Tasks.forResult(models);
    }

    @Override
    public Task<Boolean> isModelDownloaded(TranslateRemoteModel model) {
        return Tasks.forResult(isDownloaded(model.getLanguage()));
    }
}
