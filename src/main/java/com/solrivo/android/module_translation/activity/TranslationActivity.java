/*
 * Runs a two-way speech and text translator screen on ML Kit on-device translation. Each side has
 * its own language, recognizer intent, text view and text-to-speech engine; isFirstSpeaking
 * records which side spoke or typed last, so the asynchronous result in onTranslationResult lands
 * in the opposite view and is spoken by that side's engine. Translation goes ahead only when both
 * languages' codes are listed in downloadedLanguages; otherwise the user is asked to download the
 * missing model. Downloads, deletions and model listings report to LanguageListCallbacks.
 * modelManager and languages are not filled in onCreate, and several actions return early while
 * they are null.
 */
package com.solrivo.android.module_translation.activity;

import android.Manifest;
import com.rey.material.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapters.HistoryAdapter3;
import ads.BannerAdLoader;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.banner.InterstitialAdManager;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.dynamic.DynamicLoadingRegistrar;
import com.google.mlkit.nl.translate.NaturalLanguageTranslateRegistrar;
import com.rey.material.widget.CheckBox;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import database.WordDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.LanguageItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

public class TranslationActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Chooser types shared by showLanguagePicker and onLanguageChosen; the foreign chooser (0)
     * sets the second language and the one for your language (1) sets the first.
     */
    private static final int translation_HANDLER_FOREIGN_LANGUAGE_CHOOSER = 0;
    private static final int translation_HANDLER_YOUR_LANGUAGE_CHOOSER = 1;

    TextToSpeech firstTts;
    TextToSpeech secondTts;
    ProgressBar progressBar;
    TextView firstLanguageView;
    TextView secondLanguageView;
    WordDatabase databaseHelper;
    RecognitionProgressView speechProgressView;
    private Intent firstIntent;
    private Intent secondIntent;
    /**
     * Maps carrying a separate utterance id for each engine, built in initSpeech.
     */
    HashMap firstUtteranceParams;
    HashMap secondUtteranceParams;
    /**
     * Adapter of the delete-language sheet; null until that sheet is first opened from the menu.
     */
    HistoryAdapter3 languageAdapter;


    /**
     * Translators keyed by TranslatorOptions, so repeated translations in one direction reuse one
     * instance; emptied in onDestroy.
     */
    final LruCache translatorCache = new TranslatorCache();
    /**
     * Every LanguageItem offered in the pickers; the indexes from DictionaryUtils point into this
     * list.
     */
    ArrayList languages;

    /**
     * True when the first side is the source; set before each recognition or translation and read
     * when the result arrives.
     */
    boolean isFirstSpeaking;
    RemoteModelManager modelManager;
    private BannerAdLoader adTemplate;
    OnCompleteListener downloadListener;
    /**
     * Holds the downloaded model codes as a List that is checked with contains; null until a
     * listing arrives, and translateText returns early while it is.
     */
    MutableLiveData downloadedLanguages = new MutableLiveData();

    private SpeechRecognizer speechRecognizer = null;

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.install(this);
        SplitCompat.installActivity(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        //ArrayList of ml kit components
        ArrayList components = new ArrayList();
        // These registrars for the common, dynamic loading and translate components let
        // MlKitContext be started by hand; a failure to start is only printed.
        components.add(new CommonComponentRegistrar());
        components.add(new DynamicLoadingRegistrar());
        components.add(new NaturalLanguageTranslateRegistrar());

        //init
        try {
            MlKitContext.initialize(this, components);
        } catch (Exception e){
            e.printStackTrace();
        }


        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        try {
            getSupportActionBar().hide();
        } catch(Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_speech_translation);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        progressBar = findViewById(R.id.progress_bar);
        firstLanguageView = findViewById(R.id.first_language);
        secondLanguageView = findViewById(R.id.second_language);
        int[] colors = {
                ContextCompat.getColor(this, R.color.color1),
                ContextCompat.getColor(this, R.color.color2),
                ContextCompat.getColor(this, R.color.color3),
                ContextCompat.getColor(this, R.color.color4),
                ContextCompat.getColor(this, R.color.color5)
        };
        // Maximum height in dp of each of the five bars, one per color above.
        int[] heights = {20, 24, 18, 23, 16};

        this.speechProgressView = findViewById(R.id.recognition_view);
        this.speechProgressView.setColors(colors);
        this.speechProgressView.setBarMaxHeightsInDp(heights);
        this.speechProgressView.setCircleRadiusInDp(2);
        this.speechProgressView.setSpacingInDp(2);
        this.speechProgressView.setIdleStateAmplitudeInDp(2);
        this.speechProgressView.setRotationRadiusInDp(10);
        this.speechProgressView.play();
        // Kind 2 of the setup task starts on a worker thread; kinds 0 and 1 are started again
        // after each language change.
        new Thread(new TranslationSetupTask(this, 2)).start();


        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        // The progress view is the recognizer's listener so it can animate, and it passes the
        // callbacks on to SpeechRecognitionListener.
        speechRecognizer.setRecognitionListener(speechProgressView);
        speechProgressView.setRecognitionListener(new SpeechRecognitionListener(this));
        // Kind 0 receives the end of every translation task started in translateText.
        downloadListener = new LanguageListCallbacks(this, 0);

        ViewGroup adContainer = findViewById(R.id.templateContainer);
        adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", adContainer);
    }

    /**
     * which is the chooser type and id the chosen index into languages; each side's code is saved
     * under its own key, the matching side is refreshed, and the downloaded model list is
     * requested again.
     */
    static void onLanguageChosen(final TranslationActivity act, int which, int id){
        switch (which) {
            case translation_HANDLER_FOREIGN_LANGUAGE_CHOOSER:

                String firstLanguageCode = ((LanguageItem) act.languages.get(id)).getCode();
                byte[] builder = DictionaryUtils.KEY_BYTES;
                l_2.T(act, "b20", firstLanguageCode);
                act.updateSecondLanguage();
                act.refreshDownloadedModels();

                break;
            case translation_HANDLER_YOUR_LANGUAGE_CHOOSER:

                String lanCode = ((LanguageItem) act.languages.get(id)).getCode();
                String secondLangCode1 = lanCode;
                byte[] codeBuilder = DictionaryUtils.KEY_BYTES;
                l_2.T(act, "b19", secondLangCode1);
                act.updateFirstLanguage();
                act.refreshDownloadedModels();
                break;
        }
    }

    /**
     * Clears the view that will receive the translation, records the direction, and shows the
     * prompt in the view that will hold the recognized text; for the first microphone,
     * secondLanguageView is cleared and firstLanguageView shows "Speak " plus the first language
     * name.
     */
    private void startVoiceInput(TextView textView, boolean b, String str, TextView textView2, Intent intent2) {
        DictionaryUtils.hideKeyboard(getCurrentFocus(), this);
        textView.setText("");
        this.isFirstSpeaking = b;
        textView2.setText("Speak " + str);

        try {
            // A failure to start listening is only printed, so the prompt stays on screen.
            speechRecognizer.startListening(intent2);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Confirming the dialog hands the missing language to ModelDownloadCallback.
     */
    private void showDownloadPrompt(String languageName, LanguageItem languageItem) {
        DictionaryUtils.showSimpleDialog(this, "Offline Data Not Available",
                "Offline language data not available.\nYou need to download offline " + languageName + " data to translate",
                "Download", "CANCEL",
                new ModelDownloadCallback(this, languageItem, languageName));
    }

    final void refreshDownloadedModels() {
        // While modelManager is still unset, the user is asked to retry instead of the listing
        // being attempted.
        if(modelManager == null){
            DictionaryUtils.showToastOnMainThread(this, "Please try again");
            return;
        }
        try {
            // Kind 5 of LanguageListCallbacks receives the list of downloaded translate models on
            // success.
            modelManager.getDownloadedModels(TranslateRemoteModel.class).addOnSuccessListener(
                    new LanguageListCallbacks(this, 5));
        } catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * Keeps the entries of languages whose code is in the downloaded list, in languages' order:
     * languages [en, kn, hi] with downloaded [kn, en] gives [en, kn]. Without a listing it returns
     * an empty list.
     */
    private ArrayList getDownloadedLanguages() {
        ArrayList downloadedLanguage = new ArrayList();
        if(downloadedLanguages.getValue() == null){
            return downloadedLanguage;
        }

        for (int i1 = 0; i1 < languages.size(); i1++){
            if(((List) downloadedLanguages.getValue()).contains(((LanguageItem)languages.get(i1)).getCode())){
                downloadedLanguage.add(languages.get(i1));
            }
        }
        return downloadedLanguage;
    }


    /**
     * Free-form recognition in the given language, with partial results and at most one final
     * result.
     */
    private static Intent createRecognizerIntent(String languageCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        return intent;
    }

    private void showTranslation(final TextView textView, TextView textView2, CheckBox checkBox, String str, TextToSpeech textToSpeech, HashMap hashMap) {
        // The history write runs on its own thread, given the source view and the result.
        new Thread(new HistorySaveTask(this, textView, str, 0)).start();
        if(textView2 != null){
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(str);
        }

        // Speaks only when auto-speak is ticked and the engine exists; QUEUE_FLUSH cuts off
        // anything still being spoken.
        if (checkBox.isChecked() && textToSpeech != null) {
            textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, hashMap);
        }
    }

    final void updateFirstLanguage() {
        // The first side's name comes from getLanguageIndex and its code from getDefaultLanguage;
        // every first-side action here uses this pair, and the second side uses findSelectedIndex
        // and pickLanguage.
        TextView firstLanguage = this.findViewById(R.id.tv_first_language);

        String foreignLanguage = ((LanguageItem) languages.get(DictionaryUtils.getLanguageIndex(this, this.languages))).getName();
        // Kind 1 sets the label; runOnUiThread runs it at once on the UI thread and posts it from
        // any other thread.
        this.runOnUiThread(new HistorySaveTask(this, firstLanguage, foreignLanguage, 1));

        // A fresh recognizer intent makes the next first-side recording use the new language.
        firstIntent = TranslationActivity.createRecognizerIntent(DictionaryUtils.getDefaultLanguage(this, this.languages));
        new Thread(new TranslationSetupTask(this, 0)).start();
    }

    final void updateSecondLanguage() {
        TextView secondLanguage = this.findViewById(R.id.tv_second_language);

        String yourLanguage = ((LanguageItem) languages.get(DictionaryUtils.findSelectedIndex(this,this.languages))).getName();
        this.runOnUiThread(new HistorySaveTask(this, secondLanguage, yourLanguage, 1));

        secondIntent = TranslationActivity.createRecognizerIntent(DictionaryUtils.pickLanguage(this,this.languages));
        new Thread(new TranslationSetupTask(this, 1)).start();
    }




    /**
     * b is true when the first side is the source; foreignLanguage is the source and yourLanguage
     * the target, whichever side each belongs to.
     */
    final void translateText(boolean b, TextView textView, LanguageItem foreignLanguage, LanguageItem yourLanguage) {

        DictionaryUtils.hideKeyboard(getCurrentFocus(), this);
        if(downloadedLanguages == null || foreignLanguage == null || yourLanguage == null || downloadedLanguages.getValue() == null){
            return;
        }

        String foreignLanguageCode = foreignLanguage.getCode();
        String yourLanguageCode = yourLanguage.getCode();
        // At most one prompt is shown per call, and the source model is checked first; a missing
        // target is reported on a later tap.
        if(!((List) downloadedLanguages.getValue()).contains(foreignLanguageCode)){
            showDownloadPrompt(foreignLanguage.getName(), foreignLanguage);
        } else {
            if(!((List) downloadedLanguages.getValue()).contains(yourLanguageCode)){
                showDownloadPrompt(yourLanguage.getName(), yourLanguage);
            } else {

                //Now we reach here, hence all Models are ready to translate
                this.isFirstSpeaking = b;

                // Trim, then one replace pass: "a    b" with four spaces becomes "a  b" with two,
                // since each pair is collapsed only once.
                String textToTranslate = textView.getText().toString().trim().replace("  ", " ");
                TranslatorOptions.Builder translatorOptionsBuilder1 = new TranslatorOptions.Builder();
                translatorOptionsBuilder1.setSourceLanguage(foreignLanguageCode);
                translatorOptionsBuilder1.setTargetLanguage(yourLanguageCode);
                TranslatorOptions translatorOptions1 = translatorOptionsBuilder1.build();

                // The cache supplies the translator for these options; after
                // downloadModelIfNeeded, TranslateContinuation carries on with the text, and the
                // final outcome reaches downloadListener.
                Translator translator1 = (Translator) this.translatorCache.get(translatorOptions1);
                Task task = translator1.downloadModelIfNeeded().continueWithTask(new TranslateContinuation(this, translatorOptions1, textToTranslate));

                task.addOnCompleteListener(downloadListener);
            }
        }

    }

    /**
     * Each engine gets its own utterance id and its own ActivityHolder as init listener, flagged
     * true for the first engine.
     */
    static void initSpeech(TranslationActivity act){
        act.firstUtteranceParams = new HashMap();
        act.firstUtteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId1");
        act.secondUtteranceParams = new HashMap();
        act.secondUtteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId2");

        act.firstTts = new TextToSpeech(act, new ActivityHolder(act, true));
        act.secondTts = new TextToSpeech(act, new ActivityHolder(act, false));
    }

    static void onTranslationResult(TranslationActivity act, Task task){

        if(task.isSuccessful()){
            // With the first side as source, the result goes into secondLanguageView, is saved
            // with firstLanguageView as the source, and is spoken by secondTts; the else branch is
            // the mirror image.
            if(act.isFirstSpeaking){
                String str2 = (String) task.getResult();

                act.showTranslation(act.firstLanguageView, act.secondLanguageView,
                        act.findViewById(R.id.cb_auto_speak), str2, act.secondTts,
                        act.secondUtteranceParams);
            } else {
                String foregionLanguageText = (String) task.getResult();

                act.showTranslation(act.secondLanguageView, act.firstLanguageView, act.findViewById(R.id.cb_auto_speak), foregionLanguageText,
                        act.firstTts, act.firstUtteranceParams);
            }
        } else {

            //translation failure
            if(act.isFirstSpeaking){
                // On failure the exception message appears in the view that would have held the
                // translation.
                act.secondLanguageView.setText(task.getException().getMessage());
            } else {
                act.firstLanguageView.setText(task.getException().getMessage());
            }
        }

    }

    /**
     * Expects downloadedLanguages to hold a list; each side's download button is hidden when its
     * code is listed and shown otherwise.
     */
    static void updateDownloadButtons(TranslationActivity act){

        //for first Language download button
        String firstLanguageCode = DictionaryUtils.getDefaultLanguage(act, act.languages);
        View firstButton = act.findViewById(R.id.btn_download_first_language);
        if(((List) act.downloadedLanguages.getValue()).contains(firstLanguageCode)){
            //means available locally
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setVisibility(View.VISIBLE);
        }

        //for second language download button
        String secondLanguageCode = DictionaryUtils.pickLanguage(act, act.languages);
        View secondBtn = act.findViewById(R.id.btn_download_second_language);
        if(((List) act.downloadedLanguages.getValue()).contains(secondLanguageCode)){
            //means available locally
            secondBtn.setVisibility(View.GONE);
        } else {
            secondBtn.setVisibility(View.VISIBLE);
        }
    }

    static void refreshLanguageAdapter(TranslationActivity act){
        // The adapter exists only once the delete sheet has been opened; before that nothing is
        // refreshed.
        if(act.languageAdapter != null){
            act.languageAdapter.setItems(act.getDownloadedLanguages());
        }
    }

    final void downloadLanguage(LanguageItem languageItem){
        //hide keyboard
        DictionaryUtils.hideKeyboard(firstLanguageView, this);
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        // fromLanguageTag maps the stored language tag to an ML Kit language code for the model.
        String fileName = TranslateLanguage.fromLanguageTag(languageItem.getCode());
        TranslateRemoteModel model = new TranslateRemoteModel.Builder(fileName).build();
        // The default DownloadConditions set no Wi-Fi or charging requirement.
        Task task = this.modelManager.download(model, new DownloadConditions.Builder().build());
        // Completion, failure and success go to kinds 3, 2 and 1 of LanguageListCallbacks.
        task.addOnCompleteListener(new LanguageListCallbacks(this, 3));
        task.addOnFailureListener(new LanguageListCallbacks(this, 2));
        task.addOnSuccessListener(new LanguageListCallbacks(this, 1));
    }

    public void onDeleteLanguageClick(View v) {
        // The clicked row's tag holds its position in languageAdapter, which lists only downloaded
        // languages.
        LanguageItem languageItem = languageAdapter.getLanguageItem((Integer) v.getTag());
        String fileName = TranslateLanguage.fromLanguageTag(languageItem.getCode());
        TranslateRemoteModel model = new TranslateRemoteModel.Builder(fileName).build();
        Task task = modelManager.deleteDownloadedModel(model);
        // Kind 4 receives the end of the deletion.
        task.addOnCompleteListener(new LanguageListCallbacks(this, 4));
    }

    public void onDownloadFirstLanguage(View view) {
        downloadLanguage((LanguageItem) languages.get(DictionaryUtils.getLanguageIndex(this, languages)));
    }

    public void onDownloadSecondLanguage(View view) {
        downloadLanguage((LanguageItem) languages.get(DictionaryUtils.findSelectedIndex(this, languages)));
    }

    public void onFirstLanguageSettingsClick(View v){
        DictionaryUtils.hideKeyboard(getCurrentFocus(), this);
        // The first side is set through the chooser for your language, the second through the
        // foreign one.
        showLanguagePicker(translation_HANDLER_YOUR_LANGUAGE_CHOOSER);
    }

    public void onSecondLanguageSettingsClick(View v){
        DictionaryUtils.hideKeyboard(getCurrentFocus(), this);
        showLanguagePicker(translation_HANDLER_FOREIGN_LANGUAGE_CHOOSER);
    }

    public final void showLanguagePicker(final int languageChooserType){

        if(languages == null){return;}

        // Light dialog style for light themes, dark style otherwise.
        int i = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        // The handler is given the same chooser type that onLanguageChosen switches on.
        DialogFragmentHandler handler = new DialogFragmentHandler(this, i, languageChooserType);
        switch (languageChooserType) {
            case translation_HANDLER_YOUR_LANGUAGE_CHOOSER:
                // Both choosers list every language name; they differ only in which entry starts
                // selected, the current first-side or second-side index.
                String[] languagesList = new String[languages.size()];
                for (int j = 0; j < languages.size(); j++) {
                    languagesList[j] = ((LanguageItem)languages.get(j)).getName();
                }
                handler.items(languagesList , DictionaryUtils.getLanguageIndex(this, languages));
                handler.title("Set Language");
                handler.positiveAction("OK");
                handler.negativeAction("CANCEL");
                break;
            case translation_HANDLER_FOREIGN_LANGUAGE_CHOOSER:
                String[] languagesList1 = new String[languages.size()];
                for (int k = 0; k < languages.size(); k++) {
                    languagesList1[k] = ((LanguageItem)languages.get(k)).getName();
                }
                handler.items(languagesList1 , DictionaryUtils.findSelectedIndex(this, languages));
                handler.title("Set Language");
                handler.positiveAction("OK");
                handler.negativeAction("CANCEL");
                break;
        }

        // Failures to show the dialog are only printed.
        DialogFragment dialog1 = com.rey.material.app.DialogFragment.newInstance(handler);
        try {
            dialog1.show(getSupportFragmentManager(), null);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onHistoryClick(View v){
        Intent intent = new Intent(this, ConversationActivity.class);
        startActivity(intent);
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // History opens the conversation list; any item other than the two handled here closes the
        // activity and reports false.
        if(item.getItemId() == R.id.id_history){
            Intent intent = new Intent(this, ConversationActivity.class);
            startActivity(intent);
        } else if(item.getItemId() == R.id.id_delete_language) {

            //show a dialog listing the downloaded languages
            View contentView = LayoutInflater.from(this).inflate(R.layout.recycler_view_layout, null);

            com.rey.material.app.BottomSheetDialog builder = DictionaryUtils.createDialogBuilder(this, contentView);

            // The inflated layout's root view is the RecyclerView itself.
            RecyclerView recyclerView = (RecyclerView) contentView;

            //Set a LayoutManager for recyclerView
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(
                    recyclerView.getContext(),
                    RecyclerView.VERTICAL
            ));

            ArrayList list = getDownloadedLanguages();
            // Stored in languageAdapter so that onDeleteLanguageClick and refreshLanguageAdapter
            // reach the rows on display.
            languageAdapter = new HistoryAdapter3(2, list);

            recyclerView.setAdapter(languageAdapter);
            try {
                builder.contentView(contentView);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            finish();
            return false;
        }

        return true;
    }

    @Override
    public final void onBackPressed() {
        try {
            // Lets the interstitial manager reload if it is due before the screen closes.
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    public void onFirstVoiceInputClick(View v) {
        boolean flagPermission = false;

        // Without RECORD_AUDIO the permission is requested with code 1 and the click ends;
        // onRequestPermissionsResult repeats the click once access is granted.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            flagPermission = true;
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO}, 1);

        }

        if(flagPermission){
            return;
        }
        if(languages == null){return;}
        // Recognized speech goes into firstLanguageView, and secondLanguageView is cleared for the
        // result.
        startVoiceInput(secondLanguageView, true, ((LanguageItem) languages.get(DictionaryUtils.getLanguageIndex(this, languages))).getName(), firstLanguageView  , firstIntent);
    }

    public void onSecondVoiceInputClick(View v) {

        boolean flagPermission = false;

        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            flagPermission = true;
            // Request code 2 marks the second microphone.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECORD_AUDIO}, 2);

        }

        if(flagPermission){
            return;
        }
        if(languages == null){return;}
        startVoiceInput(firstLanguageView, false, ((LanguageItem) languages.get(DictionaryUtils.findSelectedIndex(this, languages))).getName()
                , secondLanguageView, secondIntent);


    }


    //handle permission result
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Nothing happens when the request is denied, or when it is cancelled and grantResults is
        // empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Only if the request was successful should the action be executed

            if (requestCode == 1) {

                // Repeats the click with a null view, which the voice input handlers never read.
                onFirstVoiceInputClick(null);

            } else if (requestCode == 2) {
                onSecondVoiceInputClick(null);


            }

        }

    }

    public void onFirstSpeakClick(View v){
        DictionaryUtils.hideKeyboard(getCurrentFocus(), this);

        String firstText = firstLanguageView.getText().toString();
        // Each side is read aloud by its own engine; nothing happens while that engine is null.
        TextToSpeech ts = this.firstTts;
        HashMap params = this.firstUtteranceParams;
        if (ts != null) {
            ts.speak(firstText, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    public void onSecondSpeakClick(View v){
        DictionaryUtils.hideKeyboard(getCurrentFocus(), this);

        String secondText = secondLanguageView.getText().toString();
        TextToSpeech ts = this.secondTts;
        HashMap params = this.secondUtteranceParams;
        if (ts != null) {
            ts.speak(secondText, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    public void onFirstTranslationClick(View v){
        if(languages == null){return;}
        // First side to second: the source comes from getLanguageIndex and the target from
        // findSelectedIndex; the second button swaps them.
        translateText(true, firstLanguageView, (LanguageItem) languages.get(DictionaryUtils.getLanguageIndex(this, languages)),
                (LanguageItem) languages.get(DictionaryUtils.findSelectedIndex(this, languages)));
    }

    public void onSecondTranslationClick(View v){
        if(languages == null){return;}
        translateText(false, secondLanguageView, (LanguageItem) languages.get(DictionaryUtils.findSelectedIndex(this, languages)),
                (LanguageItem) languages.get(DictionaryUtils.getLanguageIndex(this, languages)));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //for popup menu
    public void showPopup(View v) {

        PopupMenu popup = DictionaryUtils.createPopupWindow(v, this);
        popup.setOnMenuItemClickListener(this);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.translation_langauge, popup.getMenu());

        try {
                popup.show();
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public final void onDestroy() {
        //shutdown the tts instance
        if (this.firstTts != null) {
            try {
                // stop ends any speech in progress, then shutdown releases the engine.
                this.firstTts.stop();
                this.firstTts.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.secondTts != null) {
            try {
                this.secondTts.stop();
                this.secondTts.shutdown();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        try {
            if(speechRecognizer != null){
                speechRecognizer.destroy();
            }

        } catch (Exception e3) {
            e3.printStackTrace();
        }

        if(adTemplate != null){
            adTemplate.destroy();
        }


        try {
            // evictAll empties the cache, calling entryRemoved for each translator it held.
            this.translatorCache.evictAll();
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }
}
