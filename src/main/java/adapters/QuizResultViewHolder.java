/*
 * Holds a quiz result row. The row combines a header part (title, circle text, score, circular
 * image, and the done, exam and new labels) with a question and four option slots. The constructor
 * only finds each view by id and sets its text size in pixels from the given AppConfig; no data is
 * bound here.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class QuizResultViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    TextView circleText, doneText, examText, newText;
    TextView scoreText;

    ImageView circularImage;

    TextView questionText;
    TextView optionTexts[];
    View iconViews[];
    CompoundButton checkBoxes[];

    public QuizResultViewHolder(View convertView, AppConfig config) {
        super(convertView);
        titleText =  convertView.findViewById(R.id.title);
        circleText =  convertView.findViewById(R.id.circle);
        scoreText =  convertView.findViewById(R.id.score);
        circularImage =  convertView.findViewById(R.id.circular_image);

        checkBoxes = new CompoundButton[4];
        iconViews = new View[4];
        optionTexts = new TextView[4];

         // Parallel id arrays: entry i of icons, checkboxes and texts belongs to option i+1, so
         // the loop fills the three view arrays in step.
         int[]	icons = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4};
         int[]   checkboxes = {R.id.cb_option1, R.id.cb_option2, R.id.cb_option3, R.id.cb_option4};
         int[]   texts = {R.id.text_view_option1, R.id.text_view_option2, R.id.text_view_option3, R.id.text_view_option4};

        for(int i=0;i<4;i++) {
            iconViews[i] = convertView.findViewById(icons [i]);
            checkBoxes[i] = convertView.findViewById(checkboxes [i]);
            optionTexts[i] = convertView.findViewById(texts [i]);
            optionTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.homeMeaningTextSize);
        }

        questionText =  convertView.findViewById(R.id.question);
        doneText =  convertView.findViewById(R.id.id_done);
        examText =  convertView.findViewById(R.id.id_exam);
        newText =  convertView.findViewById(R.id.id_new);

        // COMPLEX_UNIT_PX makes the AppConfig values raw pixels. The three status labels share
        // homeSettingTextSize.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.homeTitleTextSize);
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.homeWordTextSize);

        circleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.circleTextSize);

        newText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.homeSettingTextSize);
        examText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.homeSettingTextSize);
        doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.homeSettingTextSize);

    }
}
