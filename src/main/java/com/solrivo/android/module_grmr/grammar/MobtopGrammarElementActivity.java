/*
 * Builds one self-contained HTML page for a grammar topic from files in the grammar directory,
 * shows it in a WebView, then attaches a banner ad. onCreate picks the topic file from two intent
 * indices into GrammarTopics.topicKeys. Quiz topics are placed between two shared quiz fragments.
 * Other topics have their script and stylesheet links replaced by inlined file contents. Last, a
 * stylesheet chosen by theme is inlined and the page is loaded without a base URL.
 */
package com.solrivo.android.module_grmr.grammar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdLoader;

import app.grammar.GrammarTopics;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

public class MobtopGrammarElementActivity extends AppCompatActivity {
    BannerAdLoader adHelper;
    /**
     * Set in onCreate from the grammar directory before any read uses them.
     */
    String quiz1Path, quiz2Path;

    /**
     * Wrappers placed around file contents when a link or script reference is swapped for inline
     * text.
     */
    String styleOpenTag = "<style>";
    String styleCloseTag = "</style>";
    String scriptOpenTag = "<script type=\"text/javascript\">";
    String scriptCloseTag = "</script>";
    String quiz1BlackPath;

    /**
     * Reads the whole stream as UTF-8 in 1024-char chunks. The reader is closed in finally, which
     * also closes the wrapped stream. A failure while closing is only printed, but a read failure
     * propagates to the caller.
     */
    public static String readStream(FileInputStream inputStream) throws IOException {
        char[] buffer = new char[1024];

        Writer out = new StringWriter();
        int charsRead;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(inputStream,
                            "UTF-8"));
            while ((charsRead = reader.read(buffer)) != -1) {
                out.write(buffer, 0, charsRead);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out.toString();
    }

    @Override
    protected final void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // Makes dynamic-feature module code and resources reachable from this activity; it must
        // follow super.attachBaseContext, which sets up the base context it uses.
        SplitCompat.install(this);
        SplitCompat.installActivity(this);

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so it is in force when the window and views
        // are created.
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.grammar_web_view);
        quiz1Path = AppConstants.getGrammarDir(this) + "/my_quiz1.html";
        quiz2Path = AppConstants.getGrammarDir(this) + "/my_quiz2.html";
        quiz1BlackPath = AppConstants.getGrammarDir(this) + "/my_quiz1_black.html";

        // getSupportActionBar can return null, and the catch keeps that from aborting onCreate.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        final Handler h = new Handler(Looper.getMainLooper());

        WebView webView = findViewById(R.id.webView);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParams.setMargins(0, 10, 0, 0);

        webView.setLayoutParams(relativeParams);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // Used when the integer resource cannot be read.
        int defaultFontSize = 15;
        Context context = getApplicationContext();
        try {
            Resources resources = context.getResources();
            defaultFontSize = resources.getInteger(R.integer.default_bangla_text_size_for_list);
        } catch (Exception ex) {

        }

        webSettings.setDefaultFontSize(defaultFontSize);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(true);                                                 // don't load network images
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        // Both extras default to 0, so an intent without them opens topicKeys[0][0]; the key names
        // are used exactly as spelled.
        int itemPosition = getIntent().getIntExtra("CHAPTER_POSITION", 0);
        int indexPosition = getIntent().getIntExtra("INDEX_POSTION", 0);
        // A topic key K resolves to <grammar dir>/K.html.
        String fileFullPath = AppConstants.getGrammarDir(this)
                + "/" + GrammarTopics.topicKeys[itemPosition][indexPosition] + ".html";


        String finalHTML;

        int pallette = DictionaryUtils.getThemeMode(MobtopGrammarElementActivity.this);

        try {

            // The test runs on the full path, directory included, not only the topic key.
            if (fileFullPath.contains("quiz")) {
                setTitle("Quiz");
                // Theme modes 13 and 14 select the _black variant of the first quiz fragment;
                // every other mode uses the plain one.
                String quiz1 = (pallette == 13 || pallette == 14) ?
                        DictionaryUtils.readStreamToString(new FileInputStream(quiz1BlackPath))
                        : DictionaryUtils.readStreamToString(new FileInputStream(quiz1Path));

                String Style = DictionaryUtils.readStreamToString(new FileInputStream(fileFullPath));

                String quiz2 = DictionaryUtils.readStreamToString(new FileInputStream(quiz2Path));

                // The topic file is sandwiched between the two shared fragments to form one page.
                finalHTML = quiz1 + Style + quiz2;
            } else {
                setTitle("Exercise");

                FileInputStream mobtopQuestionHtml_FileInputStream = new FileInputStream(fileFullPath);
                FileInputStream js_quiz_FileInputStream = new FileInputStream(AppConstants.getGrammarDir(this) + "/js_quiz.js");

                FileInputStream mobtop_excercise_question_FileInputStream = new FileInputStream(AppConstants.getGrammarDir(this) + "/mobtop_excercise_question.js");
                FileInputStream test_FileInputStream = new FileInputStream(AppConstants.getGrammarDir(this) + "/test.js");
                // Newlines between the three scripts stop the end of one file from running into
                // the start of the next.
                String js = DictionaryUtils.readStreamToString(js_quiz_FileInputStream)
                        + "\n"
                        + DictionaryUtils.readStreamToString(mobtop_excercise_question_FileInputStream)
                        + "\n"
                        + DictionaryUtils.readStreamToString(test_FileInputStream);


                FileInputStream css_quiz_FileInputStream = new FileInputStream(AppConstants.getGrammarDir(this) + "/css_quiz.css");
                String css = DictionaryUtils.readStreamToString(css_quiz_FileInputStream);


                String mobtopQuestionHtml = DictionaryUtils.readStreamToString(mobtopQuestionHtml_FileInputStream);
                // The swaps only happen when the page contains these exact tag strings; if a tag
                // differs at all, the page keeps the original link or script reference.
                finalHTML = mobtopQuestionHtml
                        .replace("<script type=\"text/javascript\" src=\"../grammar/test.js\"></script>"
                                , scriptOpenTag + js + scriptCloseTag)
                        .replaceAll("<link rel=\"stylesheet\" href=\"../grammar/css_quiz.css\" />",
                                styleOpenTag + css + styleCloseTag);
                // These streams are closed only after every read above has succeeded.
                mobtopQuestionHtml_FileInputStream.close();
                js_quiz_FileInputStream.close();
                mobtop_excercise_question_FileInputStream.close();
                css_quiz_FileInputStream.close();
                test_FileInputStream.close();
            }


            // The same theme check picks the black or the standard custom stylesheet.
            String customStyle = (pallette == 13 || pallette == 14) ? readStream((new FileInputStream(AppConstants.getGrammarDir(this) + "/my_black_style_sheet.css")))
                    : readStream(new FileInputStream(AppConstants.getGrammarDir(this) + "/my_style_sheet.css"));
            // Swaps the page's absolute stylesheet link for the chosen stylesheet's contents, so
            // styling does not depend on loading that file.
            finalHTML = finalHTML.replaceAll("<link rel=\"stylesheet\" href=\"file:///storage/emulated/0/Android/data/com.tithi.android.kannada/files/font/grammar/my_style_sheet.css\" type=\"text/css\"/>",
                    styleOpenTag + customStyle + styleCloseTag);
            // With a null base URL, relative references do not resolve against the grammar
            // directory, which is why scripts and styles are inlined above.
            webView.loadDataWithBaseURL(null, finalHTML, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Kept in a field so onDestroy can release it.
        adHelper = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", (ViewGroup) findViewById(R.id.templateContainer));
    }

    /**
     * Takes a View so it can serve as a click handler; it does nothing.
     */
    public void onVerticalBarClick(View v) {


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including Up, just closes this screen.
        finish();
        return true;
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adHelper != null) {
            adHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }
}
