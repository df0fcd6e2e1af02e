/*
 * Backs three kinds of simple list with one adapter. The type fixed at construction chooses, for
 * every row, the layout, the holder class and the item class it casts to. Type 0 shows
 * LanguageInfo native and target names. Type 1 shows HistoryEntry words with their history,
 * favourite and log-view counts, and any other type shows LanguageItem names with a
 * position-tagged delete button. clearExpired and updateItem cast entries to HistoryEntry, so they
 * suit type 1, which is what the no-argument constructor builds with an empty list.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

import model.HistoryEntry;
import model.LanguageInfo;
import model.LanguageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryAdapter3 extends RecyclerView.Adapter {
    public final int type;
    /**
     * Held by reference: the list passed to setItems or the constructor is used and changed in
     * place.
     */
    private List items;

    public final void clearExpired() {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            // Drops each entry whose timestamp is more than 10000 ms behind the current clock; for
            // example, one stamped 12 seconds ago goes and one from 9 seconds ago stays. The whole
            // list is redrawn afterwards even if nothing was removed.
            if (System.currentTimeMillis() - ((HistoryEntry) it.next()).getTimestamp() > 10000) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    public final void setItems(ArrayList list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public final void removeItem(HistoryEntry historyEntry) {
        // The index is taken before removal so the notification names the row's old position.
        int indexOf = this.items.indexOf(historyEntry);
        this.items.remove(historyEntry);
        notifyItemRemoved(indexOf);
    }

    public final void updateItem(HistoryEntry historyEntry) {
        // Matches by equals, then copies the three counts from the argument and stamps the stored
        // entry with the current time rather than the argument's timestamp. An entry not in the
        // list gives index -1, and get throws.
        int indexOf = this.items.indexOf(historyEntry);
        ((HistoryEntry) this.items.get(indexOf)).setTimestamp(System.currentTimeMillis());
        ((HistoryEntry) this.items.get(indexOf)).setLogCount(historyEntry.getLogCount());
        ((HistoryEntry) this.items.get(indexOf)).setHistoryCount(historyEntry.getHistoryCount());
        ((HistoryEntry) this.items.get(indexOf)).setFavoriteCount(historyEntry.getFavoriteCount());
        notifyItemChanged(indexOf);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Every type counts one row per list entry.
        switch (this.type) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.type) {
            case 0:
                LanguageHolder languageHolder = (LanguageHolder) holder;
                LanguageInfo languageInfo = (LanguageInfo) this.items.get(i);
                languageHolder.nativeLanguageView.setText(languageInfo.getNativeName());
                languageHolder.targetLanguageView.setText(languageInfo.getTargetName());
                return;
            case 1:
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
                HistoryEntry historyEntry = (HistoryEntry) this.items.get(i);
                deviceViewHolder.deviceName.setText(historyEntry.getWord());
                deviceViewHolder.descriptionText.setText("History: " + historyEntry.getHistoryCount() + ", Favorite: " + historyEntry.getFavoriteCount() + ", Log View: " + historyEntry.getLogCount());
                return;
            default:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                LanguageItem languageItem = (LanguageItem) this.items.get(i);
                languageViewHolder.nativeName.setText(languageItem.getName());
                // The delete button is tagged with the row position, the same index
                // getLanguageItem takes.
                languageViewHolder.deleteButton.setTag(Integer.valueOf(i));
                return;
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                return new LanguageHolder(AdapterHelpers.inflate(viewGroup, R.layout.conversation_item, viewGroup, false));
            case 1:
                return new DeviceViewHolder(
                        AdapterHelpers.inflate(
                                viewGroup,
                                R.layout.device_item,
                                viewGroup,
                                false));
            default:
                return new LanguageViewHolder(AdapterHelpers.inflate(viewGroup, R.layout.language_deletion_item, viewGroup, false));
        }
    }

    public final void addItem(HistoryEntry historyEntry) {
        // New entries go to the top, at position 0.
        this.items.add(0, historyEntry);
        notifyItemInserted(0);
    }

    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public HistoryAdapter3() {
        this.type = 1;
        this.items = new ArrayList();
    }

    public HistoryAdapter3(int i, List list) {
        this.type = i;
        this.items = list;
    }

    public final boolean containsItem(HistoryEntry historyEntry) {
        return this.items.contains(historyEntry);
    }

    public final HistoryEntry getHistoryItem(int i) {
        return (HistoryEntry) this.items.get(i);
    }

    public final LanguageItem getLanguageItem(int i) {
        return (LanguageItem) this.items.get(i);
    }
}
