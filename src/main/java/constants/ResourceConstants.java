/*
 * Holds only static constants; the private constructor keeps it from being instantiated.
 */
package constants;

import android.os.Build;

/**
 * Static values whose reads R8 left in place (the locals that hold them are unused): the running
 * API level, and the default colour values of the themed dialog backgrounds.
 */
public final class ResourceConstants {

    /**
     * Read once when the class loads, from the device running the app.
     */
    public static final int apiLevel = Build.VERSION.SDK_INT;

    public static final int DEFAULT_VALUE = 0;

    public static final int primaryColor = 0;

    public static final int backgroundColor = 0;

    private ResourceConstants() {
    }
}
