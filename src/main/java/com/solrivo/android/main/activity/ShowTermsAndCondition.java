/*
 * Shows the terms and the privacy text in a scrolling screen. Several TextViews are filled from
 * string resources formatted with AppConstants.DEVELOPER_NAME, and policyHtml is rendered either
 * as clickable HTML in a TextView on API 26 or in a WebView on other versions. The need_to_finish
 * extra closes the screen at once. The for_policy extra makes onWindowFocusChanged scroll to the
 * privacy section.
 */
package com.solrivo.android.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public class ShowTermsAndCondition extends AppCompatActivity {
    /**
     * Assigned only on API 26, where the layout has a TextView in place of the WebView.
     */
    TextView policyView;

    /**
     * HTML containing one link; the same markup feeds both Html.fromHtml and WebView.loadData.
     */
    String policyHtml = "<p>This app uses StartApp to enable/provide you with a personalized advertising experience. By clicking, 'continue' you agree to share your"
            + " personal data on StartApp's Network and its Business Partners and agree to the Start app"
            + "   <a href=\"https://www.startapp.com/policy/privacy-policy/\">privacy policy</a> in order to allow StartApp and its Partners to provide you with relevant ads.</p>"
            ;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and the views inflated into it
        // pick it up.
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("need_to_finish", false)) {
                finish();
                return;
            }
        }

        try {
            // API 26 gets its own layout. The matching SDK test below picks which view in that
            // layout holds the policy, so the two checks must stay in step.
            if (android.os.Build.VERSION.SDK_INT == 26) {
                setContentView(R.layout.show_terms_and_condtion2);
            } else {
                setContentView(R.layout.show_terms_and_condtion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Unexpected error occurred, Please try again");
            finish();
            return;
        }

        String s1 = getString(R.string.terms_condition_description1, AppConstants.DEVELOPER_NAME);
        TextView tv1 = (TextView) findViewById(R.id.terms_and_condition1);
        tv1.setText(s1);

        String s2 = getString(R.string.terms_condition_description2, AppConstants.DEVELOPER_NAME).toUpperCase();
        TextView tv2 = (TextView) findViewById(R.id.terms_and_condition2);
        tv2.setText(s2);

        String s3 = getString(R.string.terms_condition_description3, AppConstants.DEVELOPER_NAME);
        TextView tv3 = (TextView) findViewById(R.id.terms_and_condition3);
        tv3.setText(s3);

        // Strings 11 and 12 take the developer name twice, once for each format argument.
        String s11 = getString(R.string.terms_condition_description11, AppConstants.DEVELOPER_NAME, AppConstants.DEVELOPER_NAME);
        TextView tv11 = (TextView) findViewById(R.id.terms_and_condition11);
        tv11.setText(s11);

        String s12 = getString(R.string.terms_condition_description12, AppConstants.DEVELOPER_NAME, AppConstants.DEVELOPER_NAME);
        TextView tv12 = (TextView)findViewById(R.id.terms_and_condition12);
        tv12.setText(s12);

        float pixels = getResources().getDimension(R.dimen.welcome_text_view_child);
        float scale = getResources().getDisplayMetrics().density;

        // Converts the pixel dimension into density-independent units: 36px at density 3.0 gives
        // 12. setTextSize reads that value as sp, and setDefaultFontSize truncates it to an int.
        float dp = pixels / scale;
        // Android 8.0 uses a plain TextView instead of the WebView
        if (Build.VERSION.SDK_INT == 26) {
            policyView = (TextView) findViewById(R.id.TextViewInsteadOfWebView);
            policyView.setTextSize(dp);
            // Lets the link in the rendered HTML respond to taps.
            policyView.setMovementMethod(LinkMovementMethod.getInstance());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                policyView.setText(Html.fromHtml(policyHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                policyView.setText(Html.fromHtml(policyHtml));
            }
        } else {
            WebView wv = (WebView) findViewById(R.id.start_apps_privacy_policy);
            wv.getSettings().setDefaultFontSize((int) dp);
            wv.loadData(policyHtml, "text/html", "UTF-8");
        }
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain or loss, so the jump to the policy section repeats each time.
        // It waits for focus because getTop only gives a real offset after layout has run.
        boolean isPrivacyPolicy = getIntent().getBooleanExtra("for_policy", false);
        if (isPrivacyPolicy) {
            View v = findViewById(R.id.section_privacy_policy);
            int top = v.getTop();

            ScrollView sv = (ScrollView) findViewById(R.id.scroller);
            sv.setScrollY(top);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

}
