// Stand-in for the Mobile Vision text recognizer (play-services-vision, not served; the callers' name
// for its com.google.android.gms.vision.text package is textrecognition):
// a recognised block (paragraph) of text, its box and its words.
package textrecognition;

import android.graphics.Rect;

import java.util.List;

public class TextBlock {
    private final String value;
    private final Rect boundingBox;
    private final List<TextElement> elements;

    TextBlock(String value, Rect boundingBox, List<TextElement> elements) {
        this.value = value;
        this.boundingBox = boundingBox;
        this.elements = elements;
    }

    /** The block's text, its lines joined with newlines. */
    public String getValue() {
        return value;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /**
     * Here the words come straight from the block; Mobile Vision's TextBlock gives lines through
     * getComponents, with the words under each line.
     */
    public List<TextElement> getTextElements() {
        return elements;
    }
}
