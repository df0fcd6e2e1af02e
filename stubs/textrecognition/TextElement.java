// Stand-in for the Mobile Vision text recognizer (play-services-vision, not served; the callers' name
// for its com.google.android.gms.vision.text package is textrecognition):
// one recognised word and its box in frame pixels.
package textrecognition;

import android.graphics.Rect;

public class TextElement {
    private final String value;
    private final Rect boundingBox;

    TextElement(String value, Rect boundingBox) {
        this.value = value;
        this.boundingBox = boundingBox;
    }

    public String getValue() {
        return value;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
