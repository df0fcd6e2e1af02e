/*
 * Shows one grammar page in a WebView. It picks an HTML file from GrammarTopics.topicKeys by tab
 * and page index and reads it from the grammar directory, placing quiz pages between the contents
 * of two shared quiz files. It then swaps the page's external style-sheet link for an inline copy
 * of the light or dark style sheet and loads the result. The indices come from the two-argument
 * constructor and are read again from the arguments in onCreate, so they are set before
 * onCreateView builds the page.
 */
package app.grammar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivo.android.main.utility.Constants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GrammarPageFragment extends Fragment {
    /**
     * Relative defaults only; onCreateView replaces both with full paths under the grammar
     * directory before reading them.
     */
    String quiz1Path;
    String quiz2Path;
    int tabIndex;
    int pageIndex;
    /**
     * Wrapped around the style-sheet text to form the inline style block that takes the place of
     * the link.
     */
    String styleOpen;
    String styleClose;
    View rootView;

    /**
     * With this constructor both indices stay 0 unless arguments hold them, so a page made with
     * it alone shows topicKeys[0][0].
     */
    public GrammarPageFragment() {
        quiz1Path = "grammar/my_quiz1.html";
        quiz2Path = "grammar/my_quiz2.html";
        tabIndex = 0;
        pageIndex = 0;
        styleOpen = "<style>";
        styleClose = "</style>";

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation throws, null is returned and the fragment shows no view.
            rootView = inflater.inflate(R.layout.grammar_web_view, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        WebView webView = (WebView) rootView.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setDisplayZoomControls(true);
        Context context;
        int textSize= 15;
        context = this.getActivity();

        try {
            // A null activity or a missing resource both land in the catch, so the default font
            // size falls back to 15.
            textSize = context.getResources().getInteger(R.integer.default_bangla_text_size_for_list);

        }catch (Exception e) {
            textSize=15;
        }
        settings.setDefaultFontSize(textSize);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);

        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        // The path is the grammar directory, then the key, then .html; tab 1, page 2 gives
        // mobtop_parts_of_speech_quiz.html. Both indices must lie within the chosen topicKeys row.
        String html= Constants.getGrammarDirectory(this.getActivity()) +"/" +
                GrammarTopics.topicKeys[this.tabIndex][this.pageIndex]+ ".html";
        // A missing file does not stop the code here; the read below throws FileNotFoundException,
        // the IOException catch takes it, and the WebView stays empty.
        File file=new File(html);
        Log.i("i see html file :  " +file.exists(),"log data");

        this.quiz1Path =  Constants.getGrammarDirectory(this.getActivity()) +"/" + "my_" + "quiz1.html";
        this.quiz2Path =  Constants.getGrammarDirectory(this.getActivity()) +"/" +"my_" + "quiz2.html";

        try {
            String content;
            // The test runs on the whole path, so a key such as mobtop_number_quiz is loaded as
            // the quiz1 file, then the page, then the quiz2 file, in that order.
            if (html.contains("quiz")) {
                content = new StringBuilder()
                        .append( DictionaryUtils.readStreamToString(new FileInputStream(this.quiz1Path )))
                    .append(DictionaryUtils.readStreamToString(new FileInputStream(html)))
                    .append( DictionaryUtils.readStreamToString( new FileInputStream(this.quiz2Path))).toString();
            } else {
                InputStream inputStream = new FileInputStream(html);
                content = DictionaryUtils.readStreamToString(inputStream);
                inputStream.close();
            }
            // Theme modes 13 and 14 select the dark style sheet, and any other mode selects the
            // regular one.
            int themeMode = DictionaryUtils.getThemeMode(this.getActivity());
            String styleSheet = (themeMode == 13 || themeMode == 14) ? DictionaryUtils.readStreamToString( new FileInputStream(Constants.getGrammarDirectory(this.getActivity()) + "/" + "my_" + "black_style_sheet" + ".css")) : DictionaryUtils.readStreamToString(new FileInputStream(Constants.getGrammarDirectory(this.getActivity()) + "/" + "my_" + "style_sheet" + ".css"));

            // the external style sheet link is replaced by the inlined theme style sheet
            String styleLink = "<link rel=\"stylesheet\" href=\"file:///storage/emulated/0/Android/data/com.tithi.android.kannada/files/font/grammar/my_style_sheet.css\" type=\"text/css\"/>";
            String inlineStyle = this.styleOpen + styleSheet + this.styleClose;
            // replaceAll reads the link as a regular expression; its only special characters are
            // the dots, which still match themselves. A page without this exact link is loaded
            // with no style changes.
            String page = content.replaceAll(styleLink, inlineStyle);
            // Logs the page in 1000-character slices: 2500 characters give parts 0, 1 and 2, the
            // last covering 2000 to 2500, and a length of exactly 2000 logs one final empty slice.
            for (int part = 0; part <= page.length() / 1000; part++) {
                Log.v("TAG", page.substring(part * 1000, Math.min(page.length(), (part + 1) * 1000)));
            }

            webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(-65536);
        String label = "Inflate layout for the Page:" +
                this.tabIndex + " index:" +
                this.pageIndex;
        textView.setText(label);
        return rootView;
    }

    /**
     * GrammarTabsAdapter builds each page through this constructor, passing the tab row from the
     * intent and the page position.
     */
    public GrammarPageFragment(int tabIndex, int pageIndex) {
        this.quiz1Path = "grammar/my_quiz1.html";
        this.quiz2Path = "grammar/my_quiz2.html";
        this.tabIndex = 0;
        this.pageIndex = 0;
        this.styleOpen = "<style>";
        this.styleClose = "</style>";
        this.tabIndex = tabIndex;
        this.pageIndex = pageIndex;
        // Kept as arguments too, so a fragment that is recreated with the constructor above gets
        // its indices back in onCreate.
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("pageIndex", pageIndex);
        setArguments(args);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView, so stored arguments override whatever a constructor
        // set before the page is built.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");
            pageIndex = getArguments().getInt("pageIndex");
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
}
