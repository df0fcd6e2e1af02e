package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.f1_2;

import com.tithi.android.kannada.R;

/**
 * Caches the word and point text views of one row.
 */
final class WordHolder extends f1_2 {
    TextView word;
    TextView point;

    WordHolder(View itemView) {
        super(itemView);
        word = itemView.findViewById(R.id.word);
        point = itemView.findViewById(R.id.point);
    }
}
