/*
 * Provides the shared list machinery for word lists: a placeholder header at adapter position 0,
 * word rows shifted by one so list entry k sits at position k+1, and native-ad rows wherever the
 * list holds null. Subclasses supply the query, row layout, row holder and page loading through
 * reload(), which reads pageOffset. Ads arrive through setAds, are kept in adItems and are cycled
 * across ad rows by position. Favourite changes update the in-memory WordEntry2 and its row at
 * once, while a FavoriteUpdateTask runs on a new thread.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import app.ui.list.BaseViewHolder;
import data.DatabaseHelper;
import database.WordDatabase;
import model.WordEntry2;
import text.NumberFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseWordAdapter extends RecyclerView.Adapter {

    /**
     * Collapses a row the adapter cannot fill, such as an ad slot with no ad, by hiding it and
     * sizing it 0 by 0 so it takes no space; it assumes the item view carries
     * RecyclerView.LayoutParams.
     */
    private static void hideView(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setVisibility(View.GONE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        view.setLayoutParams(layoutParams);
    }

    protected abstract boolean shouldShowAds();

    private View.OnClickListener loadMoreClickListener;
    /**
     * Word rows in display order; a null entry marks a native-ad slot.
     */
    protected List items;
    /**
     * Ads cycled over the null slots; null until setAds accepts a non-empty list.
     */
    private List adItems;
    public Handler handler;
    protected View emptyView;
    public WordDatabase appSettings;
    protected boolean toggled;
    protected int loadState = 0;
    boolean autoLoad = true;
    protected RecyclerView recyclerView;
    boolean compactHeader = false;
    protected Context context;
    /**
     * Paging offset read by the subclass's reload; reset to 0 by reloadFromStart and set directly
     * by applyOffset or setDateRange.
     */
    int pageOffset = 0;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener itemClickListener;

    protected abstract void bindItemContent(BaseViewHolder baseViewHolder, int i);

    protected abstract BaseViewHolder createItemHolder(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener onClickListener2);

    protected abstract String getQuery();

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected abstract void onDateRangeChanged(long j, long j2);

    public final void setItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.itemLongClickListener = onLongClickListener;
    }

    public final void compactHeader() {
        this.compactHeader = true;
    }

    protected abstract void onFlagChanged(boolean z);

    protected abstract void onOffsetChanged();

    public final void setEmptyView(View view) {
        this.emptyView = view;
    }

    public abstract void onRefresh();

    public final void showAppHelp() {
        AppConfig.getInstance(this.context);
    }

    public final void setLoadMoreClickListener(View.OnClickListener onClickListener) {
        this.loadMoreClickListener = onClickListener;
    }

    protected abstract void onPositionChanged(int i);

    public final void setItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    public abstract void reload();

    public abstract void onLoadStateChanged(int i);

    public abstract int getTotalCount();

    public BaseWordAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.items = new ArrayList();
        this.appSettings = DictionaryUtils.openDatabase(context);
        // shouldShowAds is called from this constructor, before any subclass field initialisers
        // run, so implementations must not rely on subclass fields.
        this.toggled = shouldShowAds();
    }

    public BaseWordAdapter(FragmentActivity fragmentActivity, Handler handler) {
        this((Context) fragmentActivity, handler);
        this.adItems = null;
    }

    /**
     * Finds the first entry whose word text equals the given entry's and sets its favourite flag;
     * ad slots are skipped, and the list is redrawn only when a match was found.
     */
    public final void updateItemFlag(WordEntry2 wordEntry2, boolean z) {
        boolean z2 = false;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null
                    && ((WordEntry2) this.items.get(i))
                            .getWord()
                            .equals(wordEntry2.getWord())) {
                ((WordEntry2) this.items.get(i)).setFavorite(z);
                z2 = true;
                break;
            }
        }
        if (z2) {
            notifyDataSetChanged();
        }
    }

    public final void setDateRange(long j, long j2) {
        this.pageOffset = 8;
        onDateRangeChanged(j, j2);
        reload();
    }

    public final int getSize() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public final void applyOffset(int i) {
        this.pageOffset = i;
        onOffsetChanged();
        reload();
    }

    public final List getAds() {
        return this.adItems;
    }

    public final boolean isFlagSet() {
        return this.toggled;
    }

    protected abstract int getItemLayoutRes();

    /**
     * Accepts ads only when none are held. Null entries are first removed from the current list,
     * and if any ad remains the new list is ignored. Otherwise the new list is adopted and the
     * words reload from offset 0 so the slots can be filled. An empty argument is always ignored.
     */
    public final void setAds(List list) {
        if (list.size() == 0) {
            return;
        }
        List list2 = this.adItems;
        byte[] keyBytes = DictionaryUtils.KEY_BYTES;
        if (list2 != null) {
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                if (it.next() == null) {
                    it.remove();
                }
            }
        }
        List list3 = this.adItems;
        if (list3 != null && list3.size() > 0) {
            return;
        }
        this.adItems = list;
        reloadFromStart();
    }

    /**
     * Marks the item at an adapter position as a favourite. FavoriteUpdateTask is started with
     * code 1, while the in-memory flag and the row are updated at once without waiting for it.
     * Positions that map to no item, such as the header, return null and change nothing.
     */
    public WordEntry2 holdItem(int i) {
        WordEntry2 item = getItem(i);
        if (item == null) {
            return null;
        }
        new Thread(new FavoriteUpdateTask(this, item, 1)).start();
        item.setFavorite(true);
        notifyItemChanged(i);
        return item;
    }

    public final List getItems() {
        return this.items;
    }

    public final int getPageOffset() {
        return this.pageOffset;
    }

    public abstract void handleClick(int i);

    public abstract void onSourceLoaded();

    // Inserts null placeholders into the list where native ads are shown
    protected final int insertAdSlots(List list) {
        int result = 0;
        // Returns 0 and leaves the list unchanged when it is null or empty, or when
        // DictionaryUtils.shouldShowConsent is true.
        if (list != null && list.size() != 0 && !DictionaryUtils.shouldShowConsent(this.context)) {
            int size = list.size();
            int firstSlot = -1;
            int slot = size - 1;
            // Walks back from the end to the last existing placeholder. When there is none, or the
            // only one found is at index 0, slot ends as 0 and a first placeholder is placed
            // below.
            while (true) {
                if (slot < 0) {
                    slot = 0;
                    break;
                }
                if (list.get(slot) == null) {
                    break;
                }
                slot--;
            }
            // The first placeholder goes at index 3, or at the end of a list shorter than 3; for
            // example, two words gives a placeholder at index 2.
            if (slot == 0) {
                int count = list.size();
                if (count != 0) {
                    firstSlot = 3;
                    if (count >= 3) {
                        list.add(3, null);
                    } else {
                        list.add(count, null);
                        firstSlot = count;
                    }
                }
                slot = firstSlot;
            }
            if (slot < 0) {
                return 0;
            }
            int count = list.size();
            // Further placeholders go every 11 indexes after slot, so ten words sit between ads.
            // Example: 25 words with no placeholder gets one at index 3, giving size 26 and
            // extraSlots (26-3)/10 = 2. Nulls then go at 14 and 25, and the method returns 3.
            int extraSlots = (list.size() - slot) / 10;
            while (true) {
                slot += 11;
                if (slot >= count + extraSlots) {
                    return extraSlots + 1;
                }
                list.add(slot, null);
            }
        }
        return result;
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int i) {
        boolean z = true;
        // Positions 0 and items.size()+1 use view type -1, the placeholder header. Other positions
        // map to items[i-1], where null gives ad type 2 and anything else word type 0; an
        // out-of-range index is treated as a word.
        boolean z2 = i == 0 || i == this.items.size() + 1;
        if (z2) {
            return -1;
        }
        try {
            if (this.items.get(i - 1) != null) {
                z = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            z = false;
        }
        if (z) {
            return 2;
        }
        return 0;
    }

    /**
     * Mirror of holdItem: starts FavoriteUpdateTask with code 0 and clears the flag in memory
     * right away.
     */
    public WordEntry2 releaseItem(int i) {
        WordEntry2 item = getItem(i);
        if (item == null) {
            return null;
        }
        new Thread(new FavoriteUpdateTask(this, item, 0)).start();
        item.setFavorite(false);
        notifyItemChanged(i);
        return item;
    }

    public final void toggleEnabled() {
        boolean isFlagSet = isFlagSet();
        this.toggled = !isFlagSet;
        onFlagChanged(!isFlagSet);
        notifyDataSetChanged();
    }

    public final void reloadFromStart() {
        if (this.items == null) {
            return;
        }
        this.pageOffset = 0;
        reload();
    }

    /**
     * Converts an adapter position to a list index by subtracting 1 for the header. An index
     * outside the list, such as position 0, prints the exception and yields null, as does an ad
     * slot.
     */
    public final WordEntry2 getItem(int i) {
        try {
            return (WordEntry2) this.items.get(i - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void scheduleRefresh() {
        if (this.items == null) {
            return;
        }
        // Posted through the handler, so the work runs on the handler's thread rather than the
        // caller's; nothing is posted while items is null.
        this.handler.post(new ActionRunnable(this, 5));
    }

    protected void bindItem(RecyclerView.ViewHolder holder, int i) {
        WordEntry2 item = getItem(i);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // A null item shows a loading text and returns before the row's tag or the subclass
        // content is set.
        if (item == null) {
            baseViewHolder.textView1.setText("Loading....");
            baseViewHolder.textView2.setVisibility(View.VISIBLE);
            return;
        }
        baseViewHolder.textView1.setText(item.getWord());
        if (item.getMeaning() == null || item.getMeaning().isEmpty()) {
            baseViewHolder.textView2.setText("Tap to see available details...");
        } else {
            baseViewHolder.textView2.setText(item.getMeaning());
        }
        baseViewHolder.groupView.setTag(Integer.valueOf(i));
        bindItemContent(baseViewHolder, i);
    }

    public void loadNext(DatabaseHelper databaseHelper) {
        // Starts LoadWordsTask with code 1 on a new thread; loadPrevious uses code 0.
        new Thread(new LoadWordsTask(this, databaseHelper, 1)).start();
    }

    protected final void bindToggleIcons(
            int i, WordEntry2 wordEntry2, ImageView imageView, ImageView imageView2) {
        // An id of -1 starts an AsyncTextUpdate thread and leaves both icons as they are.
        // Otherwise a favourite shows only the second icon and any other entry only the first.
        if (wordEntry2.getId() == -1) {
            new Thread(new AsyncTextUpdate(this, wordEntry2, i)).start();
        } else if (wordEntry2.isFavorite()) {
            imageView.setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof EmptyViewHolder2) {
            return;
        }
        boolean z = false;
        try {
            if (this.items.get(i - 1) == null) {
                z = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (z) {
            List list = this.adItems;
            // Ad slots pick an ad by adapter position modulo the ad count, so ads repeat down the
            // list; for example, with 3 ads, position 15 uses ads[0] and position 4 uses ads[1].
            // With no ads, or a null ad entry, the row is collapsed.
            int size = (list == null || list.size() == 0) ? -1 : i % this.adItems.size();
            if (size == -1) {
                hideView(holder);
                return;
            }
            Object obj = this.adItems.get(size);
            if (obj == null) {
                hideView(holder);
                return;
            }
            if (obj instanceof NativeAd) {
                ((AdViewHolder) holder).templateView.setNativeAd((NativeAd) obj);
                return;
            }
            // An ad object of another type leaves the row as it was.
            return;
        }
        bindItem(holder, i);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Ad rows get the ad template only when the first held ad is a NativeAd; otherwise a
        // type-2 request falls through to the exception below.
        if (i == 2 && (this.adItems.get(0) instanceof NativeAd)) {
            return new AdViewHolder(
                    AdapterHelpers.inflate(viewGroup, R.layout.admob_template, viewGroup, false));
        }
        if (i == 0) {
            return createItemHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(getItemLayoutRes(), viewGroup, false),
                    this.itemClickListener,
                    this.itemLongClickListener,
                    this.loadMoreClickListener);
        }
        if (i == -1) {
            View header = AdapterHelpers.inflate(viewGroup, R.layout.view_header_placeholder, viewGroup, false);
            if (this.compactHeader) {
                header.getLayoutParams().height = 0;
            }
            return new EmptyViewHolder2(header);
        }
        throw new RuntimeException(
                NumberFormatter.join(
                        "there is no type that matches the type ",
                        i,
                        " + make sure your using types correctly"));
    }

    public BaseWordAdapter(
            Context context, Handler handler, RecyclerView recyclerView) {
        this(context, handler);
        this.recyclerView = recyclerView;
    }

    public final void updateEmptyView() {
        if (this.emptyView == null) {
            return;
        }
        // Ad placeholders count toward size, so a list holding only nulls still hides the empty
        // view.
        if (this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public void loadPrevious(DatabaseHelper databaseHelper) {
        new Thread(new LoadWordsTask(this, databaseHelper, 0)).start();
    }
}
