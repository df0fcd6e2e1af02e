// Stand-in for the image text reader of the OCR screen (outside code that no registry serves):
// imagetext.ImageTextReader. It reads the picture at the Uri and recognises its text with the
// text recognizer (Tesseract), giving the blocks' text one block a line, or null when the picture
// can't be read.
package imagetext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.io.InputStream;

import textrecognition.TextBlock;
import textrecognition.TextRecognizer;
import textrecognition.TextRecognizerBuilder;

public final class ImageTextReader {
    private ImageTextReader() {
    }

    public static StringBuilder readText(Context context, Uri uri) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) return null;
        TextRecognizer recognizer = new TextRecognizerBuilder(context).build();
        SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            if (text.length() > 0) text.append('\n');
            text.append(blocks.valueAt(i).getValue());
        }
        return text;
    }
}
