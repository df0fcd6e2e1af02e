package adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.f1_2;

import com.tithi.android.kannada.R;

/** ViewHolder for a saved session row. */
public final class SessionHolder extends f1_2 {


    TextView count;
    TextView date;
    View deleteButton;
    CompoundButton currentCheck;
    TextView title;

    /**
     * The adapter gives currentCheck and deleteButton the row position as their tag. No listeners
     * are set here.
     */
    public SessionHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.title);
        this.count = (TextView) view.findViewById(R.id.count);
        this.deleteButton = view.findViewById(R.id.delete);
        this.date = (TextView) view.findViewById(R.id.date);
        this.currentCheck = (CompoundButton) view.findViewById(R.id.current);
    }
}
