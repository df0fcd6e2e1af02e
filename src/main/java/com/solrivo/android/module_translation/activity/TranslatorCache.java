/*
 * LRU cache of ML Kit Translator clients keyed by TranslatorOptions, holding at most three entries
 * with the default size of one each. A get for a missing key builds a client, and every client
 * that is evicted or replaced is closed.
 */
package com.solrivo.android.module_translation.activity;

import android.util.LruCache;

import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

final class TranslatorCache extends LruCache {
    @Override
    public final Object create(Object key) {
        TranslatorOptions translatorOptions = (TranslatorOptions) key;
        return Translation.getClient(translatorOptions);
    }

    @Override
    public final void entryRemoved(boolean z, Object key, Object oldValue, Object newValue) {
        Translator translator = (Translator) oldValue;
        translator.close();
    }

    TranslatorCache() {
        super(3);
    }
}
