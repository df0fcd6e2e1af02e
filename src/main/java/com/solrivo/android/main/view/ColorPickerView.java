/*
 * Edits one colour held as hue, saturation and value in the hsv array, which onDraw paints and
 * onTouchEvent changes. getColor turns that array back into an ARGB int, keeping the alpha of the
 * starting colour. The view's height is split into a square above, a gap half a bar tall, and a
 * hue bar taking the bottom sixth. show() builds a dialog around a new picker and reports a result
 * only when OK is pressed.
 */
package com.solrivo.android.main.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tithi.android.kannada.R;

import listeners.ActivityValueListener;

/**
 * Colour picker: a saturation/brightness square for the current hue above a hue bar. show() puts
 * it in a dialog whose OK hands the colour to the listener.
 */
public class ColorPickerView extends View {

    /**
     * Hue in degrees within [0, 360), then saturation and value within [0, 1]; besides alpha, this
     * is the only colour state.
     */
    private final float[] hsv = new float[3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 0xFF;

    public ColorPickerView(Context context, int color) {
        super(context);
        Color.colorToHSV(color, hsv);
        // A fully transparent start colour is taken as opaque, so a zero-alpha input never comes
        // back as an invisible colour.
        alpha = Color.alpha(color) == 0 ? 0xFF : Color.alpha(color);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3f);
        marker.setColor(Color.WHITE);
        // 260dp, which show() also uses as the picker's fixed height inside its frame.
        setMinimumHeight((int) (getResources().getDisplayMetrics().density * 260));
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private float barHeight() {
        return getHeight() / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a height of 600, the bar is 100 tall and the square 450 tall, and rows 450 to 500
        // stay empty as a gap.
        float w = getWidth(), squareH = getHeight() - barHeight() * 1.5f;
        int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        // White to the pure hue from left to right gives saturation along x; the
        // transparent-to-black overlay below darkens downward, giving value along y.
        paint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE, pure, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, squareH, paint);
        paint.setShader(new LinearGradient(0, 0, 0, squareH, 0x00000000, 0xFF000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, squareH, paint);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops at 0, 60 … 300 and 360 mod 360 = 0, so the bar starts and ends on red
            // and covers the hue circle evenly.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        float barTop = getHeight() - barHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, barTop, w, getHeight(), paint);
        paint.setShader(null);
        // The marker's position inverts the touch mapping: saturation runs along x, and value
        // rises upward.
        canvas.drawCircle(hsv[1] * w, (1f - hsv[2]) * squareH, 12f, marker);
        float hx = hsv[0] / 360f * w;
        canvas.drawRect(hx - 4f, barTop, hx + 4f, getHeight(), marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeping the width at least 1 keeps the divisions by w finite before the view has been
        // laid out.
        float w = Math.max(1, getWidth()), squareH = getHeight() - barHeight() * 1.5f;
        float x = Math.max(0f, Math.min(event.getX(), w));
        if (event.getY() >= getHeight() - barHeight()) {
            // Capped below 360 because x equal to w would give exactly 360, outside the [0, 360)
            // range that colorToHSV produces.
            hsv[0] = Math.min(359.9f, x / w * 360f);
        } else if (event.getY() <= squareH) {
            hsv[1] = x / w;
            hsv[2] = 1f - Math.max(0f, Math.min(event.getY(), squareH)) / squareH;
        }
        // Touches in the gap between square and bar match neither branch and change nothing, yet
        // the event is still consumed and the view redrawn.
        invalidate();
        return true;
    }

    /**
     * Opens the picker on color; OK reports the new colour and the old one. Under the picker row
     * (color_layout) the dialog holds a hidden extra_layout row with the check box cb, whose click
     * goes to the activity's onCurrentWallpaperImageClick as a layout onClick would, and a hidden
     * image preview (icon); the background setting shows and fills them.
     */
    public static AlertDialog show(final Activity activity, final ActivityValueListener listener, final int color) {
        final ColorPickerView picker = new ColorPickerView(activity, color);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout colorLayout = new FrameLayout(activity);
        // Views built in code get resource ids, so lookups on the dialog find them as they would
        // in an inflated layout.
        colorLayout.setId(R.id.color_layout);
        colorLayout.addView(picker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, picker.getMinimumHeight()));
        content.addView(colorLayout);
        LinearLayout extra = new LinearLayout(activity);
        extra.setId(R.id.extra_layout);
        extra.setVisibility(GONE);
        CheckBox box = new CheckBox(activity);
        box.setId(R.id.cb);
        // The box takes no clicks itself, so a tap anywhere on the row reaches the row's listener
        // below.
        box.setClickable(false);
        box.setText("Use the wallpaper image as background");
        extra.addView(box);
        extra.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View row) {
                try {
                    // The method is looked up by reflection on the activity's runtime class, so
                    // only a public method with exactly one View parameter is found. Any failure,
                    // including a missing method, is printed, and the tap does nothing else.
                    activity.getClass().getMethod("onCurrentWallpaperImageClick", View.class).invoke(activity, row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        content.addView(extra);
        ImageView preview = new ImageView(activity);
        preview.setId(R.id.icon);
        preview.setAdjustViewBounds(true);
        preview.setVisibility(GONE);
        content.addView(preview);
        return new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The original colour is passed along with the new one; Cancel has a null
                        // listener, so it only closes the dialog.
                        listener.onSettingValueChanged(picker.getColor(), color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
