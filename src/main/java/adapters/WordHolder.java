/*
 * Holds the word and point text views of one voice-search row, found once for VoiceSearchAdapter
 * to fill.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

final class WordHolder extends RecyclerView.ViewHolder {
    TextView word;
    TextView point;

    WordHolder(View itemView) {
        super(itemView);
        word = itemView.findViewById(R.id.word);
        point = itemView.findViewById(R.id.point);
    }
}
