/*
 * Walks one TranslationActivity through a long chain of states in a single test, where each step
 * relies on what earlier steps left behind. Those leftovers are the Kannada model fetched after
 * the prompt, the saved translations and Arabic chosen as second language. The steps drive the
 * screen through TranslationTest's tap, waitFor and engine helpers, and waitFor idles the main
 * looper until each asynchronous outcome shows in the views. The history checks at the end count
 * exactly the translations saved above, so removing or reordering a step changes the later
 * asserts.
 */
package com.tithi.android.kannada.translate;

import static com.tithi.android.kannada.translate.TranslationTest.engine;
import static com.tithi.android.kannada.translate.TranslationTest.tap;
import static com.tithi.android.kannada.translate.TranslationTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.module_translation.activity.ConversationActivity;
import com.solrivo.android.module_translation.activity.TranslationActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The translation screen's other paths: language labels, a missing model, an empty
 * sentence, the reverse direction, voice input, the language picker, deleting a model and
 * clearing the history. One test, since the ML Kit stand-in keeps its models for the JVM's life.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationOptionsTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	/**
	 * Shortens the repeated findViewById lookups of the screen's text fields.
	 */
	private static TextView text(TranslationActivity t, int id) {
		return t.findViewById(id);
	}

	@Test
	public void languagesModelsVoiceAndHistory() throws Exception {
		TranslationActivity t = Robolectric.buildActivity(TranslationActivity.class,
				new Intent(TestApp.context(), TranslationActivity.class)).setup().get();
		// English needs no download, so its button goes away first.
		waitFor(() -> t.findViewById(R.id.btn_download_second_language).getVisibility() == View.GONE);
		// The catch turns any reflection error into "not yet", so a misspelled field name shows up
		// as a timed-out wait rather than its own exception.
		waitFor(() -> { try { return engine(t, "secondTts") != null; } catch (Exception e) { return false; } });
		// Once the speech engines are up each side shows its language: Kannada first, English second.
		shadowOf(engine(t, "firstTts")).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(engine(t, "secondTts")).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Kannada", text(t, R.id.tv_first_language).getText().toString());
		assertEquals("English", text(t, R.id.tv_second_language).getText().toString());

		// Translating while Kannada's model is missing asks to download it; an empty sentence then
		// translates to an empty one and is not saved.
		text(t, R.id.second_language).setText("old");
		// The "old" text lets the empty-result wait below tell a fresh empty translation from an
		// untouched field; the first side holds no text at this point.
		tap(t, R.string.wire_first_translate);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Offline Data Not Available", shadowOf(prompt).getTitle().toString());
		// Accepting the prompt starts the Kannada download, and the wait ends once that download
		// button hides.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> t.findViewById(R.id.btn_download_first_language).getVisibility() == View.GONE);
		tap(t, R.string.wire_first_translate);
		waitFor(() -> text(t, R.id.second_language).getText().length() == 0);

		// The reverse direction: the second side's sentence comes out on the first side.
		text(t, R.id.second_language).setText("thank you");
		// The assert expects the sentence unchanged, as with every translation in these tests.
		tap(t, R.string.wire_second_translate);
		waitFor(() -> "thank you".contentEquals(text(t, R.id.first_language).getText()));

		// Voice input asks for the microphone first, then listens in the first side's language.
		tap(t, R.string.wire_first_voice);
		// Request code 1 is the one handed back in onRequestPermissionsResult below; the grant is
		// set on the shadow application first, so a permission check inside that callback also
		// passes.
		assertEquals(1, shadowOf(t).getLastRequestedPermission().requestCode);
		shadowOf(t.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		t.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
		ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		// kn is Kannada's language code, the first side's language.
		assertEquals("kn", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		Bundle heard = new Bundle();
		// results_recognition is the key SpeechRecognizer.RESULTS_RECOGNITION names; the padding
		// around the word checks that the screen trims the heard text.
		heard.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(" namaskara ")));
		recognizer.triggerOnResults(heard);
		// The heard text fills the first side and its translation fills the second, so both end as
		// namaskara.
		waitFor(() -> "namaskara".contentEquals(text(t, R.id.first_language).getText())
				&& "namaskara".contentEquals(text(t, R.id.second_language).getText()));

		// The picker sets the second language; Arabic has no model yet.
		t.findViewById(R.id.tv_second_language).performClick();
		// The picker is a rey material SimpleDialog; findViewsWithText matches shown text ignoring
		// case, and the first match is clicked before the positive button confirms.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.SimpleDialog);
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		ArrayList<View> found = new ArrayList<>();
		picker.findViewsWithText(found, "Arabic", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		picker.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		waitFor(() -> "Arabic".contentEquals(text(t, R.id.tv_second_language).getText())
				&& t.findViewById(R.id.btn_download_second_language).getVisibility() == View.VISIBLE);

		// Deleting the Kannada model from the list of downloaded ones.
		t.onMenuItemClick(new PopupMenu(t, t.findViewById(R.id.first_language)).getMenu()
				.add(0, R.id.id_delete_language, 0, "Delete language"));
		// onMenuItemClick above got a delete item built on a throwaway PopupMenu, so only its id
		// matters; the downloaded models then show in a BottomSheetDialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.BottomSheetDialog);
		RecyclerView models = com.tithi.android.kannada.lists.Main.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
		// A RecyclerView makes its rows only in a layout pass, so without this fixed 480 by 800
		// measure and layout findViewHolderForAdapterPosition would return null.
		models.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		models.layout(0, 0, 480, 800);
		assertEquals(2, models.getAdapter().getItemCount()); // English and Kannada
		// Position 1 is Kannada and position 0 English, which the text assert confirms.
		View kannada = models.findViewHolderForAdapterPosition(1).itemView;
		assertEquals("Kannada", ((TextView) kannada.findViewById(R.id.name_native_language)).getText().toString());
		kannada.findViewById(R.id.delete).performClick();
		// Deleting leaves English alone in the list and brings the first side's download button
		// back.
		waitFor(() -> models.getAdapter().getItemCount() == 1
				&& t.findViewById(R.id.btn_download_first_language).getVisibility() == View.VISIBLE);

		// The history holds the two translations (not the empty one); "Delete all" clears it.
		tap(t, R.string.wire_history);
		// The history screen is built from the intent the tap started, as the app would open it.
		ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
		RecyclerView rv = c.findViewById(R.id.recycler_view);
		waitFor(() -> rv.getAdapter() != null);
		// Two saved: thank you and namaskara; the empty translation earlier was not saved.
		assertEquals(2, rv.getAdapter().getItemCount());
		tap(c, R.string.wire_delete_all_translations);
		assertEquals(0, rv.getAdapter().getItemCount());
		// A fresh screen with no intent reads the store again, proving the clear was stored and
		// not only dropped from the adapter.
		ConversationActivity again = Robolectric.buildActivity(ConversationActivity.class).setup().get();
		RecyclerView rv2 = again.findViewById(R.id.recycler_view);
		waitFor(() -> rv2.getAdapter() != null);
		assertEquals(0, rv2.getAdapter().getItemCount());
	}
}
