package adapters;

import android.view.View;

import androidx.recyclerview.widget.f1_2;

/**
 * Holder with no cached views. The row shows its layout exactly as inflated.
 */
final class EmptyViewHolder2 extends f1_2 {
    public EmptyViewHolder2(View convertView) {
        super(convertView);

    }
}
