/*
 * Lays out a list of items two to a row, where each row is a flip pager whose pages come from a
 * FlipPageAdapter bound to that row's left and right item indices. Subclasses draw the pages
 * through createPairView. The number of rows follows setItemCount, so it has to be called before
 * the list asks for rows. Each row opens on a page taken from the PageSource, and a
 * PageChangeListener writes the page back to the same source when the user flips, keyed by row
 * position.
 */
package app.flipper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;
import com.tithi.android.kannada.R;

import pagesource.PageSource;

public abstract class FlipPagerAdapter extends BaseAdapter {
    private PageSource dataSource;
    /**
     * Stays 0 until setItemCount is called, and at 0 the list shows no rows.
     */
    int itemCount;
    private LayoutInflater inflater;

    public abstract View createPairView(int position, View convertView, ViewGroup parent, int leftIndex, int rightIndex);

    public FlipPagerAdapter(DBhandlerActivity context,PageSource dataSource) {
        this.dataSource = dataSource;
        this.inflater = LayoutInflater.from(context);
       }

    /**
     * Gives PageChangeListener in this package access to the private data source.
     */
    static PageSource getDataSource(FlipPagerAdapter adapter) {
        return adapter.dataSource;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public final int getCount() {
        // Rounds up so an odd last item still gets a row: 5 items give 5 / 2 + 1 = 3 rows, and the
        // last row holds item 4 alone.
        if (this.itemCount % 2 != 0) {
            return (this.itemCount / 2) + 1;
        }
        return this.itemCount / 2;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        View view;
        // Row i holds items 2i and 2i+1; with 5 items, row 2 gets left 4 and right 5, and since
        // itemCount 5 <= 5 the right index becomes -1.
        int leftIndex = i * 2;
        int rightIndex = leftIndex + 1;
        if (this.itemCount <= rightIndex) {
            rightIndex = -1;
        }
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.flipper, null);
        } else {
            view = convertView;
        }
        PageHolder pageHolder;
        // The tag is set only on first use, so a recycled view already carries its holder and its
        // pager lookup is skipped.
        if (view.getTag() != null) {
            pageHolder = (PageHolder) view.getTag();
        } else {
            pageHolder = new PageHolder();
            view.setTag(pageHolder);

            pageHolder.pager = (FlipViewPager) view.findViewById(R.id.flip_view);
        }
        // A new listener is set on every bind so page changes are saved under the row now shown,
        // not the row the recycled view last showed.
        pageHolder.pager.setOnPageChangeListener(new PageChangeListener(this, i));
        // A new pager starts on the source's default page; a recycled one keeps its adapter, takes
        // the new indices and returns to the page stored for row i.
        if (pageHolder.pager.getAdapter() == null) {
            pageHolder.pager.setAdapter(new FlipPageAdapter(this, leftIndex, rightIndex), this.dataSource.getDefaultPage(), i, this.itemCount);
        } else {
            FlipPageAdapter pageAdapter = (FlipPageAdapter) pageHolder.pager.getAdapter();
            pageAdapter.leftIndex = leftIndex;
            pageAdapter.rightIndex = rightIndex;
            pageHolder.pager.setAdapter(pageAdapter, this.dataSource.getPage(i), i, this.itemCount);
        }
        return view;
    }
}
