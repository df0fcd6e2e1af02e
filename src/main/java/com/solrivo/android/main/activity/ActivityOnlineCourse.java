/*
 * Shows an online-course and contact screen whose handlers launch mail, WhatsApp, contributions,
 * terms, privacy-policy and licence screens. onCreate applies theme settings, inflates the layout,
 * enables the Up arrow and attaches a banner ad that onDestroy releases. Back presses first ask
 * InterstitialAdManager to reload if due, and any failure there is only logged.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tithi.android.kannada.R;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;

public class ActivityOnlineCourse extends AppCompatActivity {

  private BannerAdLoader adTemplate;

  @Override
  public final void onBackPressed() {
    try {

      InterstitialAdManager.getInstance().reloadIfDue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onBackPressed();
  }

  public void onContributionsClick(final View view) {

    Intent intent = new Intent(ActivityOnlineCourse.this, WhatsNewActivity.class);
    // These extras pick the content and heading shown by WhatsNewActivity for this launch.
    intent.putExtra("data_type", 1);
    intent.putExtra("title", "Contributions");
    startActivity(intent);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {

    DictionaryUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_online_courses);
    try {
      // A null action bar throws here; the exception is caught and logged, so onCreate goes on
      // without the Up arrow.
      this.getSupportActionBar().setDisplayShowHomeEnabled(true);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    DictionaryUtils.keepScreenOn(this);
    DictionaryUtils.applyOrientation(this);
    // Created after setContentView so that the template container can be found.
    adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000002", findViewById(R.id.templateContainer));
    // result is not used
    DictionaryUtils.isPackageInstalled(this, "com.whatsapp");
  }

  @Override
  protected final void onDestroy() {
    // The null check covers an instance destroyed before the banner was assigned.
    if (adTemplate != null) {
      adTemplate.destroy();
    }
    super.onDestroy();
  }

  public void onEmailClick(final View view) {
    DictionaryUtils.sendMail(this, "contact@example.com", "Interested on Online Course", "Hello..\nI am interested on your online course.");
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {

    final int id = item.getItemId();
    // These branches mirror the help screen's menu. This screen inflates no menu of its own, so
    // the Up arrow falls through to finish.
    if (id == R.id.action_email) {
      DictionaryUtils.sendMail(this, AppConstants.SUPPORT_EMAIL, getString(R.string.app_name), "");
      return true;
    }
    if (id == R.id.action_rate) {
      DictionaryUtils.openPlayStore(this);
      return true;
    }
    if (id == R.id.action_share) {
      DictionaryUtils.shareApp(this);
      return true;
    }
    finish();
    return true;
  }

  public void onPrivacyPoliciy(final View view) {
    final Intent intent = new Intent(ActivityOnlineCourse.this, ShowTermsAndCondition.class);
    // The for_policy flag is what distinguishes this launch from onTosClick, which opens the same
    // activity without the extra.
    intent.putExtra("for_policy", true);
    startActivity(intent);
  }

  public void onTosClick(final View view) {
    final Intent intent = new Intent(ActivityOnlineCourse.this, ShowTermsAndCondition.class);
    startActivity(intent);
  }

  public void onWhatsappClick(final View view) {
    try {
      final Uri uri = Uri.parse("smsto:0000000000");
      // SENDTO with an smsto URI is pinned to the WhatsApp package. If that app is absent,
      // startActivity throws ActivityNotFoundException, and the catch shows a toast instead.
      final Intent sendIntent = new Intent("android.intent.action.SENDTO", uri);
      sendIntent.putExtra("android.intent.extra.TEXT", "Hai Good Morning");
      sendIntent.setPackage("com.whatsapp");
      startActivity(sendIntent);
    } catch (Exception e) {
      DictionaryUtils.showToast(this, 1, "You do not have whatsapp installed on your device");
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected final void onPause() {
    super.onPause();
  }

  @Override
  protected final void onResume() {
    super.onResume();
  }

  public void showLicence(final View view) {
    final Intent intent = new Intent(ActivityOnlineCourse.this, LicenceActivity.class);
    startActivity(intent);
  }
}
