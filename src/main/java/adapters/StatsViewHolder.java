/*
 * Looks up the inner container and seven text views of a stats row once per holder, so binding
 * code in the package reads them from package-private fields without further lookups.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class StatsViewHolder extends RecyclerView.ViewHolder {
	View inner;
	TextView point;
	TextView level;
	TextView word;
	TextView status;
	TextView duration;
	TextView date;
	TextView name;
	
	public StatsViewHolder(View view) {
		super(view);
			// A view missing from the row layout leaves its field null.
			inner = view.findViewById(R.id.inner);
			point = (TextView) view.findViewById(R.id.point);
			level = (TextView) view.findViewById(R.id.level);
			word = (TextView) view.findViewById(R.id.word);
			status = (TextView) view.findViewById(R.id.status);
			duration = (TextView) view.findViewById(R.id.duration);
			date = (TextView) view.findViewById(R.id.date);
			name = (TextView) view.findViewById(R.id.name);
		}
}
