/*
 * Troubleshooting screen whose buttons open the terms or privacy view, a feedback mail, the help
 * screen, a background database repair and the text-to-speech data installer. Leaving through back
 * or the Up button finishes the screen and then passes the starting intent to
 * DictionaryUtils.openSourceActivity. A banner ad fills templateContainer and is destroyed with
 * the activity.
 */
package com.solrivo.android.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdLoader;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public class TroubleShootActivity extends AppCompatActivity {
    private BannerAdLoader adView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing this screen, handing over the
        // intent that opened it.
        DictionaryUtils.openSourceActivity(TroubleShootActivity.this, getIntent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trouble_shoot);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        ViewGroup templateContainer = (ViewGroup) findViewById(R.id.templateContainer);
        adView = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", templateContainer);
    }

    @Override
    protected final void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        finish();

        DictionaryUtils.openSourceActivity(this, getIntent());

        return true;
    }

    public void onPrivacyPoliciy(View v) {
        Intent i = new Intent(this, ShowTermsAndCondition.class);
        // for_policy makes ShowTermsAndCondition scroll to its privacy section; onTosClick leaves
        // it out, so that screen starts at the top.
        i.putExtra("for_policy", true);
        this.startActivity(i);
    }

    public void onTosClick(View v) {
        this.startActivity(new Intent(this, ShowTermsAndCondition.class));
    }

    public void sendFeedBack(View v) {
        // Passes AppConstants.FEEDBACK_EMAIL, the app name and an empty string to sendMail.
        DictionaryUtils.sendMail(this, AppConstants.FEEDBACK_EMAIL, getString(R.string.app_name), "");
    }

    public void onAppInfoClick(View v) {
        Intent i = new Intent(this, ActivityHelpAndFeedBack.class);
        this.startActivity(i);
    }

    public void onDBFixedCLick(View v) {
        // The toast comes first because DbFixTask runs on its own thread and the click returns at
        // once.
        DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Please wait a while.....");
        Runnable task = new DbFixTask(this, 3);
        Thread t = new Thread(task);
        t.start();
    }

    public void onLanguageClick(View v) {
        try {
            DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Please install language data if data already not installed");
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            // If nothing handles the install action, ActivityNotFoundException is caught and
            // logged, so the toast is all the user sees.
            startActivity(installIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
