package d2;

import java.util.ArrayList;
import java.util.List;

import com.github.zagum.speechrecognitionview.RecognitionBar;

/**
 * Moves each bar up and down along a sine wave with a 1500 ms period, with neighbouring bars 120
 * degrees apart.
 */
public final class WaveAnimator implements BarAnimator {

    private final int amplitude;
    private final List views;
    private boolean running;
    private long startTime;

    /**
     * Shows a waving effect to each given view
     *
     * @param amplitude       The amplitude of the wave
     * @param viewsToAnimate The views to animate
     */
    public WaveAnimator(int amplitude, ArrayList viewsToAnimate) {
        this.amplitude = amplitude;
        this.views = viewsToAnimate;
    }

    public final void start() {
        running = true;
        startTime = System.currentTimeMillis();
    }

    /**
     * Updates all view positions
     */
    @Override
    public final void animate() {
        if (running) {
            long time = System.currentTimeMillis();

            // Move the start time forward by one period once a period has passed
            if (time - startTime > 1500L) startTime += 1500L;

            long millis = time - startTime;
            int i = 0;
            for (Object viewObject : views) {
                RecognitionBar view = (RecognitionBar) viewObject;
                // Example: bar 1 at 375 ms gives 120 + 90 = 210 degrees, and sin is -0.5. With
                // amplitude 10 the offset is -5.
                int offset = (int) (Math.sin(Math.toRadians(i * 120f + ((float) millis / 1500f) * 360f)) * amplitude);
                view.setY(view.getStartY() + offset);
                view.update();
                i++;
            }
        }
    }
}
