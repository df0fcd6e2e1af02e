/*
 * Shows a multiple-choice quiz in a RecyclerView. Position 0 is a header placeholder
 * (PlainViewHolder), and each later position shows the MeaningQuiz at one index lower in items.
 * onBindViewHolder fills up to four option slots from the quiz's options, checked states and
 * correct indexes, and decides per option whether its icon shows. recordAnswer stores a selection
 * and rebinds only that row. setShowAnswerHints refreshes every row, while setShowAnswers only
 * changes the flag, so that change appears on the next bind.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

import database.WordDatabase;
import text.NumberFormatter;
import model.AnswerOption;
import model.MeaningQuiz;

public final class McqQuestionAdapter extends RecyclerView.Adapter {
    static com.solrivo.android.main.utility.AppConfig themeSettings;
    public static Context context;
    private WordDatabase callback;

    List<MeaningQuiz> items;
    boolean showAnswers;
    boolean showAnswerHints = true;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof McqViewHolder) {
            McqViewHolder mcqHolder = (McqViewHolder) holder;
            // Position 0 is the header, so the quiz index is one less; for example, adapter
            // position 3 reads items.get(2).
            int actual_pos = position - 1;

            MeaningQuiz question =  items.get(actual_pos);

            // In answer mode the question's answers are filled from the WordDatabase before its
            // options and correct indexes are read below.
            if (showAnswers) {
                DictionaryUtils.fillQuestionAnswers(question, callback);
            }

            List<AnswerOption> answers = question.getOptions();
            int[] correct_indexes = question.getCorrectIndexes();
            boolean isHinted = question.isHinted();


            // Option i goes to slot i of the holder's four fixed slots, so a question must have at
            // most four options.
            for (int i = 0; i < answers.size(); i++) {

                mcqHolder.mcqLayouts[i].setVisibility(View.VISIBLE);

                boolean correct = false;
                // Linear scan: option i is correct when its index appears anywhere in
                // correct_indexes.
                for (int index : correct_indexes) {
                    if (index == i) {
                        correct = true;
                        break;
                    }
                }


                boolean checked = (answers.get(i)).isChecked();
                mcqHolder.mcqOptionTexts[i].setText((answers.get(i)).getText() + "");
                mcqHolder.mcqCheckBoxes[i].setChecked(checked);
                // The tag holds the quiz index and the option index; for example, "2:1" is the
                // second option of Q3, which sits at adapter position 3.
                mcqHolder.mcqLayouts[i].setTag(actual_pos + ":" + i);


                // In answer mode every correct option gets its icon. Otherwise a correct option
                // gets it only when hints are on and the option is checked or the question is
                // hinted. A wrong option never shows the icon.
                if (showAnswers && correct) {
                    mcqHolder.mcqIcons[i].setVisibility(View.VISIBLE);
                } else if (correct && checked && showAnswerHints)
                    mcqHolder.mcqIcons[i].setVisibility(View.VISIBLE);
                else if (correct && isHinted && showAnswerHints)
                    mcqHolder.mcqIcons[i].setVisibility(View.VISIBLE);
                else
                    mcqHolder.mcqIcons[i].setVisibility(View.GONE);


            }
            // Hide the slots left over, because a recycled holder may still show options from a
            // question that had more.
            for (int i = answers.size(); i < 4; i++) {
                mcqHolder.mcqLayouts[i].setVisibility(View.GONE);
            }

            // Numbers are 1-based: the quiz at items index 0 is shown as Q1.
            mcqHolder.questionText.setText("Q" + (actual_pos + 1) + ". " + question.getQuestion() + "");
        } else {
            boolean isHeader = holder instanceof PlainViewHolder;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, final int viewType) {


        // The view types match getItemViewType: 0 for the header at position 0 and 1 for every
        // question row. Any other value throws.
        if (viewType == 1) {
            View item_view = AdapterHelpers.inflate(parent, R.layout.mcq_item, parent, false);
            return new McqViewHolder(item_view);
        } else if (viewType == 0) {
            View item_view = AdapterHelpers.inflate(parent, R.layout.view_header_placeholder,parent,false);
            	 return new PlainViewHolder(item_view);

        } else {
            throw new RuntimeException(NumberFormatter.concat("there is no type that matches the type ",viewType , " + make sure your using types correctly"));
        }


    }

    public McqQuestionAdapter(Context context, WordDatabase callback) {
        this.context = context;
        this.callback = callback;
        this.themeSettings = com.solrivo.android.main.utility.AppConfig.getInstance(context);
        items=new ArrayList<>();
        // Replaces the field's initial true with the result of l_2.q called with "a8" and true;
        // setShowAnswerHints can change it later.
        showAnswerHints = com.google.android.gms.internal.consent_sdk.l_2.q(context,"a8",true);
    }
    /**
     * Every row is refreshed, since the icon rule for each question depends on this flag.
     */
    public final void setShowAnswerHints(boolean show) {
        this.showAnswerHints = show;
        notifyDataSetChanged();
    }

    /**
     * Unlike setShowAnswerHints, this sets no refresh, so rows change only when they are next
     * bound.
     */
    public final void setShowAnswers(boolean showAnswers) {
        this.showAnswers = showAnswers;
    }

    public final boolean getShowAnswers() {
        return showAnswers;
    }

    public final List getItems() {
        return items;
    }

    public final boolean isHinted(int position) {
        return  items.get(position).isHinted();
    }

    /**
     * position is an index into items, not an adapter position.
     */
    public final void recordAnswer(int position, int option) {
        MeaningQuiz question = items.get(position);
        question.selectOption(option);
        // With hints on, a hinted question has its answers filled at once, from a database opened
        // here rather than from the constructor's callback.
        if (showAnswerHints && isHinted(position)) {
            DictionaryUtils.fillQuestionAnswers(question, DictionaryUtils.openDatabase(context));
        }
        // Adds one to turn the quiz index into the adapter position after the header.
        notifyItemChanged(position + 1);

    }
    /**
     * Keeps the caller's list itself, not a copy, so later changes by either side are shared.
     */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header; with null items only the header is counted.
        return items != null ? (1 + this.items.size()) : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) return 0; else return 1;
    }

    /**
     * Clears the list in place, so a list handed to setItems is emptied for its owner too.
     */
    public final void clearItems() {

        if (items != null) {
            items.clear();

        }
        notifyDataSetChanged();
    }

}
