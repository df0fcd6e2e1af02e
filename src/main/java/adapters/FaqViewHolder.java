/*
 * Keeps the question and answer TextViews of one inflated FAQ row, so FaqAdapter fills them
 * without looking them up again.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class FaqViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    TextView answerView;
    TextView questionView;

    public FaqViewHolder(View view) {
        super(view);
        questionView = (TextView) view.findViewById(R.id.question);
        answerView = (TextView) view.findViewById(R.id.answer);
    }
}
