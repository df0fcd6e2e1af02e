/*
 * Keeps a tab strip in step with a ViewPager, for ActivitySettings when kind is 0 and for
 * DictionaryActivity for any other kind. activity is cast according to kind, so a mismatched kind
 * and activity fails with a ClassCastException. Scrolling resets the strip's vertical translation
 * to 0. Selecting a page highlights its tab and then runs the updates for that screen.
 */
package com.solrivo.android.main.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import android.view.View;

final class PageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final int kind;
    final AppCompatActivity activity;

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // This runs on every scroll callback regardless of offset, so while paging the strip is
        // held at translation 0.
        switch (kind) {
            case 0:
                ((ActivitySettings) activity).tabStrip.setTranslationY(0.0F);
                break;
            default:
                ((DictionaryActivity) activity).tabStrip.setTranslationY(0.0F);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (kind) {
            case 0: {
                ActivitySettings settingsActivity = (ActivitySettings) activity;
                DictionaryUtils.highlightTab(i, ActivitySettings.getTabLayout(settingsActivity), false, settingsActivity);
                // Only page index 5 shows preview_changer, and every other page hides it. For
                // example, moving from page 5 to page 4 sets it to GONE.
                if (i == 5) {
                    settingsActivity.findViewById(R.id.preview_changer).setVisibility(View.VISIBLE);
                } else {
                    settingsActivity.findViewById(R.id.preview_changer).setVisibility(View.GONE);
                }
                break;
            }
            default: {
                DictionaryActivity dictionaryActivity = (DictionaryActivity) activity;
                // The settings branch passes false as the third argument where this branch passes
                // messengerLayout. handleTabSelected runs before refreshBasicPresenter.
                DictionaryUtils.highlightTab(i, DictionaryActivity.getTabLayout(dictionaryActivity), dictionaryActivity.messengerLayout, dictionaryActivity);
                DictionaryActivity.handleTabSelected(dictionaryActivity, i);
                DictionaryActivity.refreshBasicPresenter(dictionaryActivity);
            }
        }
    }

    public PageChangeListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }
}
