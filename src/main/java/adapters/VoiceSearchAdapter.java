/*
 * Shows WordEntry2 results, each as its word and point in a WordHolder row, taken from the list
 * handed in through setItems.
 */
package adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

import java.util.List;

import model.WordEntry2;

public final class VoiceSearchAdapter extends RecyclerView.Adapter {
    List items = null;
    int itemLayout = R.layout.voice_search_item;

    @Override
    public final int getItemCount() {
        List list = items;

        // Until setItems is called, the list is null and no rows show.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WordHolder wordHolder = (WordHolder) holder;

        // Joining with "" turns any value into text, null included, so point need not be a String.
        String str = "" + ((WordEntry2) items.get(i)).getWord();
        String str2 = "" + ((WordEntry2) items.get(i)).getPoint();

        // The row's tag is its position.
        wordHolder.itemView.setTag(Integer.valueOf(i));
        wordHolder.word.setText(str);
        wordHolder.point.setText(str2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    public final void setItems(List list) {
        // Keeps the given list itself, and each call rebinds every row.
        items = list;

        notifyDataSetChanged();
    }
}
