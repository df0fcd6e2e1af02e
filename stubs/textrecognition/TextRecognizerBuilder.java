// Stand-in for the Mobile Vision text recognizer (play-services-vision, not served; the callers' name
// for its com.google.android.gms.vision.text package is textrecognition):
// TextRecognizer.Builder.
package textrecognition;

import android.content.Context;

public class TextRecognizerBuilder {
    /**
     * The context is unused here, unlike Mobile Vision's builder.
     */
    public TextRecognizerBuilder(Context context) {
    }

    public TextRecognizer build() {
        return new TextRecognizer();
    }
}
