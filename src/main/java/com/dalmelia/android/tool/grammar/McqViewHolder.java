/*
 * Holds the views of one question row: the question text plus four nine-slot arrays for option
 * text, icon, row layout and check box. Slot k holds the view whose id ends in k+1, and
 * McqAdapter.onBindViewHolder indexes the arrays by option position. Layouts with fewer options
 * leave the higher slots null, since findViewById returns null for an id the layout lacks. Only
 * slots below the option count may therefore be touched.
 */
package com.dalmelia.android.tool.grammar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.CompoundButton;
import com.tithi.android.kannada.R;

final  class McqViewHolder extends RecyclerView.ViewHolder {
    TextView questionText;

    /**
     * Nine slots, index 0 to 8, give one per possible option.
     */
    TextView[] optionTexts = new TextView[9];
    ImageView[] optionIcons =   new ImageView[9];
    RelativeLayout[] optionLayouts =  new RelativeLayout[9];
   CompoundButton[] optionCheckBoxes =   new CompoundButton[9];

     McqViewHolder(View view) {
        super(view);
        TextView t1 = (TextView) view.findViewById(R.id.question_number);
        this.questionText = (TextView) view.findViewById(R.id.question);
        // Each group sits in its own try, so a failed cast stops the rest of that group but leaves
        // the other groups filled.
        try {
                  optionTexts[0] =   (TextView) view.findViewById(R.id.text_view_option1);
                    optionTexts[1] = (TextView) view.findViewById(R.id.text_view_option2);
                    optionTexts[2] = (TextView) view.findViewById(R.id.text_view_option3);
                    optionTexts[3] = (TextView) view.findViewById(R.id.text_view_option4);
                    optionTexts[4] = (TextView) view.findViewById(R.id.text_view_option5);
                    optionTexts[5] = (TextView) view.findViewById(R.id.text_view_option6);
                    optionTexts[6] = (TextView) view.findViewById(R.id.text_view_option7);
                    optionTexts[7] = (TextView) view.findViewById(R.id.text_view_option8);
                    optionTexts[8] = (TextView) view.findViewById(R.id.text_view_option9);
        } catch (Exception unused) {
        }
        // The adapter shows or hides each icon by its answer rules.
        try {
            optionIcons[0] =  (ImageView) view.findViewById(R.id.icon1);
            optionIcons[1] =   (ImageView) view.findViewById(R.id.icon2);
            optionIcons[2] =  (ImageView) view.findViewById(R.id.icon3);
            optionIcons[3] =  (ImageView) view.findViewById(R.id.icon4);
            optionIcons[4] =   (ImageView) view.findViewById(R.id.icon5);
            optionIcons[5] =  (ImageView) view.findViewById(R.id.icon6);
            optionIcons[6] =   (ImageView) view.findViewById(R.id.icon7);
            optionIcons[7] =  (ImageView) view.findViewById(R.id.icon8);
            optionIcons[8] =   (ImageView) view.findViewById(R.id.icon9);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // On bind, each layout is made visible and tagged with its question and option index.
            this.optionLayouts[0] =   (RelativeLayout) view.findViewById(R.id.mcq_linear1);
            this.optionLayouts[1] =   (RelativeLayout) view.findViewById(R.id.mcq_linear2);
            this.optionLayouts[2] =   (RelativeLayout) view.findViewById(R.id.mcq_linear3);
            this.optionLayouts[3] =   (RelativeLayout) view.findViewById(R.id.mcq_linear4);
            this.optionLayouts[4] =  (RelativeLayout) view.findViewById(R.id.mcq_linear5);
            this.optionLayouts[5] =   (RelativeLayout) view.findViewById(R.id.mcq_linear6);
            this.optionLayouts[6] =   (RelativeLayout) view.findViewById(R.id.mcq_linear7);
            this.optionLayouts[7] =  (RelativeLayout) view.findViewById(R.id.mcq_linear8);
            this.optionLayouts[8] =    (RelativeLayout) view.findViewById(R.id.mcq_linear9);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Check boxes mirror each option's checked state; the adapter's binding only sets
            // them.
            this.optionCheckBoxes[0] =     (CompoundButton) view.findViewById(R.id.cb_option1);
            this.optionCheckBoxes[1] =     (CompoundButton) view.findViewById(R.id.cb_option2);
            this.optionCheckBoxes[2] =     (CompoundButton) view.findViewById(R.id.cb_option3);
            this.optionCheckBoxes[3] =     (CompoundButton) view.findViewById(R.id.cb_option4);
            this.optionCheckBoxes[4] =     (CompoundButton) view.findViewById(R.id.cb_option5);
            this.optionCheckBoxes[5] =     (CompoundButton) view.findViewById(R.id.cb_option6);
            this.optionCheckBoxes[6] =     (CompoundButton) view.findViewById(R.id.cb_option7);
            this.optionCheckBoxes[7] =    (CompoundButton) view.findViewById(R.id.cb_option8);
            this.optionCheckBoxes[8] =      (CompoundButton) view.findViewById(R.id.cb_option9);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
