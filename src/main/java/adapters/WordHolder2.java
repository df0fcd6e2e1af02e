/*
 * Looks up the four text views of a word row and attaches the click and long-click listeners
 * passed in.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

final class WordHolder2 extends RecyclerView.ViewHolder {


    TextView word;
     TextView meaning;
     TextView details;
     TextView englishMeaning;

    WordHolder2(View view, View.OnClickListener clickListener, View.OnLongClickListener longListener) {
        super(view);
        // The listeners are fixed when the holder is created, so WordListAdapter2 must have its
        // listeners set before any rows are created.
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longListener);
        this.word = (TextView) view.findViewById(R.id.word);
        this.englishMeaning = (TextView) view.findViewById(R.id.eng_meaning);
        this.meaning = (TextView) view.findViewById(R.id.meaning);
        this.details = (TextView) view.findViewById(R.id.details);
    }
}
