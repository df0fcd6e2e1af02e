/*
 * Holds one quiz question row. The constructor collects the question texts and four parallel
 * arrays of option views (layouts, icons, check boxes and texts), with index 0 to 3 standing for
 * options 1 to 4; McqQuestionAdapter fills the slots by that index. Text sizes come from
 * McqQuestionAdapter's static themeSettings, so an McqQuestionAdapter must have been constructed
 * before any holder is created.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.CompoundButton;
import com.tithi.android.kannada.R;

final class McqViewHolder extends RecyclerView.ViewHolder {
    TextView questionNumberText;
    TextView questionText;
    TextView mcqOptionTexts[];
    ImageView mcqIcons[];
    RelativeLayout mcqLayouts[];
    CompoundButton mcqCheckBoxes[];

    McqViewHolder(View convertView) {
        super(convertView);
        // Four slots are fixed here; the adapter hides any slot past a question's option count.
        mcqLayouts = new RelativeLayout[4];
        mcqIcons = new ImageView[4];
        mcqCheckBoxes = new CompoundButton[4];
        mcqOptionTexts = new TextView[4];

        questionNumberText = convertView.findViewById(R.id.question_number);
        questionText = convertView.findViewById(R.id.question);
        mcqOptionTexts[0] = convertView.findViewById(R.id.text_view_option1);
        mcqOptionTexts[1] = convertView.findViewById(R.id.text_view_option2);
        mcqOptionTexts[2] = convertView.findViewById(R.id.text_view_option3);
        mcqOptionTexts[3] = convertView.findViewById(R.id.text_view_option4);

        mcqIcons[0] = convertView.findViewById(R.id.icon1);
        mcqIcons[1] = convertView.findViewById(R.id.icon2);
        mcqIcons[2] = convertView.findViewById(R.id.icon3);
        mcqIcons[3] = convertView.findViewById(R.id.icon4);

        mcqLayouts[0] = convertView.findViewById(R.id.mcq_linear1);
        mcqLayouts[1] = convertView.findViewById(R.id.mcq_linear2);
        mcqLayouts[2] = convertView.findViewById(R.id.mcq_linear3);
        mcqLayouts[3] = convertView.findViewById(R.id.mcq_linear4);

        mcqCheckBoxes[0] = convertView.findViewById(R.id.cb_option1);
        mcqCheckBoxes[1] = convertView.findViewById(R.id.cb_option2);
        mcqCheckBoxes[2] = convertView.findViewById(R.id.cb_option3);
        mcqCheckBoxes[3] = convertView.findViewById(R.id.cb_option4);

        // All sizes are in pixels from the shared AppConfig. Option texts use shareItemTextSize,
        // while the number and question texts use searchExampleEnglishTextSize.
        for (int i = 0; i < mcqOptionTexts.length; i++) {
            mcqOptionTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,McqQuestionAdapter.themeSettings.shareItemTextSize);
        }
        questionNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX,McqQuestionAdapter.themeSettings.searchExampleEnglishTextSize);
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,McqQuestionAdapter.themeSettings.searchExampleEnglishTextSize);

    }
}
