/*
 * Lists word-of-the-day reminder times as AlarmTime rows, each with an enabled checkbox. Add,
 * update and remove all re-sort the list with AlarmTimeComparator, save it through
 * DictionaryUtils.saveReminderTimes and reschedule the alarm before redrawing; toggle does the
 * same steps but redraws only row i. selectedWord keeps the last added or edited time, so that
 * row's time is drawn in the highlight color.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.Collections;
import java.util.List;

import comparator.AlarmTimeComparator;
import model.AlarmTime;

public final class WordOfDayAdapter extends RecyclerView.Adapter {

    Context context;
    int defaultColor;
    private List items;
    int selectedColor;
    /**
     * Starts as "-1", which matches no stored time until addItem or updateItem sets it.
     */
    String selectedWord;
    AppConfig settings;

    public WordOfDayAdapter(FragmentActivity fragmentactivity, List list) {
        selectedWord = "-1";
        items = list;
        context = fragmentactivity;
        settings = AppConfig.getInstance(fragmentactivity);
        // The highlight color depends on the theme: indigo when the theme isn't dark, yellow when
        // it is.
        if (DictionaryUtils.isNotDarkTheme(fragmentactivity))
            selectedColor = fragmentactivity.getResources().getColor(R.color.indigo_A700);
        else
            selectedColor = fragmentactivity.getResources().getColor(R.color.yellow_600);

        defaultColor = fragmentactivity.getResources().getColor(DictionaryUtils.getThemeColor(fragmentactivity, 1));
    }

    /**
     * Sorting runs before saving, so the saved order and the row positions agree.
     */
    private void sortAndSave() {
        Collections.sort(items, new AlarmTimeComparator());
        DictionaryUtils.saveReminderTimes(context, items);
        DictionaryUtils.updateWordOfTheDayAlarm(context);
        notifyDataSetChanged();
    }

    // Binds one reminder time to its row
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WordOfDayViewHolder holder = (WordOfDayViewHolder) viewHolder;
        AlarmTime alarmtime = (AlarmTime) items.get(i);
        // Times are stored as 24-hour "HH:mm" and shown as 12-hour with a marker, e.g. "18:30" is
        // shown as "06:30 PM".
        holder.timeView.setText(DictionaryUtils.reformatDate(alarmtime.getTime(), "HH:mm", "hh:mm aa"));
        holder.checkBox.setChecked(alarmtime.isEnabled());
        // Each clickable view is tagged with its row index, so a click handler reading the tag
        // knows which item to change.
        holder.checkboxLayout.setTag(Integer.valueOf(i));
        holder.timeView.setTag(Integer.valueOf(i));
        holder.deleteIcon.setTag(Integer.valueOf(i));
        if (selectedWord.equals(alarmtime.getTime()))
            holder.timeView.setTextColor(selectedColor);
        else
            holder.timeView.setTextColor(defaultColor);
    }

    // Inflates a reminder row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerview, int i) {
        View view = AdapterHelpers.inflate(recyclerview, R.layout.word_of_day_setting_item, recyclerview, false);
        return new WordOfDayViewHolder(this, view);
    }

    public final void addItem(String s) {
        items.add(new AlarmTime(s, true));
        selectedWord = s;
        sortAndSave();
    }

    public final void toggleItem(int i) {
        ((AlarmTime) items.get(i)).setEnabled(!((AlarmTime) items.get(i)).isEnabled());
        Collections.sort(items, new AlarmTimeComparator());
        DictionaryUtils.saveReminderTimes(context, items);
        DictionaryUtils.updateWordOfTheDayAlarm(context);
        notifyItemChanged(i);
    }

    /**
     * Times are compared as exact strings; addItem itself doesn't check for duplicates.
     */
    public final boolean containsWord(String s) {
        int i = items.size();
        for (int j = 0; j < i; j++)
            if (((AlarmTime) items.get(j)).getTime().equals(s))
                return true;

        return false;
    }

    public final void updateItem(int i, String s) {
        ((AlarmTime) items.get(i)).setTime(s);
        selectedWord = s;
        sortAndSave();
    }

    /**
     * The index refers to the current sorted order shown in the list.
     */
    public final void removeItem(int i) {
        items.remove(i);
        sortAndSave();
    }

    @Override
    public final int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }
}
