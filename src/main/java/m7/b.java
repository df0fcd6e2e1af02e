/*
 * A static entry point that forwards an image URI to ImageTextReader and returns the result
 * unchanged. The private constructor prevents instances.
 */
package m7;

import android.content.Context;
import android.net.Uri;

import imagetext.ImageTextReader;

/**
 * Text of an image shared into the app. DictionaryActivity finds this class by its name ("m7.b")
 * and calls inspect by reflection, so both names stay.
 */
public final class b {
    private b() {
    }

    /** The text recognised in the picture at uri, one text block a line; null when it can't be read. */
    public static StringBuilder inspect(Uri uri, Context context) {
        // Passes the arguments to readText in the opposite order, context first.
        return ImageTextReader.readText(context, uri);
    }
}
