/*
 * Shows a help-and-feedback screen. onCreate applies theme, screen-on and orientation settings,
 * inflates the layout, fills its labels with the app version, the support address and the
 * dictionary's display name, and attaches a banner ad that onDestroy releases. Layout click
 * handlers and options-menu items route to DictionaryUtils for mail, store, share and
 * developer-page actions. Back presses first ask InterstitialAdManager to reload if due.
 */
package com.solrivo.android.main.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tithi.android.kannada.R;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;

public class ActivityHelpAndFeedBack extends AppCompatActivity {

  private BannerAdLoader adTemplate;

  /**
   * The reload call is wrapped so that an ad failure is only logged and super.onBackPressed still
   * runs, which keeps back navigation working.
   */
  @Override
  public final void onBackPressed() {
    try {

      InterstitialAdManager.getInstance().reloadIfDue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    DictionaryUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    DictionaryUtils.keepScreenOn(this);
    DictionaryUtils.applyOrientation(this);
    setContentView(R.layout.activity_help_and_feedback);

    // getSupportActionBar returns null when the theme has no action bar. The resulting exception
    // is caught and logged, so the screen still opens, just without an Up arrow.
    try {
      this.getSupportActionBar().setDisplayShowHomeEnabled(true);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // A NameNotFoundException skips the rest of this block, so the email label is left unfilled
    // along with the version.
    try {
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      TextView app_version = findViewById(R.id.txt_version);
      // Appends to the layout's existing label, so a label of "Version" with versionName 2.1
      // becomes "Version: 2.1".
      app_version.setText(app_version.getText().toString() + ": " + versionName);

      TextView tv_email = findViewById(R.id.tv_email);
      tv_email.setText(AppConstants.SUPPORT_EMAIL);
    } catch (PackageManager.NameNotFoundException e) {

      e.printStackTrace();
    }
    TextView home_search = findViewById(R.id.meaning_text_style);
    home_search.setText(DictionaryUtils.getDisplayName() + " text style");

    // English dictionaries get a fixed label; every other dictionary gets the display-name form.
    if (DictionaryUtils.isEnglish()) {
      home_search.setText("Meaning text style");
    } else {
      home_search.setText(DictionaryUtils.getDisplayName() + " text style");
    }

    TextView tv_home_search = findViewById(R.id.home_search);
    // search_details takes three format arguments, and each is filled with the same display name.
    tv_home_search.setText(getString(R.string.search_details, DictionaryUtils.getDisplayName(),
        DictionaryUtils.getDisplayName(), DictionaryUtils.getDisplayName()));
    TextView search_details_for_commong = findViewById(R.id.search_details_for_commong);
    search_details_for_commong.setText(getString(R.string.search_details, DictionaryUtils.getDisplayName(),
        DictionaryUtils.getDisplayName(), DictionaryUtils.getDisplayName()));
    TextView eng_to_mean = findViewById(R.id.eng_to_mean);
    eng_to_mean.setText(getString(R.string.english_to_meaning, DictionaryUtils.getFirstLetter()));
    TextView all_word_english_to_mening = findViewById(R.id.all_word_english_to_mening);
    all_word_english_to_mening.setText(getString(R.string.all_english_to_meaning, DictionaryUtils.getDisplayName(), DictionaryUtils.getDisplayName()));

    // Created after setContentView so that findViewById can find the template container.
    adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000001", findViewById(R.id.templateContainer));
  }

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.about_app_menu, menu);
    DictionaryUtils.tintMenuIcons(this, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected final void onDestroy() {
    // The null check covers an instance destroyed before onCreate reached the banner assignment.
    if (adTemplate != null) {
      adTemplate.destroy();
    }
    super.onDestroy();
  }

  /**
   * The public void method taking a View is the signature a layout onClick handler needs.
   */
  public void onEmailClick(final View view) {
    DictionaryUtils.sendMail(this, AppConstants.SUPPORT_EMAIL, getString(R.string.app_name), "");
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {

    // Any item other than the three actions, such as the Up arrow enabled in onCreate, finishes
    // the activity; every path reports the event as handled.
    final int id = item.getItemId();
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

  @Override
  protected final void onPause() {
    super.onPause();
  }

  public void onRateClick(final View view) {
    DictionaryUtils.openPlayStore(this);
  }

  @Override
  protected final void onResume() {
    super.onResume();
  }

  /**
   * Opens the developer page through DictionaryUtils, not a search.
   */
  public void onSearchClick(final View view) {
    DictionaryUtils.openDeveloperPage(this);
  }

  public void onShareClick(final View view) {
    DictionaryUtils.shareApp(this);
  }
}
