// Stand-in for android-speech-recognition-view (com.github.zagum, not served):
// com.github.zagum.speechrecognitionview.RecognitionProgressView. A row of coloured bars that is a
// SpeechRecognizer's RecognitionListener: after play() the bars wave while idle, follow the voice
// level while listening and circle while the result is awaited; every callback is passed on to
// the listener set with setRecognitionListener.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecognitionProgressView extends View implements RecognitionListener {
    private static final int IDLE = 0, LISTENING = 1, ROTATING = 2;
    private static final int[] DEFAULT_HEIGHTS = {60, 46, 70, 54, 64};

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RecognitionBar> bars = new ArrayList<>();
    private RecognitionListener listener;
    private int[] colors;
    private int[] maxHeights;
    private int radius;
    private int spacing;
    private int idleAmplitude;
    private int rotationRadius;
    private int state = IDLE;
    private boolean playing;
    private float level;
    private long startTime;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        radius = dp(5);
        spacing = dp(11);
        idleAmplitude = dp(3);
        rotationRadius = dp(25);
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        maxHeights = new int[heights.length];
        for (int i = 0; i < heights.length; i++) maxHeights[i] = dp(heights[i]);
        bars.clear();
    }

    public void setCircleRadiusInDp(int value) {
        radius = dp(value);
        bars.clear();
    }

    public void setSpacingInDp(int value) {
        spacing = dp(value);
        bars.clear();
    }

    public void setIdleStateAmplitudeInDp(int value) {
        idleAmplitude = dp(value);
    }

    public void setRotationRadiusInDp(int value) {
        rotationRadius = dp(value);
    }

    public void play() {
        playing = true;
        state = IDLE;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        playing = false;
        state = IDLE;
        for (RecognitionBar bar : bars) {
            bar.setX(bar.getStartX());
            bar.setY(bar.getStartY());
            bar.setHeight(2 * bar.getRadius());
            bar.update();
        }
        invalidate();
    }

    private void makeBars() {
        int[] heights = maxHeights != null ? maxHeights : scaled(DEFAULT_HEIGHTS);
        int count = colors != null ? Math.min(colors.length, heights.length) : heights.length;
        int width = count * 2 * radius + (count - 1) * spacing;
        int left = (getWidth() - width) / 2 + radius;
        for (int i = 0; i < count; i++) {
            bars.add(new RecognitionBar(left + i * (2 * radius + spacing), getHeight() / 2, 2 * radius, heights[i], radius));
        }
    }

    private int[] scaled(int[] values) {
        int[] out = new int[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (int) (values[i] * density / 3);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty() && getWidth() > 0) makeBars();
        if (playing) animateBars();
        for (int i = 0; i < bars.size(); i++) {
            RecognitionBar bar = bars.get(i);
            paint.setColor(colors != null ? colors[i] : 0xff666666);
            canvas.drawRoundRect(bar.getRect(), radius, radius, paint);
        }
        if (playing) postInvalidateOnAnimation();
    }

    private void animateBars() {
        long millis = (System.currentTimeMillis() - startTime) % 1500L;
        int centreX = getWidth() / 2, centreY = getHeight() / 2;
        for (int i = 0; i < bars.size(); i++) {
            RecognitionBar bar = bars.get(i);
            if (state == IDLE) {
                double angle = Math.toRadians(i * 120f + millis / 1500f * 360f);
                bar.setX(bar.getStartX());
                bar.setY(bar.getStartY() + (int) (Math.sin(angle) * idleAmplitude));
                bar.setHeight(2 * bar.getRadius());
            } else if (state == LISTENING) {
                bar.setX(bar.getStartX());
                bar.setY(bar.getStartY());
                float wobble = 0.7f + 0.3f * (float) Math.abs(Math.sin(Math.toRadians(i * 72f + millis / 1500f * 720f)));
                bar.setHeight(Math.max(2 * bar.getRadius(), (int) (bar.getMaxHeight() * level * wobble)));
            } else {
                double angle = Math.toRadians(i * 360f / bars.size() + millis / 1500f * 360f);
                bar.setX(centreX + (int) (Math.cos(angle) * rotationRadius));
                bar.setY(centreY + (int) (Math.sin(angle) * rotationRadius));
                bar.setHeight(2 * bar.getRadius());
            }
            bar.update();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (listener != null) listener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        state = LISTENING;
        if (listener != null) listener.onBeginningOfSpeech();
    }

    /** The voice level, about -2 to 10 dB, sets how far the bars stretch. */
    @Override
    public void onRmsChanged(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        if (listener != null) listener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (listener != null) listener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        state = ROTATING;
        if (listener != null) listener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        state = IDLE;
        if (listener != null) listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        state = IDLE;
        if (listener != null) listener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (listener != null) listener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (listener != null) listener.onEvent(eventType, params);
    }
}
