package adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import com.tithi.android.kannada.R;

import java.util.List;

import model.WordEntry2;

public final class VoiceSearchAdapter extends g0_2 {
    List items = null;
    int itemLayout = R.layout.voice_search_item;

    @Override
    public final int f() {
        List list = items;

        return list == null ? 0 : list.size();
    }

    @Override
    public final void q(f1_2 holder, int i) {
        WordHolder wordHolder = (WordHolder) holder;

        // Concatenating with "" turns a null word or point into the text "null" instead of
        // throwing.
        String str = "" + ((WordEntry2) items.get(i)).getWord();
        String str2 = "" + ((WordEntry2) items.get(i)).getPoint();

        wordHolder.c.setTag(Integer.valueOf(i));
        wordHolder.word.setText(str);
        wordHolder.point.setText(str2);
    }

    @Override
    public final f1_2 s(RecyclerView parent, int viewType) {
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    /**
     * Replaces the list reference and refreshes every row; null shows an empty list.
     */
    public final void setItems(List list) {
        items = list;

        h();
    }
}
