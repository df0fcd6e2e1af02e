/*
 * Shows FAQ rows built from two parallel arrays, pairing questions[i] with answers[i]. The row
 * count is capped at the shorter array, so binding never reads past either one.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class FaqAdapter extends RecyclerView.Adapter {

    String answers[];
    String questions[];

    public FaqAdapter(String as[], String as1[]) {
        questions = as;
        answers = as1;
    }

    // Binds one question and its answer to the row
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        holder.questionView.setText(questions[i]);
        holder.answerView.setText(answers[i]);
    }

    // Inflates a FAQ row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerview, int i) {
        View view = AdapterHelpers.inflate(recyclerview, R.layout.faq_item, recyclerview, false);
        return new FaqViewHolder(view);
    }

    // Number of rows: only complete question/answer pairs
    @Override
    public final int getItemCount() {
        String as[] = questions;
        // For example, 5 questions and 4 answers give 4 rows; either array being null gives 0.
        if (as != null && answers != null)
            return Math.min(questions.length, answers.length);
        else
            return 0;
    }
}
