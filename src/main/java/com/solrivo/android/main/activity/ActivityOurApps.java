/*
 * Lists apps in a RecyclerView backed by AppsAdapter and attaches a banner ad that onDestroy
 * releases. A download tap maps the clicked view's tag to a package name through the adapter and
 * passes it to DictionaryUtils.openAppOrStore. Back presses and every options item first ask
 * InterstitialAdManager to reload if due.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import adapters.AppsAdapter;
import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;

public class ActivityOurApps extends AppCompatActivity {

  private BannerAdLoader adTemplate;
  /**
   * Kept as a field so that onDownloadClick can look up package names after onCreate has run.
   */
  AppsAdapter appsAdapter;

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
  public final void onCreate(final Bundle savedInstanceState) {
    DictionaryUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ourapps);
    try {
      this.getSupportActionBar().setDisplayShowHomeEnabled(true);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    DictionaryUtils.keepScreenOn(this);
    DictionaryUtils.applyOrientation(this);
    RecyclerView rvApps = findViewById(R.id.rv);
    rvApps.setHasFixedSize(true);
    // Orientation 1 is vertical, and the list is not reversed.
    rvApps.setLayoutManager(new LinearLayoutManager(this, 1, false));
    rvApps.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    // creating an adapter
    appsAdapter = new AppsAdapter(this);
    rvApps.setAdapter(appsAdapter);
    adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000001", findViewById(R.id.templateContainer));
  }

  @Override
  protected final void onDestroy() {
    if (adTemplate != null) {
      adTemplate.destroy();
    }
    super.onDestroy();
  }

  public void onDownloadClick(View v) {
    // Expects the tag to hold an Integer row position. A missing tag fails unboxing with a
    // NullPointerException, and a tag of any other type throws a ClassCastException.
    int position = (Integer) v.getTag();
    String url = appsAdapter.getPackageName((int) (position));
    DictionaryUtils.openAppOrStore(this, url);
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    // Every item, including Up, reloads the interstitial if due and then finishes the activity.
    try {

      InterstitialAdManager.getInstance().reloadIfDue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    finish();
    return true;
  }

  @Override
  protected final void onPause() {
    super.onPause();
  }

  @Override
  protected final void onResume() {
    super.onResume();
  }
}
