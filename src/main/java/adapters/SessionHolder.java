/*
 * Looks up the title, count, date, delete and current-check views of a session row once at
 * creation. ScoreAdapter's session mode fills them and tags them with the row position on every
 * bind.
 */
package adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

/** ViewHolder for a saved session row. */
public final class SessionHolder extends RecyclerView.ViewHolder {


    TextView count;
    TextView date;
    View deleteButton;
    /**
     * Typed as CompoundButton so setChecked works for any checkable widget in the layout.
     */
    CompoundButton currentCheck;
    TextView title;

    public SessionHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.title);
        this.count = (TextView) view.findViewById(R.id.count);
        this.deleteButton = view.findViewById(R.id.delete);
        this.date = (TextView) view.findViewById(R.id.date);
        this.currentCheck = (CompoundButton) view.findViewById(R.id.current);
    }
}
