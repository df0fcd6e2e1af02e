/*
 * Robolectric tests for the information screens: terms and privacy policy, licences, help and
 * feedback, the online course page, the FAQ, What's New and Contributions lists, troubleshooting
 * and the other-apps list. Each test builds an activity with start, calls its click handlers
 * directly, then reads the intents those handlers launched through next. Background work is
 * awaited with waitFor, which moves the paused main looper forward while worker threads run.
 * MainDrawerTest reuses start and waitFor, so both files share one way of starting activities and
 * waiting.
 */
package com.tithi.android.kannada.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.ActivityHelpAndFeedBack;
import com.solrivo.android.main.activity.ActivityOnlineCourse;
import com.solrivo.android.main.activity.ActivityOurApps;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.LicenceActivity;
import com.solrivo.android.main.activity.WhatsNewActivity;
import com.solrivo.android.main.activity.ShowTermsAndCondition;
import com.solrivo.android.main.activity.TroubleShootActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Terms, licences, help, online course, troubleshoot and other apps. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs create, start, post-create, resume and visible; windowFocusChanged(true)
		// then gives the window focus, so code that runs on focus also runs.
		T a = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
		// Runs everything posted to the main looper during start-up, so the caller gets a settled
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Tries at most 200 rounds. Each round moves the looper clock 50 ms and sleeps 25 ms of
		// real time so worker threads can progress, which gives about 10 s of looper time and 5 s
		// of wall time in the worst case.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(25);
		}
		// One last drain delivers callbacks posted in the final round; the assertion then fails
		// the test if the condition never became true.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	static Intent next(Activity a) {
		// getNextStartedActivity removes the intent it returns, so successive calls yield the
		// started intents in order, or null when none is left.
		Intent i = shadowOf(a).getNextStartedActivity();
		// A chooser is unwrapped to the intent it carries, so callers can check the inner SENDTO
		// or SEND action.
		if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) return i.getParcelableExtra(Intent.EXTRA_INTENT);
		return i;
	}

	@Test
	public void termsAndLicencesShowTheirText() {
		ShowTermsAndCondition terms = start(ShowTermsAndCondition.class,
				new Intent(TestApp.context(), ShowTermsAndCondition.class).putExtra("for_policy", true));
		// Only checks that more than 20 characters were set, not the exact wording.
		assertTrue(((TextView) terms.findViewById(R.id.terms_and_condition1)).getText().length() > 20);
		WebView policy = terms.findViewById(R.id.start_apps_privacy_policy);
		assertTrue(shadowOf(policy).getLastLoadData().data.contains("privacy policy"));

		LicenceActivity licence = start(LicenceActivity.class, new Intent(TestApp.context(), LicenceActivity.class));
		WebView web = licence.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.length() > 100);
	}

	@Test
	public void helpAndCourseSendMailRateAndShare() {
		ActivityHelpAndFeedBack help = start(ActivityHelpAndFeedBack.class,
				new Intent(TestApp.context(), ActivityHelpAndFeedBack.class));
		// The email handler gets the real email view; the other handlers below are called with
		// null instead of a clicked view.
		help.onEmailClick(help.findViewById(R.id.tv_email));
		assertEquals(Intent.ACTION_SENDTO, next(help).getAction());
		help.onRateClick(null);
		// The rate handler must open a market URI for this very package.
		assertTrue(next(help).getDataString().startsWith("market://details?id=" + help.getPackageName()));
		help.onShareClick(null);
		assertEquals(Intent.ACTION_SEND, next(help).getAction());

		ActivityOnlineCourse course = start(ActivityOnlineCourse.class,
				new Intent(TestApp.context(), ActivityOnlineCourse.class));
		course.onEmailClick(null);
		assertEquals(Intent.ACTION_SENDTO, next(course).getAction());
		course.showLicence(null);
		assertEquals(LicenceActivity.class.getName(), next(course).getComponent().getClassName());
		course.onPrivacyPoliciy(null);
		Intent policy = next(course);
		assertEquals(ShowTermsAndCondition.class.getName(), policy.getComponent().getClassName());
		assertTrue(policy.getBooleanExtra("for_policy", false));
	}

	static boolean hasText(View view, String text) {
		// Matches on whole-text equality, searching the view tree depth first.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
		return false;
	}

	/** The list WhatsNewActivity shows for the intent a caller sent. */
	static View list(Intent sent) {
		// Checks the target before starting it, so a wrong target fails here instead of in a later
		// lookup.
		assertEquals(WhatsNewActivity.class.getName(), sent.getComponent().getClassName());
		return start(WhatsNewActivity.class, sent).findViewById(R.id.rv);
	}

	@Test
	public void eachDrawerItemShowsItsOwnList() {
		DictionaryActivity main = start(DictionaryActivity.class, new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class)));
		main.onFaqClick(null);
		Intent faq = next(main);
		// The FAQ intent carries data_type 0; the default of -1 shows up if the extra is absent.
		assertEquals(0, faq.getIntExtra("data_type", -1));
		assertTrue(hasText(list(faq), "How do I search a word?"));
		main.onWhatsNewClick(null);
		assertTrue(hasText(list(next(main)), "All in all"));

		ActivityOnlineCourse course = start(ActivityOnlineCourse.class,
				new Intent(TestApp.context(), ActivityOnlineCourse.class));
		course.onContributionsClick(null);
		assertTrue(hasText(list(next(course)), "Alex R."));
	}

	@Test
	public void troubleshootRepairsFromBackupAndAsksForSpeechData() throws Exception {
		android.content.Context c = TestApp.context();
		// Favourite on, backup taken, favourite off: the database now lacks "Book" as a favourite
		// while the backup still has it.
		DictionaryUtils.toggleFavorite("Book", "pustaka", DictionaryUtils.openDatabase(c), c);
		DictionaryUtils.backupAll(c, DictionaryUtils.openDatabase(c));
		DictionaryUtils.toggleFavorite("Book", "pustaka", DictionaryUtils.openDatabase(c), c);
		assertTrue(!DictionaryUtils.isFavorite(DictionaryUtils.openDatabase(c), "Book"));

		TroubleShootActivity t = start(TroubleShootActivity.class, new Intent(c, TroubleShootActivity.class)
				.putExtra("source", "DictionaryActivity"));
		// The repair counts as done when "Book" is a favourite again, which can only come from the
		// backup.
		t.onDBFixedCLick(null);
		waitFor(() -> DictionaryUtils.isFavorite(DictionaryUtils.openDatabase(c), "Book"));
		// peekNextStartedActivity leaves the intent in place, so next(t) below can still read it.
		waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(t).getAction());

		t.onLanguageClick(null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, next(t).getAction());
	}

	@Test
	public void otherAppsListOpensTheStore() {
		ActivityOurApps apps = start(ActivityOurApps.class, new Intent(TestApp.context(), ActivityOurApps.class));
		RecyclerView rv = apps.findViewById(R.id.rv);
		assertTrue(rv.getAdapter().getItemCount() > 0);
		// The first laid-out row exists because start has already drained the looper after layout.
		View row = rv.getChildAt(0);
		View button = row.findViewById(R.id.btn_download);
		assertEquals("Install Now", ((TextView) button).getText().toString());
		button.performClick();
		assertTrue(next(apps).getDataString().startsWith("market://details?id="));
	}
}
