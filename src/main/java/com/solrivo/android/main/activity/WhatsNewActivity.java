/*
 * Shows titled entries in a RecyclerView through FaqAdapter, picking one of three data sets from
 * the data_type intent extra. Type 0 loads the FAQ arrays from resources and rewrites some entries
 * with formatted strings. Type 1 builds a fixed acknowledgements list, and any other value builds
 * release notes that end with an entry read from the package info. The window title comes from the
 * title extra, a banner ad fills templateContainer, and a back press first asks
 * InterstitialAdManager to reload if due.
 */
package com.solrivo.android.main.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdLoader;
import adapters.FaqAdapter;
import app.ads.banner.InterstitialAdManager;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public class WhatsNewActivity extends AppCompatActivity {
    /**
     * Parallel arrays built together by index; every branch in onCreate gives them equal lengths:
     * 5 for type 1 and 16 for the release notes.
     */
    String[] titles;
    String[] contents;
    private BannerAdLoader adView;

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {

        try {
            // Ad manager errors are only logged, so the back press still reaches super.
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the inflated views use it.
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        // Shares the activity_faq layout, which provides the rv and templateContainer views used
        // below.
        setContentView(R.layout.activity_faq);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title comes entirely from the caller's extra.
        String title = getIntent().getStringExtra("title");
        setTitle(title);

        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        final RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of the whole view.
        rv.setHasFixedSize(true);

        // Orientation 1 is RecyclerView.VERTICAL, and false keeps the normal item order.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        rv.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        rv.setItemAnimator(itemAnimator);

        // A missing extra defaults to 0, the FAQ set; any value other than 0 or 1 selects the
        // release notes.
        int dataType = getIntent().getIntExtra("data_type", 0);

        if (dataType == 0) {
            titles = getResources().getStringArray(R.array.faq_questions);
            contents = getResources().getStringArray(R.array.faq_answers);
            // These index writes need faq_questions to have at least 6 entries and faq_answers at
            // least 13; shorter arrays throw ArrayIndexOutOfBoundsException. Titles 0 and 5 and
            // answer 5 embed the feature name "Quick Window", and answers 2 and 12 embed the app
            // name.
            titles[0] = getString(R.string.work_first_time_only, "Quick Window");
            contents[2] = getString(R.string.how_to_fix_no_data, getString(R.string.app_name));
            contents[5] = getString(R.string.how_to_enable_instant_scanning, "Quick Window");
            // The word count is passed as the literal string "350000" into how_many_words_ans.
            contents[6] = getString(R.string.how_many_words_ans, "350000");
            titles[5] = getString(R.string.how_to_use, "Quick Window");
            contents[12] = getString(R.string.how_to_set, getString(R.string.app_name));
        } else if (dataType == 1) {
            // Five titles matched by five texts, with the last pair a catch-all entry titled
            // Others.
            titles = new String[]{"Alex R.", "J. Doe", "M. Smith", "Sam K."
                    , "Others"};

            contents = new String[]{
                    "This was his idea we started working with Quick Window feature. Thanks to him for the feature which added really signficant values to the app"
                    , "He is a constant user of the app who shares his idea and feelings about impressions on app UI and interaction with the user. With his continuous pushing we improved a lot on app loading time and UI animation"
                    , "His ideas and suggestions added some real advantages on app features. At times, he helped us to make the app handy for our user"
                    , "He is a student of NSTU and he is a great user of the apps. Based on his suggestions, we added enhanced features on MCQ. We cordially appreciate his help through the app"
                    , "Chris, P. Jordan and lot more users are constanlty helping to make this app better day by day"
            };
        } else {
            // Package info for this app, read with flags 0; it supplies the fields of the final
            // release-note entry.
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The version name becomes the first title, so the newest notes head the list.
            final String version = DictionaryUtils.getVersionName(this);

            // Title names repeat, for example Sacrifice and Fasting, so entries are told apart
            // only by position.
            titles = new String[]{version, "All in all", "Sparrow", "Boishakhi",
                    "Winter", "Passionate", "Neptune", "Sacrifice", "Fasting"
                    , "Isolation", "Splash", "Sacrifice", "Sparrow", "Fasting", "Boishakhi", "Current Application"};

            // Each content string separates its items with \n, so one entry spans several lines.
            // The last entry combines versionName, the long version code and the target SDK.
            // PackageInfoCompat.getLongVersionCode puts versionCodeMajor in the high 32 bits and
            // versionCode in the low bits, so versionCode 45 with major 0 shows 45.
            contents = new String[]{
                    "Ads reduced\nScreen Size issue fixed\nWord of the day notification click does not open app issue fixed\nSync dark mode from app display settings with device display mode",

                    "You can now modify app existing database\n" +
                            "Select modify database option from drawer or from settings\n" +
                            "If you have low storage device, you can just select meaning and remove all others\n" +
                            "To reduce the app install size, we transferred features to dynamic module."

                    , "New white theme is added\n" +
                    "New improved meaning and example\n" +
                    "More than 10000 verb words added with their verb form.\n" +
                    "Derived words added\n" +
                    "Degree for the adjective words added"

                    , "Sharing text from other application now show instant window (Useful specially for Android 10 and above)\n" +
                    "Floating icon now always sticked to wall\n" +
                    "Floating icon copy itself issue fixed\n" +
                    "Shared paragraph text is not seen on some theme issue fixed\n" +
                    "OCR Capture screen now show details on clicking of an word\n" +
                    "Suggestion type can be set separately for application and instant window\n" +
                    "Spelling test bottom \"Tap to start\" text now synced with themes"

                    , "Live wallpaper time interval not working issue is fixed\n" +
                    "Floating Icon issue is fixed\n" +
                    "Flash card both side now have click action\n" +
                    "Word description on listed arae now separated for easy visualization\n" +
                    "Keyboard settings option added for floating icon\n"

                    , "Wallpaper TOEFL and GRE added as sources\n" +
                    "Word of the day from TOEFL, GRE, Favorite and history\n" +
                    "Word of day now created with time input\n" +
                    "Instant scanning disabled info dialog issue is fixed.\n" +
                    "Word of the list is not fully visible on some device issue fix\n" +
                    "Fix google play ANR and crash issue\n" +
                    "Fix wallpaper Settings, some item click is not working issue\n" +
                    "Instant Scanning is shown for android 10 and alternate option is visible while trying to enable.\n"
                    , "Advance Grammar added\n" +
                    "Word of day time can not be changed on some devices issue fix\n" +
                    "Description of word added on flash card\n" +
                    "Search option added on Settings\n" +
                    "Text color does not reflect immediately after changing from display settings issue fixed.\n" +
                    "ANR and crash issue fixed\n"

                    , "Settings are re-arranged for better understanding.\n" +
                    "User can switch between American and British pronunciation.\n" +
                    "Instant Window does not work issue is fixed\n" +
                    "Keyboard feature enhanced\n" +
                    "Translate Subtitle not working issue fixed\n" +
                    "Back from other tabs will bring back to Home/Search tab rather than exiting the application\n" +
                    "No full screen ads is shown while searching a word\n" +
                    "Bottom persistent ads removed removed from some screens, rather ads are added inside list so that it does not occupy a screen space and make it limited\n" +
                    "Instant Window sometimes not working issue fixed\n" +
                    "Whole lots of performance improvement all over the applications"

                    , "Enable\\Disable copied text on home screen\n" +
                    "GRE and TOEFL Word list added\n" +
                    "User can set any number of word of the day with suitable time\n" +
                    "Application font is changed to a new font\n" +
                    "Sentence translation option is back\n" +
                    "Improvement in UI image resources\n" +
                    "Performance improvement and fixed rare crash issues\n"

                    , "Improvement in all the games\n" +
                    "If you copy anything outside, dictionary home screen will reflect that now\n" +
                    "Sharing options now is more tuned and flexible\n" +
                    "Few minor bugs fixed\n" +
                    "Performance improvement all over the app"

                    , "More antonyms added\n" +
                    "Google drive and dropbox backup & restore system improved\n" +
                    "Performance improvement and fixed rare crash issues\n"

                    , "New database added with better accuracy of word and meaning\n" +
                    "Inapp keyboard not appearing on some window issue fixed\n" +
                    "Storage permission only taken while taking backup\n" +
                    "New Game word search added\n" +
                    "All Games are tuned a lot\n" +
                    "Improved wallpaper settings\n"

                    , "Wallpaper can now be sorted based on word, time and also randomly\n" +
                    "Ads height is now smaller\n" +
                    "Wallpaper bug fixed for synonym, antonym count\n" +
                    "FAQ and Troubleshoot updated for pronunciation and background features\n" +
                    "Performance improvement all over the app."

                    , "Word of day does not change automatically issue fixed\n" +
                    "Quick Window now show parts of speech group and let user expand and collapse meaning\n" +
                    "Fix Home Screen MCQ answer toast always showing as wrong\n" +
                    "Few rare crashes and ANR are fixed.\n" +
                    "Lots of internal improvements are done"

                    , "\nWord header style changed for word with verb form\n" +
                    "Adjustment made for app update\""

                    , "Current Version: " + pInfo.versionName
                    + "\n" + "Version Released so far: "
                    + PackageInfoCompat.getLongVersionCode(pInfo) + "\n"
                    + "Target SDK: "
                    + pInfo.applicationInfo.targetSdkVersion
            };

        }

        // All three data sets share the same adapter; only the arrays differ.
        RecyclerView.Adapter sa = new FaqAdapter(titles, contents);
        rv.setAdapter(sa);

        ViewGroup templateContainer = (ViewGroup) findViewById(R.id.templateContainer);
        // The null check in onDestroy covers a destroy that happens before this assignment.
        adView = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", templateContainer);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including Up, closes the screen without the interstitial reload that a
        // back press performs.
        finish();
        return true;
    }

    @Override
    protected final void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
