// Stand-in for the Mobile Vision text recognizer (play-services-vision, not served; the callers'
// name for its com.google.android.gms.vision.text package is textrecognition): TextRecognizer.
// Recognition is handed to Tesseract (tess4j, with Debian's tesseract-ocr and English data): each
// block Tesseract finds in the frame comes back as a TextBlock with its box and its words. It is
// operational when the Tesseract library and its English data can be loaded.
package textrecognition;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class TextRecognizer extends Detector<TextBlock> {
    private Tesseract tesseract;
    private boolean operational;

    TextRecognizer() {
        String dataPath = findTessdata();
        if (dataPath == null) return;
        try {
            Tesseract t = new Tesseract();
            t.setDatapath(dataPath);
            t.setLanguage("eng");
            // A first run on a blank image loads the native library and the language data.
            t.getWords(new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY), ITessAPI.TessPageIteratorLevel.RIL_WORD);
            tesseract = t;
            operational = true;
        } catch (Throwable e) {
            operational = false;
        }
    }

    /** The tessdata folder: TESSDATA_PREFIX if set, else the one Debian's packages install. */
    private static String findTessdata() {
        List<File> candidates = new ArrayList<>();
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null) candidates.add(new File(prefix));
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) for (File v : versions) candidates.add(new File(v, "tessdata"));
        candidates.add(new File("/usr/share/tessdata"));
        for (File dir : candidates) {
            if (new File(dir, "eng.traineddata").isFile()) return dir.getAbsolutePath();
        }
        return null;
    }

    @Override
    public boolean isOperational() {
        return operational;
    }

    @Override
    public synchronized SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        if (!operational) return blocks;
        BufferedImage image = rotate(toImage(frame), frame.getMetadata().getRotation());
        List<Word> words = tesseract.getWords(image, ITessAPI.TessPageIteratorLevel.RIL_WORD);
        int index = 0;
        for (Word block : tesseract.getWords(image, ITessAPI.TessPageIteratorLevel.RIL_BLOCK)) {
            String text = block.getText().trim();
            if (text.isEmpty()) continue;
            Rect box = toRect(block.getBoundingBox());
            List<TextElement> elements = new ArrayList<>();
            for (Word w : words) {
                Rect wordBox = toRect(w.getBoundingBox());
                // A word belongs to every block whose box holds its centre, so it can sit in two
                // overlapping blocks or in none; Mobile Vision instead nests words under lines
                // within each block.
                if (!w.getText().trim().isEmpty() && box.contains(wordBox.centerX(), wordBox.centerY())) {
                    elements.add(new TextElement(w.getText().trim(), wordBox));
                }
            }
            blocks.append(index++, new TextBlock(text, box, elements));
        }
        return blocks;
    }

    private static Rect toRect(java.awt.Rectangle r) {
        return new Rect(r.x, r.y, r.x + r.width, r.y + r.height);
    }

    private static BufferedImage toImage(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        int w = frame.getMetadata().getWidth(), h = frame.getMetadata().getHeight();
        if (bitmap != null) {
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            return image;
        }
        ByteBuffer data = frame.getGrayscaleImageData().duplicate();
        data.rewind();
        byte[] gray = new byte[w * h];
        data.get(gray);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, w, h, gray);
        return image;
    }

    /** Turns the image clockwise by the frame's quarter turns, so that the text stands upright. */
    private static BufferedImage rotate(BufferedImage src, int quarterTurns) {
        int turns = ((quarterTurns % 4) + 4) % 4;
        if (turns == 0) return src;
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(turns == 2 ? w : h, turns == 2 ? h : w, src.getType());
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = src.getRGB(x, y);
                if (turns == 1) out.setRGB(h - 1 - y, x, rgb);
                else if (turns == 2) out.setRGB(w - 1 - x, h - 1 - y, rgb);
                else out.setRGB(y, w - 1 - x, rgb);
            }
        }
        return out;
    }
}
