/*
 * Builds each swatch in code as a bare square View. On bind, each swatch gets a new oval drawable
 * in colorIds[position], the shared click listener, and its position as a String tag. The listener
 * therefore has to parse the tag to learn the theme, which is the index into colorIds.
 */
package theme;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of round colour swatches, one per theme. Each swatch's tag is its theme index (as text) for
 * the click listener.
 */
public final class ThemeTabSmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int[] colorIds;
    private View.OnClickListener clickListener;

    public ThemeTabSmallAdapter(Context context, int[] colorIds) {
        this.context = context;
        this.colorIds = colorIds;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
        // Rebinds every swatch so that views already on screen pick up the new listener, which is
        // set in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        // The margin is a fifth of the side: at density 2 the side is 80 px, with 16 px on each
        // edge.
        int margin = size / 5;
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(context.getResources().getColor(colorIds[position]));
        holder.itemView.setBackground(circle);
        holder.itemView.setTag(String.valueOf(position));
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return colorIds.length;
    }
}
