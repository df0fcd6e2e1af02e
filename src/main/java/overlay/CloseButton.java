/*
 * Builds a frame holding one menu icon plus a layout-params object that pins it to the
 * bottom-right of a RelativeLayout parent. The caller adds the button with layoutParams, and a tap
 * hands off to AdOverlayHelper.showOverlay.
 */
package overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tithi.android.kannada.R;

import app.overlay.AdOverlayHelper;

/**
 * The small round-menu handle in the bottom-right corner while the menu is closed; a tap opens
 * the menu again.
 */
public class CloseButton extends FrameLayout {

    /**
     * Public so the parent can add this button with these rules; the constructor does not apply
     * them to the view itself.
     */
    public final RelativeLayout.LayoutParams layoutParams;

    public CloseButton(Context context) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_center_menu_right);
        addView(icon);
        // Sized to the icon, so the button takes only the icon's space in the corner.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOverlayHelper.showOverlay();
            }
        });
    }
}
