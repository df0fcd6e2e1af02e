/*
 * Checks the OCR lookup screens: camera capture, its settings round trip, a gallery picture and a
 * picture shared to the dictionary screen. Text is drawn onto bitmaps with page and fed to the
 * camera source or written as PNG files. The recognized words are then read from the screen's word
 * views, from the capture screen's result intent, or from the scanner tab's list. openCamera
 * reaches the capture screen through TranslationTest.gate and checks the AutoFocus extra it
 * carries.
 */
package com.tithi.android.kannada.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.samples.vision.ocrreader.OCRSettingsActivity;
import com.google.android.gms.samples.vision.ocrreader.OcrCaptureActivity;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.CameraSource;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrivo.android.main.activity.DictionaryActivity;

import adapters.SearchAdapter;
import model.WordEntry2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Camera and picture OCR lookup: the module gate, detected words, tap, gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
		// Granting the camera permission up front keeps the capture screen from stopping to ask
		// for it.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	/** A picture of printed words, as the camera would see a page. */
	static Bitmap page(String text) {
		// A 900 × 200 white image with black 80 px text drawn from x 30 on a baseline at y 130,
		// large enough to read.
		Bitmap b = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setTextSize(80);
		p.setAntiAlias(true);
		c.drawText(text, 30, 130, p);
		return b;
	}

	private static OcrCaptureActivity openCamera() throws Exception {
		Intent intent = TranslationTest.gate(R.id.text_1, ".OcrCaptureActivity");
		assertTrue(intent.getBooleanExtra("AutoFocus", false));
		return Robolectric.buildActivity(OcrCaptureActivity.class, intent).setup().get();
	}

	@Test
	public void cameraWordsAndTap() throws Exception {
		OcrCaptureActivity ocr = openCamera();
		// cameraSource is private, so reflection reaches it to push a picture in place of camera
		// frames.
		Field f = OcrCaptureActivity.class.getDeclaredField("cameraSource");
		f.setAccessible(true);
		((CameraSource) f.get(ocr)).receivePicture(page("WATER HOUSE"));
		ViewGroup holder = ocr.findViewById(R.id.word_holder);
		// Tesseract reads the picture in real time (its first load is slow); the screen's frames
		// draw the overlay, whose graphics look up their words.
		for (int i = 0; i < 600 && holder.getChildCount() < 2; i++) {
			// Drawing the overlay runs its graphics, which is what looks up their words and adds
			// them to word_holder.
			ocr.findViewById(R.id.graphicOverlay).draw(new Canvas(Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888)));
			// Up to 600 rounds of 100 ms, about a minute of real time, to cover recognition's slow
			// first load.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, holder.getChildCount());
		String first = ((TextView) holder.getChildAt(0)).getText().toString();
		// Either word may come first, so both are accepted.
		assertTrue(first, first.startsWith("WATER") || first.startsWith("HOUSE"));
		ShadowActivity s = shadowOf(ocr);
		TranslationTest.tap(ocr, R.string.wire_capture_all);
		// "Capture all" returns every word, each followed by one space.
		assertEquals(first + " " + ((TextView) holder.getChildAt(1)).getText() + " ", s.getResultIntent().getStringExtra("String"));
		// Tapping one word returns just that word with RESULT_OK.
		holder.getChildAt(0).performClick();
		assertEquals(Activity.RESULT_OK, s.getResultCode());
		assertEquals(first, s.getResultIntent().getStringExtra("String"));
	}

	@Test
	public void cameraSettingsReturnFocusAndFlash() throws Exception {
		OcrCaptureActivity ocr = openCamera();
		TranslationTest.tap(ocr, R.string.wire_camera_setting);
		Intent open = shadowOf(ocr).getNextStartedActivity();
		// The settings screen is opened with OCR_OKAY set to true.
		assertTrue(open.getBooleanExtra("OCR_OKAY", false));
		OCRSettingsActivity settings = Robolectric.buildActivity(OCRSettingsActivity.class, open).setup().get();
		((android.widget.CompoundButton) settings.findViewById(R.id.auto_focus)).setChecked(false);
		((android.widget.CompoundButton) settings.findViewById(R.id.use_flash)).setChecked(true);
		settings.findViewById(R.id.read_text).performClick();
		Intent result = shadowOf(settings).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals(false, result.getBooleanExtra("AutoFocus", true));
		assertEquals(true, result.getBooleanExtra("UseFlash", false));
		Field f = OcrCaptureActivity.class.getDeclaredField("cameraSource");
		f.setAccessible(true);
		Object before = f.get(ocr);
		shadowOf(ocr).receiveResult(open, Activity.RESULT_OK, result);
		// The result must replace the camera source with a new object, compared by identity with
		// the one before.
		assertTrue("the camera is rebuilt with the new options", f.get(ocr) != before);
	}

	@Test
	public void galleryPicture() throws Exception {
		OcrCaptureActivity ocr = openCamera();
		TranslationTest.tap(ocr, R.string.wire_gallery);
		Intent pick = shadowOf(ocr).getNextStartedActivity();
		// The gallery button must ask for content with ACTION_GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File file = new File(ocr.getCacheDir(), "page.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			page("WATER").compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A file Uri to the written PNG stands in for the chosen picture.
		shadowOf(ocr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// Trimmed because the returned text may carry a trailing space.
		assertEquals("WATER", shadowOf(ocr).getResultIntent().getStringExtra("String").trim());
	}

	@Test
	public void sharedPictureWordsOnTheScanTab() throws Exception {
		File file = new File(TestApp.context().getCacheDir(), "shared.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			page("WATER HOUSE").compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A SEND intent with the PNG as EXTRA_STREAM, aimed straight at DictionaryActivity.
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
				.setClass(TestApp.context(), DictionaryActivity.class);
		DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class, send).setup().windowFocusChanged(true).get();
		ViewPager pager = a.findViewById(R.id.pager);
		List<String> words = new ArrayList<>();
		// The list is cleared on each poll so repeated polls do not pile up words.
		TranslationTest.waitFor(() -> {
			words.clear();
			for (Fragment f : a.getSupportFragmentManager().getFragments()) {
				// The tag is FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form,
				// picking out the scanner tab's fragment.
				if (("android:switcher:" + R.id.pager + ":" + DictionaryActivity.TAB_SCANNER).equals(f.getTag()) && f.getView() != null) {
					RecyclerView rv = f.getView().findViewById(R.id.rv);
					if (rv.getAdapter() != null) {
						for (Object e : ((SearchAdapter) rv.getAdapter()).getItems()) words.add(((WordEntry2) e).getWord().toLowerCase());
					}
				}
			}
			// Done only when the pager has moved to the scanner tab and exactly two words are
			// listed.
			return pager.getCurrentItem() == DictionaryActivity.TAB_SCANNER && words.size() == 2;
		});
		assertEquals(Arrays.asList("water", "house"), words);
	}
}
