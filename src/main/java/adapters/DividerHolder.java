package adapters;

import android.view.View;

import androidx.recyclerview.widget.f1_2;

/**
 * Row with no bound fields; binding changes nothing.
 */
final class DividerHolder extends f1_2 {
    public DividerHolder(View view) {
        super(view);
    }
}
