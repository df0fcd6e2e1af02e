/*
 * Builds one item of a circular menu by inflating the circular_menu_item layout into itself, then
 * filling its title text, icon image and a background drawable chosen by the item's position.
 */
package menu.circular;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class CircularMenuItemView extends RelativeLayout {
    public int iconRes;
    /**
     * Nine entries cover positions 0 to 8; position 8 reuses background1, and any other position
     * throws ArrayIndexOutOfBoundsException in the constructor.
     */
    int[] menuBackgrounds = {R.drawable.menu_background1, R.drawable.menu_background2, R.drawable.menu_background3, R.drawable.menu_background4, R.drawable.menu_background5, R.drawable.menu_background6, R.drawable.menu_background7, R.drawable.menu_background8, R.drawable.menu_background1};
    private int position;
    public String title;

    public CircularMenuItemView(Context context, int iconRes, int position, String title) {
        super(context);
        this.iconRes = iconRes;
        this.title = title;
        this.position = position;
        // Inflating with this view as root must come before the findViewById calls, which look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.circular_menu_item, this);
        ((TextView) findViewById(R.id.item_title)).setText(this.title);
        ((ImageView) findViewById(R.id.item_image)).setImageResource(this.iconRes);
        findViewById(R.id.item_background).setBackground(getResources().getDrawable(this.menuBackgrounds[this.position]));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
