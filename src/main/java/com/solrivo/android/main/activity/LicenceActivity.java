/*
 * Shows a legal notice by reading two HTML assets, joining them in order and loading the result
 * into a WebView that has JavaScript enabled and network images blocked.
 */
package com.solrivo.android.main.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.io.IOException;
import java.io.InputStream;

public class LicenceActivity extends AppCompatActivity {

    WebView webView;


    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate. The fullscreen, screen-on and orientation
        // helpers run after it but before setContentView.
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        setContentView(R.layout.activity_licence);

        webView = (WebView) findViewById(R.id.webView);

        final WebSettings wSet = webView.getSettings();

        //region setup web settings
        wSet.setJavaScriptEnabled(true);
        wSet.setDisplayZoomControls(true);

        int defFontSize = 15;
        try {
            // The font size falls back to 15 if the integer resource cannot be read.
            defFontSize = getResources().getInteger(R.integer.default_bangla_text_size_for_list);
        } catch (Exception e) {
        }

        wSet.setDefaultFontSize(defFontSize);
        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Blocking network images leaves only images from local sources to load, even though
        // automatic image loading is on.
        wSet.setBlockNetworkImage(true);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setGeolocationEnabled(false);
        wSet.setNeedInitialFocus(false);
        wSet.setSaveFormData(false);
        //endregion


        AssetManager assetMgr = this.getBaseContext().getAssets();

        InputStream is;
        String readStreamToString = "";
        // Both files are read before anything is loaded. An IOException on either one leaves the
        // WebView empty and only prints the stack trace.
        try {

            is = assetMgr.open("fonts/legal_notice.html");
            readStreamToString = DictionaryUtils.readStreamToString(is);

            is = assetMgr.open("fonts/legal_notice_extra.html");
            readStreamToString += DictionaryUtils.readStreamToString(is);
            is.close();

            // With a null base URL the page resolves relative links against about:blank, so
            // anything the HTML references by a relative path has no app-specific base.
            webView.loadDataWithBaseURL(null, readStreamToString, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
