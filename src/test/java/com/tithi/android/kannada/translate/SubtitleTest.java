/*
 * Drives the subtitle screen with Robolectric and checks what it makes of a picked file. pick
 * builds the screen, waits out its storage-permission request, can tick the no-duplicates box,
 * taps the file-picker button and answers the chooser with a file it writes to the public
 * Downloads folder. Each test then waits on the main looper, through TranslationTest.waitFor, for
 * one of two outcomes. One is an output file whose path sits in the open button's tag; the other
 * is a message saying no word matched. The first test also checks that open and share start
 * choosers wrapping VIEW and SEND intents.
 */
package com.tithi.android.kannada.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySubtitle;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The subtitle translator: pick a file, get its known words with their meanings. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	/**
	 * Same as the three-argument pick, with the no-duplicates box left as the screen starts.
	 */
	private static ActivitySubtitle pick(String name, String text) throws Exception {
		return pick(name, text, false);
	}

	private static ActivitySubtitle pick(String name, String text, boolean noDuplicates) throws Exception {
		ActivitySubtitle s = Robolectric.buildActivity(ActivitySubtitle.class).setup().windowFocusChanged(true).get();
		// the screen's start-up opens the dictionary, then asks for storage access
		TranslationTest.waitFor(() -> shadowOf(s).getLastRequestedPermission() != null);
		while (shadowOf(s).getNextStartedActivity() != null); // the permission request's screen
		if (noDuplicates) {
			((View) s.findViewById(R.id.cb_duplicate).getParent()).performClick(); // the row ticks the box
			// The click goes to the box's parent row, so this fails here, before any file is
			// picked, if the row stops passing it on.
			assertTrue(((android.widget.CompoundButton) s.findViewById(R.id.cb_duplicate)).isChecked());
		}
		// tap finds the Button whose text equals the wire_ string, so renaming that label breaks
		// the lookup.
		TranslationTest.tap(s, R.string.wire_phone_picker);
		// This is the chooser only because the loop after the permission wait drained every
		// earlier start.
		Intent chooser = shadowOf(s).getNextStartedActivity();
		assertEquals(FileChooserActivity.class.getName(), chooser.getComponent().getClassName());
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		dir.mkdirs();
		File file = new File(dir, name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		// receiveResult matches the chooser intent to its request code, so the screen's result
		// handler gets RESULT_OK and the file's path under the extra "path".
		shadowOf(s).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
		return s;
	}

	@Test
	public void knownWordsOfAtLeastTheMinimumLengthGetTheirMeanings() throws Exception {
		l_2.S(TestApp.context(), 3, "k78"); // words under 4 letters are skipped
		// apple sits inside an italic tag in the first cue and comes again in the second, and the
		// box is ticked, so only one apple line may come out.
		ActivitySubtitle s = pick("film.srt", "1\n00:00:01,000 --> 00:00:02,000\nAn <i>apple</i> fell on the ant\n2\nan apple\n", true);
		View layout = s.findViewById(R.id.share_translate_file_layout);
		View openButton = s.findViewById(R.id.open);
		// The tag is read as the output file's path, so the wait needs both the shown layout and a
		// set tag.
		TranslationTest.waitFor(() -> layout.getVisibility() == View.VISIBLE && openButton.getTag() != null);
		String out = new String(Files.readAllBytes(new File((String) openButton.getTag()).toPath()), StandardCharsets.UTF_8);
		assertEquals(out, out.indexOf("apple - ಸೇಬು"), out.lastIndexOf("apple - ")); // once: the repeat is dropped
		// indexOf equal to lastIndexOf also holds at -1 when apple is absent, so this check is
		// what proves the meaning is there.
		assertTrue(out, out.contains("apple - ಸೇಬು"));
		// ant has three letters, under the minimum, and 00:00 could only come from the cue timing
		// line.
		assertTrue(out, !out.contains("ant -") && !out.contains("00:00"));
		openButton.performClick();
		Intent chooser = shadowOf(s).getNextStartedActivity();
		// The open button starts a chooser whose wrapped EXTRA_INTENT is the VIEW intent; the
		// share button wraps SEND the same way.
		assertEquals(Intent.ACTION_VIEW, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		s.findViewById(R.id.share).performClick();
		assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void aFileWithNoKnownWordsIsReported() throws Exception {
		// The two made-up words keep duplicates allowed, since pick without the flag leaves the
		// box alone.
		ActivitySubtitle s = pick("none.txt", "zzqx qqzz\n");
		android.widget.TextView message = s.findViewById(R.id.updated_text);
		// The message is compared word for word, so changing the screen's wording breaks this
		// wait.
		TranslationTest.waitFor(() -> "No word of the file was found in the dictionary".contentEquals(message.getText()));
		assertEquals(View.GONE, s.findViewById(R.id.share_translate_file_layout).getVisibility());
	}
}
