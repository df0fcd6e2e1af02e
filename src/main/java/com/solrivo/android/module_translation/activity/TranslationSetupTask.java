/*
 * Runs one setup step for the translation screen, chosen by mode. Modes 0 and 1 point the first or
 * second text-to-speech engine at the currently selected language's locale. Any other mode does
 * the initial setup: it opens the word database, takes the ML Kit model manager, builds one
 * LanguageItem per supported language, then refreshes the downloaded-model list and starts speech
 * setup.
 */
package com.solrivo.android.module_translation.activity;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.Iterator;

import database.WordDatabase;
import model.LanguageItem;

final class TranslationSetupTask implements Runnable {
    public final int mode;
    public TranslationSetupTask(TranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Set the language of the first text-to-speech engine from the selected language and ignore failures
                try {
                    android.speech.tts.TextToSpeech textToSpeech = activity.firstTts;
                    String defaultLanguage = DictionaryUtils.getDefaultLanguage(activity, activity.languages);
                    // The selected language code becomes the locale's language, so "kn" gives new
                    // Locale("kn").
                    java.util.Locale locale = new java.util.Locale(defaultLanguage);
                    textToSpeech.setLanguage(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Set the language of the second text-to-speech engine from the selected language and ignore failures
                try {
                    android.speech.tts.TextToSpeech textToSpeech = activity.secondTts;
                    String languageCode = DictionaryUtils.pickLanguage(activity, activity.languages);
                    java.util.Locale locale = new java.util.Locale(languageCode);
                    textToSpeech.setLanguage(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // The database and model manager are stored on the activity first. The language
                // list is stored before refreshDownloadedModels and initSpeech run at the end.
                WordDatabase db = DictionaryUtils.openDatabase(activity);
                activity.databaseHelper = db;

                // Ensure thread safety when accessing the model manager instance
                RemoteModelManager registry;
                synchronized (RemoteModelManager.class) {
                    registry = RemoteModelManager.getInstance();
                }
                activity.modelManager = registry;

                // Build language items from the language codes
                ArrayList<LanguageItem> languageObjects = new ArrayList<>();
                // LanguageItems follow the order of ML Kit's language list, and fromLanguageTag
                // maps each tag back to its supported language code.
                Iterator<java.lang.String> languageIterator = TranslateLanguage.getAllLanguages().listIterator(0);

                while (languageIterator.hasNext()) {
                    String code = languageIterator.next();
                    LanguageItem language = new LanguageItem(TranslateLanguage.fromLanguageTag(code));
                    languageObjects.add(language);
                }

                // Store the list of available languages
                activity.languages = languageObjects;

                activity.refreshDownloadedModels();

                TranslationActivity.initSpeech(activity);
                break;
        }
    }

    final TranslationActivity activity;

}
