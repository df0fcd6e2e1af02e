/*
 * Builds, once in the constructor, the list of grammar topic rows for one chapter by matching a
 * word from the chapter title against each topic's first label. It then serves those rows as pager
 * pages. The row list never changes after construction, so the page count, titles and fragments
 * always agree by position.
 */
package lessons;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalmelia.android.tool.grammar.GrammarElementActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.grammar.GrammarPageFragment;
import app.grammar.GrammarTopics;

/**
 * The pages of one advanced grammar chapter (the "chapter" extra): every grammar topic whose
 * title names the chapter's subject (Nouns: "Noun & Its Classification", ...), each shown as its
 * lesson page.
 */
public final class ChapterPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexes into GrammarTopics.topicLabels, kept in table order; never empty once construction
     * ends.
     */
    private final List<Integer> rows = new ArrayList<>();

    public ChapterPagerAdapter(GrammarElementActivity activity, FragmentManager fm) {
        // Only the visible page's fragment is resumed; the pages beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A missing extra falls back to chapter 2; an id outside chapterTitles throws
        // ArrayIndexOutOfBoundsException.
        int chapter = activity.getIntent().getIntExtra("chapter", 2);
        String title = GrammarChapters.chapterTitles[chapter][0].toLowerCase(Locale.ROOT);
        // The title's last word: "Active and Passive Voice" gives "voice".
        title = title.substring(title.lastIndexOf(' ') + 1);
        // "Nouns" matches "Noun ...", "Tenses" matches "Tense ...".
        String subject = title.endsWith("s") ? title.substring(0, title.length() - 1) : title;
        // A one-word title has no space, so lastIndexOf gives -1 and the substring above keeps the
        // whole title.
        for (int row = 0; row < GrammarTopics.topicLabels.length; row++) {
            String[] labels = GrammarTopics.topicLabels[row];
            // Matched at a word's start, so "Verbs" does not take "Adverb".
            if (labels.length > 1 && (" " + labels[0].toLowerCase(Locale.ROOT)).contains(" " + subject)) {
                rows.add(row);
            }
        }
        // With no match, topic row 1 is used so the pager always has at least one page.
        if (rows.isEmpty()) {
            rows.add(1);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return GrammarTopics.topicLabels[rows.get(position)][0];
    }

    @Override
    public Fragment getItem(int position) {
        return new GrammarPageFragment(rows.get(position), 0);
    }
}
