package app.dictionary;

import android.view.View;
import android.widget.ImageView;

import com.tithi.android.kannada.R;

/**
 * A history-style list tab whose own screen parts are reached through initViews: the
 * quick-return panel (headerView), its first icon (iconView) and the hint line under the list
 * (hintView).
 */
public abstract class BaseTabFragment extends HistoryFragment {
    View headerView;
    ImageView iconView;
    View hintView;

    /** Looks up the tab's parts once its view exists. */
    protected final void initViews() {
        headerView = this.footerView;
        if (headerView != null) {
            iconView = (ImageView) headerView.findViewById(R.id.icon_1);
        }
        hintView = this.rootView.findViewById(R.id.copy_text);
    }
}
