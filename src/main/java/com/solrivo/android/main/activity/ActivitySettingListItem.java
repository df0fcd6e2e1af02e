/*
 * Shows a settings list built by SettingsAdapter, with item clicks handled by an
 * ActionClickListener created with code 1, plus a banner ad that is released when the activity is
 * destroyed. Any options-menu selection closes the screen.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import adapters.SettingsAdapter;
import ads.BannerAdLoader;

public class ActivitySettingListItem extends AppCompatActivity {

    private View.OnClickListener itemClickListener = new ActionClickListener(this, 1);

    private BannerAdLoader adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so that it takes effect for the
        // inflated views.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list_item);
        try {
            // A missing action bar throws here; the exception is caught and the screen opens
            // without the up button.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        final RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        // The list is set to a fixed size, and item clicks reach itemClickListener through the
        // adapter.
        rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager();
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        SettingsAdapter convertAdapter = new SettingsAdapter(this);
        convertAdapter.setOnItemClickListener(itemClickListener);
        rv.setAdapter(convertAdapter);


        // The banner is attached to templateContainer and destroyed in onDestroy.
        adView = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", (ViewGroup) findViewById(R.id.templateContainer));

    }

    @Override
    protected final void onDestroy() {
        if (adView != null) adView.destroy();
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

    /**
     * Every options item, including the up arrow, simply finishes the activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return true;

    }
}
