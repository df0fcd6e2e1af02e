/*
 * Base for list tabs backed by a BaseWordAdapter. onCreateView inflates and caches the layout,
 * wires the RecyclerView, swipe refresh and quick-return scrolling, then schedules a
 * DelayedLoadTask whose UiTaskRunnable calls initAdapter on the main thread. Subclasses supply the
 * adapter, list mode and empty message, and may override the footer title, icons, sort labels and
 * reloadData. updateCountLabel and updateHeaderText refresh the footer labels after setup and
 * after each refreshData. onDestroyView detaches but keeps rootView, so a later onCreateView
 * returns the same view tree instead of inflating again.
 */
package app.dictionary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.Timer;

import adapters.BaseWordAdapter;

public abstract class HistoryFragment extends QuickReturnFragment {
    /**
     * Kept across view recreation; onCreateView returns it as is when it is non-null.
     */
    View rootView;
    public View.OnClickListener clickListener;
    WrapContentLinearLayoutManager layoutManager;
    SwipeRefreshLayout refreshLayout;
    private View.OnLongClickListener longClickListener;
    RecyclerView recyclerView;
    /**
     * Always 0: it is a compile-time constant, so nothing can change it at run time.
     */
    public static final int sortMode;
    /**
     * Null until the delayed load has run initAdapter, which is why refreshData and
     * updateVisibleRange check it first.
     */
    BaseWordAdapter adapter;

    static {
        sortMode = 0;
    }

    public HistoryFragment() {
        super();
        this.clickListener = new SettingsClickListener(0, this);
        this.longClickListener = new ClickActionListener(this, 0);
    }

    /**
     * Builds the adapter and sets its header state and listeners, and only then attaches it to
     * recyclerView, so the list never sees a half-configured adapter. Footer texts and icons are
     * filled only when footerView exists. reloadData runs between the label setup and the icon
     * setup; the base version does nothing.
     */
    static void initAdapter(HistoryFragment fragment) {
        fragment.adapter = fragment.createAdapter();
        BaseWordAdapter wordAdapter = fragment.adapter;
        byte[] keyBytes = DictionaryUtils.KEY_BYTES;
        wordAdapter.compactHeader();
        fragment.adapter.setItemClickListener(fragment.clickListener);
        fragment.adapter.setItemLongClickListener(fragment.longClickListener);
        fragment.adapter.showAppHelp();
        if(fragment.footerView != null) {
            // updateCountLabel reads the adapter, which is non-null here because it was assigned
            // just above.
            fragment.updateCountLabel();
            TextView titleText = (TextView) fragment.footerView.findViewById(R.id.text_1);
            titleText.setText(fragment.getTitle());
            fragment.updateHeaderText();
            DictionaryUtils.setTextViewSizes(fragment.getActivity(), titleText,
                    (TextView) fragment.footerView.findViewById(R.id.text_2),
                    (TextView) fragment.footerView.findViewById(R.id.text_3));
        }
        View panelView = fragment.footerView;
        if (panelView != null) {
            ImageView sortIcon1 = (ImageView) panelView.findViewById(R.id.icon_2);
            Context ctx = fragment.getContext();
            fragment.reloadData();
            DictionaryUtils.setThemedDrawable(ctx, sortIcon1, R.drawable.icon_sort);
            ImageView sortIcon = (ImageView) fragment.footerView.findViewById(R.id.icon_1);
            DictionaryUtils.setThemedDrawable(fragment.getContext(), sortIcon, fragment.getLeftIconRes());
            ImageView iconMode = (ImageView) fragment.footerView.findViewById(R.id.icon_3);
            DictionaryUtils.setThemedDrawable(fragment.getContext(), iconMode, fragment.getRightIconRes());
        }
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        int scrollDelay;
        // Returning the cached root stops the scroll listener and the item decoration from being
        // added a second time.
        if(this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_history, parent, false);
        View view = this.rootView;
        super.setupQuickReturn(view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv);
                     this.getActivity();
        this.layoutManager = new WrapContentLinearLayoutManager();
        this.recyclerView.setLayoutManager(layoutManager);
        RecyclerView listView = this.recyclerView;
        FragmentActivity activity = this.getActivity();
        Drawable divider = DictionaryUtils.getDividerDrawable(this.getActivity());
        listView.addItemDecoration(new DividerItemDecoration(activity, divider));
        DictionaryActivity dictActivity = (DictionaryActivity) this.getActivity();
        int listMode = this.getListMode();
        // The tab in view loads after 10 ms and the others after 50 ms, so the visible list fills
        // first.
        if (dictActivity.isTabSelected(listMode)) {
            scrollDelay = 10;
        }
        else {
            scrollDelay = 50;
        }

        // The Timer's thread runs DelayedLoadTask, which posts back to the main thread, so the
        // adapter is still null when this method returns.
        final Timer loadTimer = new Timer();
        loadTimer.schedule(new DelayedLoadTask(this, 0), scrollDelay);
        this.recyclerView.addOnScrollListener(this.quickReturnHelper);
        SwipeRefreshLayout scrollLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        this.refreshLayout = scrollLayout;
        scrollLayout.setOnRefreshListener(new SettingsListener(this));
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The refresh spinner stops 50 dp down, converted to pixels for this screen.
        int margin = DictionaryUtils.dpToPx(getResources(), 50);
        this.refreshLayout.setProgressViewEndTarget(false, margin);
        DictionaryActivity dictActivityForStyle = (DictionaryActivity) this.getActivity();
        View suggestionView = this.rootView;
        this.getListMode();
        dictActivityForStyle.styleSuggestionView(suggestionView);
        return view;
    }

    @Override
    public final void onDestroyView() {

        // Removing the cached root from its old parent lets onCreateView hand it out again without
        // it already having a parent; failures are only printed.
        super.onDestroyView();
        View view = this.rootView;
        try {
            if(view == null) {
                return;
            }

            ViewParent parent = view.getParent();
            if(parent == null) {
                return;
            }

            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(this.rootView);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds only the rows on screen: with rows 3 to 7 visible, it notifies 5 items starting at
     * position 3.
     */
    public final void updateVisibleRange() {
        if(this.adapter == null) {
            return;
        }

        if(this.layoutManager == null) {
            return;
        }

        int start = this.layoutManager.findFirstVisibleItemPosition();
        int end = this.layoutManager.findLastVisibleItemPosition();
        int count = end - start + 1;
        this.adapter.notifyItemRangeChanged(start, count);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public final BaseWordAdapter getAdapter() {
        return this.adapter;
    }

    public abstract BaseWordAdapter createAdapter();

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    protected String getTitle() {
        return "Option";
    }

    protected abstract int getListMode();

    protected abstract String getEmptyMessage();

    protected int getLeftIconRes() {
        return R.drawable.ic_settings_black_24dp;
    }

    protected int getRightIconRes() {
        return R.drawable.calender;
    }

    /**
     * The order matters because updateCountLabel picks a label by index: index 0 is Word Asc and 3
     * is Time Desc.
     */
    public CharSequence[] getSortOptions() {
        CharSequence[] sortOptions = new CharSequence[4];
        sortOptions[0] = "Word Asc";
        sortOptions[1] = "Word Desc";
        sortOptions[2] = "Time Asc";
        sortOptions[3] = "Time Desc";
        return sortOptions;
    }

    /**
     * Reloads from the start, stops the swipe spinner and refreshes both footer labels. It does
     * nothing before the adapter exists; once the adapter exists, onCreateView has already set
     * refreshLayout.
     */
    public final void refreshData() {
        if(this.adapter == null) {
            return;
        }

        this.adapter.reloadFromStart();
        this.refreshLayout.setRefreshing(false);
        this.updateCountLabel();
        this.updateHeaderText();
    }

    /**
     * Hook that initAdapter calls while the footer exists; it is empty by default.
     */
    public void reloadData() {
    }

    /**
     * The value from getTotalCount picks a label from getSortOptions, so it must lie in 0 to 3 or
     * the array access throws; footerView and adapter must both be non-null.
     */
    public final void updateCountLabel() {
        TextView countText = (TextView) this.footerView.findViewById(R.id.text_2);
        int order = this.adapter.getTotalCount();
        CharSequence[] sortOptions = this.getSortOptions();
        countText.setText(sortOptions[order].toString());
    }

    public final void scrollTo(int position) {
        try {
            // The offset is the header translation minus footerOffset: with footerOffset 48 and a
            // translation of -20, the row lands at -68 px. Position plus one skips the first
            // adapter row. Exceptions are printed.
            int topOffset = (int)(this.footerOffset * -1 + (float)this.quickReturnHelper.getHeaderTranslation());
            this.layoutManager.scrollToPositionWithOffset(position + 1, topOffset);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHeaderText() {
        if(this.footerView == null) {
            return;
        }

        TextView meaningView = (TextView) this.footerView.findViewById(R.id.text_3);
        // Shows the label that the hosting DictionaryActivity gives for this fragment's tab.
        String tabLabel = ((DictionaryActivity)this.getActivity()).getTabLabel(this);
        meaningView.setText(tabLabel);
    }
}
