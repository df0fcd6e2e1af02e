/*
 * Lists multiple-choice questions in a RecyclerView beneath one header slot at position 0. Each
 * later position p shows QuestionSet p-1, and its option count picks one of the layouts mcq_item_2
 * to mcq_item_9, which McqViewHolder reads into arrays indexed by option. GrammarTaskRunnable
 * replaces and refreshes the items, and PracticeTestFragment.reloadQuestions clears them and
 * resets showAnswers.
 */
package com.dalmelia.android.tool.grammar;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

import mcq.QuestionOption;
import mcq.QuestionSet;

public final class McqAdapter extends RecyclerView.Adapter {
    /**
     * When true, the icon of every answer option is shown, whatever the attempt state or the
     * showCorrect setting.
     */
    boolean showAnswers;
    boolean showCorrect = true;
    List items;

    public McqAdapter( FragmentActivity activity) {
        int cyan = activity.getResources().getColor(R.color.omron_blue);
        this.items = new ArrayList();
        // l_2.q with "a8" and true sets showCorrect, which gates the icons until answers are
        // revealed.
        this.showCorrect = com.google.android.gms.internal.consent_sdk.l_2.q(activity, "a8", true);
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof McqViewHolder) {
            McqViewHolder holder2 = (McqViewHolder) holder;
            // position 0 is the header placeholder
            int   position = i - 1;
            QuestionSet set = (QuestionSet) items.get(position);
            List dataList = set.getOptions();
             int answers[] = set.getAnswers();


            boolean isAttempt = set.isAttempted();
            for (int i_2 = 0; i_2 < dataList.size(); i_2++) {
                // isSelect marks whether this option's index appears in the answer array, while
                // correct comes from the option's own checked state.
                boolean isSelect =   false;
                for (int i_3 = 0; i_3 < answers.length; i_3++) {
                    if (answers[i_3] == i_2) {
                          isSelect =true;
                    }
                }
                boolean correct = ((QuestionOption)  dataList.get(i_2)).isChecked();
                holder2.optionLayouts[i_2].setVisibility( View.VISIBLE);
                holder2.optionTexts[i_2].setText( "" + ((QuestionOption)  dataList.get(i_2)).getText());

                holder2.optionCheckBoxes[i_2].setChecked(correct);
                // The tag joins question index and option index, so the second option of question
                // 4 gets "3:1".
                holder2.optionLayouts[i_2].setTag(position + ":" + i_2);
                // An answer option's icon shows if answers are revealed, or if showCorrect is on
                // and the option is checked or the question attempted; every other option hides
                // its icon. With answers {2}, and option 2 unchecked, not attempted and
                // showAnswers false, the icon is GONE.
                if (this.showAnswers && isSelect) {
                     holder2.optionIcons[i_2].setVisibility( View.VISIBLE);
                } else if (isSelect && correct && this.showCorrect) {
                  holder2.optionIcons[i_2].setVisibility( View.VISIBLE);
                } else if (isSelect && isAttempt && this.showCorrect) {
                    holder2.optionIcons[i_2].setVisibility( View.VISIBLE);
                } else {
                  holder2.optionIcons[i_2].setVisibility( View.GONE);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Q");
            // Numbering is one-based on the data index, so items.get(0) reads "Q1. ".
            sb.append(position + 1);
            sb.append(". ");
            sb.append(set.getQuestion());
            holder2.questionText.setText(  sb.toString());
        } else {
            // The header placeholder gets no binding.
            boolean z = holder instanceof PlaceholderViewHolder;
        }
    }

    @Override
    public final  RecyclerView.ViewHolder onCreateViewHolder( android.view.ViewGroup parent, int type) {
        // Types 2 to 9 come from getItemViewType's option counts and 0 is the header; any other
        // type throws.
        if (type == 9) {
            View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_9_item, parent, false);
            return new McqViewHolder( view);
        } else if (type == 8) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_8_item, parent, false);
            return new McqViewHolder( view2);
        } else if (type == 7) {
            View view3 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_7_item, parent, false);
            return new McqViewHolder( view3);
        } else if (type == 6) {
            View view4 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_6_item, parent, false);
            return new McqViewHolder( view4);
        } else if (type == 5) {
            View view5 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_5_item, parent, false);
            return new McqViewHolder( view5);
        } else if (type == 4) {
            View view6 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_4_item, parent, false);
            return new McqViewHolder( view6);
        } else if (type == 3) {
            View view7 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_3_item, parent, false);
            return new McqViewHolder( view7);
        } else if (type == 2) {
            View view8 = LayoutInflater.from(parent.getContext()).inflate( R.layout.mcq_item_2_item, parent, false);
            return new McqViewHolder( view8);
        } else if (type == 0) {
            return new PlaceholderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate( R.layout.view_header_placeholder, parent, false));
        }
            throw new RuntimeException(
                    "there is no type that matches the type " + type + " + make sure your using types correctly");

    }

    @Override
    public final  int getItemCount() {
        List  list = items;
        if (list != null) {
            // One extra row is added for the header, so an empty list still gives 1.
            return 1 + list.size();
        }
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {

        if (position == 0)
            return 0;
        else {
            QuestionSet set = (QuestionSet) items.get((position) - 1);
            List c = set.getOptions();
            List dataList = c;

            // Counts 2 to 8 map to the same type number; any other count, including 0, 1 or more
            // than 8, uses the nine-option layout.
            switch (  dataList.size()) {
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                default:
                    return 9;
            }
        }

    }
}
