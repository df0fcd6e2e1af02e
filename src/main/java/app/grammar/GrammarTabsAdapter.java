/*
 * Builds one tab for each label in the topicLabels row chosen by the launching intent's TAB extra,
 * using row 2 when the extra is absent. Each tab gets a GrammarPageFragment for that row and
 * position.
 */
package app.grammar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrivo.android.module_grmr.grammar.GrammarElementActivity;

public final class GrammarTabsAdapter extends FragmentPagerAdapter {
   final GrammarElementActivity activity;

    public GrammarTabsAdapter(GrammarElementActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The extra is read again on each call, so the count, the titles and the pages all follow
        // the same row; row 0 yields a single tab.
        int intExtra = this.activity.getIntent().getIntExtra("TAB", 2);
        return GrammarTopics.topicLabels[intExtra].length;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return GrammarTopics.topicLabels[this.activity.getIntent().getIntExtra("TAB", 2)][i];
    }

    @Override
    public final Fragment getItem(int i) {

        return new GrammarPageFragment(this.activity.getIntent().getIntExtra("TAB", 2), i);
    }
}
