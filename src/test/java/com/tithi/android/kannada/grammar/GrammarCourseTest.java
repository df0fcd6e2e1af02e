/*
 * Robolectric tests that drive both grammar courses end to end: a test opens the main
 * DictionaryActivity, taps a drawer entry, answers the download dialog, waits for the grammar
 * screen it starts, then builds each following screen by hand from the intent its shadow recorded.
 * From there it walks the lists, tab pages, WebView lessons and the timed chapter test. The
 * helpers share the paused main looper: idle runs queued work, waitFor also advances its clock,
 * and started pulls the next recorded intent. The field main keeps the latest main-screen
 * controller so tearDown can destroy it.
 */
package com.tithi.android.kannada.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalmelia.android.tool.grammar.GrammarAdvanceActivity;
import com.dalmelia.android.tool.grammar.PracticeTestAdvance;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.module_grmr.grammar.GrammarActivity;
import com.solrivo.android.module_grmr.grammar.GrammarElementActivity;
import com.solrivo.android.module_grmr.grammar.MobtopGrammarElementActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.grammar.GrammarTopics;

/** The grammar courses: basic topics with their pages, advanced chapters with their tests. */
@RunWith(RobolectricTestRunner.class)
public class GrammarCourseTest {
	/**
	 * Set by openFromDrawer and destroyed in tearDown; grammarPackIsCopiedOnceAndReleased destroys
	 * it itself and then overwrites it, so only the second controller is left for tearDown.
	 */
	private ActivityController<DictionaryActivity> main;

	@Before
	public void setUp() {
		TestApp.firstRunDone();
		// The installed database marked current ("a43" 16), else the drawer waits for a reinstall.
		l_2.S(TestApp.context(), 16, "a43");
	}

	@After
	public void tearDown() {
		// Stays null in tests that build a grammar screen directly without the main screen, such
		// as chapterSearch and chapterTestScoring.
		if (main != null) main.destroy();
	}

	/**
	 * Runs only tasks already due on the paused main looper; the looper clock does not move.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 200 rounds, each moving the looper clock 100 ms and sleeping 20 ms of real time
	 * so background threads can post their results; the worst case is 20 s of looper time and
	 * about 4 s of wall time before the final assert fails.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The RecyclerView is never laid out on its own here, so it is measured and laid out at
	 * exactly 1080x1920 after scrolling; that way the holder for a position off the first screen
	 * gets bound. If the position is still unbound, the lookup returns null and the call throws.
	 */
	private static View row(RecyclerView rv, int position) {
		rv.scrollToPosition(position);
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 1920);
		return rv.findViewHolderForAdapterPosition(position).itemView;
	}

	/**
	 * Depth-first search returning the first Button in child order whose text equals the label; a
	 * plain TextView with the same text is skipped, and null means no match.
	 */
	private static View find(View view, String text) {
		if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText())) return view;
		if (!(view instanceof ViewGroup)) return null;
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps the button wired to the given handler label (R.string.wire_*). */
	private static void tap(Activity a, int label) {
		// Throws if no button carries the label, which fails the test at the tap instead of later.
		find(a.getWindow().getDecorView(), a.getString(label)).performClick();
		idle();
	}

	private static Intent started(Activity a) {
		// Idling first lets a click's posted startActivity run. getNextStartedActivity then takes
		// the intent off the shadow's queue, so the next call returns the next one.
		idle();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}

	private static String page(WebView w) {
		// Only HTML passed to loadDataWithBaseURL shows here, so these checks cover pages built in
		// memory, not pages loaded by URL.
		return shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	/** Taps a drawer entry of the main screen and accepts the download dialog if one shows. */
	private DictionaryActivity openFromDrawer(String handler, boolean dialogExpected) throws InterruptedException {
		// A launcher intent with an explicit component, so the main screen sees an ordinary app
		// start.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
		main = Robolectric.buildActivity(DictionaryActivity.class, launch).setup().windowFocusChanged(true);
		DictionaryActivity a = main.get();
		com.tithi.android.kannada.categories.Screens.drawerRow(a, handler).performClick();
		idle();
		// The isShowing check keeps a dismissed dialog from an earlier opening in the same test
		// from counting as a new one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(dialogExpected, dialog != null && dialog.isShowing());
		if (dialogExpected) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return a;
	}

	/** The screen the main screen starts once the module and the grammar pack are in. */
	private static Intent screenOpened(DictionaryActivity a) throws InterruptedException {
		// One-slot array, because the lambda below cannot assign a local variable.
		Intent[] next = new Intent[1];
		waitFor(() -> {
			// Drains every started intent and keeps the last one whose class name contains
			// ".grammar."; other screens started along the way are skipped. Both grammar packages
			// in use match.
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
				if (i.getComponent().getClassName().contains(".grammar.")) next[0] = i;
			}
			return next[0] != null;
		});
		return next[0];
	}

	@Test
	public void basicCourse() throws Exception {
		Intent intent = screenOpened(openFromDrawer("onGrammarClick", true));
		GrammarActivity topics = Robolectric.buildActivity(GrammarActivity.class, intent).setup().get();
		RecyclerView rv = topics.findViewById(R.id.rv);
		// Forty rows when expanded; a tap on row 0 folds the Basic group to 17 rows, and a second
		// tap restores 40.
		assertEquals(40, rv.getAdapter().getItemCount());
		row(rv, 0).performClick();
		assertEquals("Basic collapsed", 17, rv.getAdapter().getItemCount());
		row(rv, 0).performClick();
		assertEquals(40, rv.getAdapter().getItemCount());
		// A third toggle before picking row 2; the row count after it is not checked.
		row(rv, 0).performClick();
		View article = row(rv, 2);
		assertEquals("Kinds of Article", ((TextView) article.findViewById(R.id.parents_text)).getText().toString());
		article.performClick();

		Intent chapter = started(topics);
		// The extra TAB=25 is what the chapter screen receives for Kinds of Article.
		assertEquals(25, chapter.getIntExtra("TAB", -1));
		// recreate rebuilds the tab screen from the same intent, as on rotation, before its pages
		// are checked.
		GrammarElementActivity tabs = Robolectric.buildActivity(GrammarElementActivity.class, chapter).setup().recreate().get();
		ViewPager pager = tabs.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Kinds of Article", pager.getAdapter().getPageTitle(0));
		String lesson = page(tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.webView));
		assertTrue(lesson.contains("<h2>Articles</h2>"));
		assertTrue(lesson.contains("<style>body{font-family:sans-serif;color:#222"));

		// The quiz and exercise pages come back as one inline document that starts with a style
		// block and ends with a script.
		tap(tabs, R.string.wire_quiz);
		MobtopGrammarElementActivity quiz = Robolectric.buildActivity(MobtopGrammarElementActivity.class, started(tabs)).setup().get();
		assertEquals("Quiz", quiz.getTitle().toString());
		String html = page(quiz.findViewById(R.id.webView));
		assertTrue(html.startsWith("<html><head><style>body{"));
		assertTrue(html.contains("<h2>Articles: Quiz</h2>"));
		assertTrue(html.trim().endsWith("</script></body></html>"));

		tap(tabs, R.string.wire_exercise);
		MobtopGrammarElementActivity exercise = Robolectric.buildActivity(MobtopGrammarElementActivity.class, started(tabs)).setup().get();
		html = page(exercise.findViewById(R.id.webView));
		assertTrue(html.contains("function checkAll()") && html.contains(".q input{") && html.contains("<h2>Articles: Exercise</h2>"));
		// No relative "../grammar/" path may remain in the exercise page.
		assertFalse(html.contains("../grammar/"));
	}

	@Test
	public void advancedCourse() throws Exception {
		Intent intent = screenOpened(openFromDrawer("onAdvanceGrammarClick", true));
		GrammarAdvanceActivity chapters = Robolectric.buildActivity(GrammarAdvanceActivity.class, intent).setup().get();
		RecyclerView rv = chapters.findViewById(R.id.rv);
		assertEquals(12, rv.getAdapter().getItemCount());
		// Lets delayed startup work run before the search field is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		chapters.findViewById(R.id.search).performClick();
		((TextView) chapters.findViewById(R.id.auto_text)).setText("verb");
		// "verb" matches two chapters, and Verbs is first.
		waitFor(() -> rv.getAdapter().getItemCount() == 2);
		View verbs = row(rv, 0);
		assertEquals("Verbs", ((TextView) verbs.findViewById(R.id.parents_text)).getText().toString());
		verbs.performClick();

		Intent chapter = started(chapters);
		assertEquals(3, chapter.getIntExtra("chapter", -1));
		// Fully qualified because a different GrammarElementActivity is imported.
		com.dalmelia.android.tool.grammar.GrammarElementActivity lessons = Robolectric.buildActivity(
				com.dalmelia.android.tool.grammar.GrammarElementActivity.class, chapter).setup().get();
		ViewPager pager = lessons.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("Non Finite Verb", pager.getAdapter().getPageTitle(4));
		String lesson = page(lessons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.webView));
		assertTrue(lesson.contains("<h2>Verb</h2>"));

		tap(lessons, R.string.wire_quiz);
		PracticeTestAdvance test = Robolectric.buildActivity(PracticeTestAdvance.class, started(lessons)).setup().get();
		RecyclerView questions = test.findViewById(R.id.listview);
		// Four adapter rows but three questions: Q1 sits at position 1, and the result sheet
		// reports a total of 3.
		waitFor(() -> questions.getAdapter().getItemCount() == 4);
		assertEquals("03:00", ((TextView) test.findViewById(R.id.tv_time_remaining)).getText().toString());
		assertEquals("Q1. Which word is a verb?", ((TextView) row(questions, 1).findViewById(R.id.question)).getText().toString());
		// Options 2, 3 and 2 are the right answers to Q1 to Q3, since the score comes out as 3.
		row(questions, 1).findViewById(R.id.mcq_linear2).performClick();
		row(questions, 2).findViewById(R.id.mcq_linear3).performClick();
		row(questions, 3).findViewById(R.id.mcq_linear2).performClick();
		tap(test, R.string.wire_show_result);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("Your score is 3", ((TextView) sheet.findViewById(R.id.tv_score)).getText().toString());
		assertEquals("Total question was 3", ((TextView) sheet.findViewById(R.id.tv_number_of_question)).getText().toString());
	}

	/** The pack's grammar folder lands in the grammar path with a page for every topic key; the pack is then let go. */
	@Test
	public void grammarPackIsCopiedOnceAndReleased() throws Exception {
		screenOpened(openFromDrawer("onGrammarClick", true));
		File dir = new File(AppConstants.getGrammarPath(TestApp.context()));
		for (String[] row : GrammarTopics.topicKeys) {
			// Rows with one entry are skipped. For example, {"a"} checks nothing and {"a","b"}
			// requires a.html and b.html.
			for (int i = 0; row.length > 1 && i < row.length; i++) {
				assertTrue(row[i], new File(dir, row[i] + ".html").isFile());
			}
		}
		for (String name : new String[] {"my_quiz1.html", "my_quiz2.html", "my_quiz1_black.html", "js_quiz.js",
				"mobtop_excercise_question.js", "test.js", "css_quiz.css", "my_style_sheet.css", "my_black_style_sheet.css"}) {
			assertTrue(name, new File(dir, name).isFile());
		}
		// After copying, the pack no longer has a location.
		assertNull(AssetPackManagerFactory.getInstance(TestApp.context()).getPackLocation("on_demand_grammar"));

		// Next time the module is installed and the files are there: no dialog, no fetch.
		main.destroy();
		// With dialogExpected false, openFromDrawer asserts that no dialog shows.
		Intent again = screenOpened(openFromDrawer("onAdvanceGrammarClick", false));
		assertEquals(GrammarAdvanceActivity.class.getName(), again.getComponent().getClassName());
		assertNull(AssetPackManagerFactory.getInstance(TestApp.context()).getPackLocation("on_demand_grammar"));
	}

	/** A leading mark is dropped before the search; emptying the field lists every chapter again. */
	@Test
	public void chapterSearch() throws Exception {
		// Built with no intent, straight to the chapter list.
		GrammarAdvanceActivity chapters = Robolectric.buildActivity(GrammarAdvanceActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RecyclerView rv = chapters.findViewById(R.id.rv);
		TextView search = chapters.findViewById(R.id.auto_text);
		search.setText(",noun");
		// The leading comma is already gone once setText returns, before any looper time passes.
		assertEquals("noun", search.getText().toString());
		waitFor(() -> rv.getAdapter().getItemCount() == 2);
		// "noun" matches two chapters, and Pronouns is the second row.
		assertEquals("Pronouns", ((TextView) row(rv, 1).findViewById(R.id.parents_text)).getText().toString());
		chapters.findViewById(R.id.tv_clear_action).performClick();
		// Clearing the field brings back all 12 chapters.
		waitFor(() -> rv.getAdapter().getItemCount() == 12);
	}

	/** A wrong pick locks its question; only questions answered right score, also after the screen is turned. */
	@Test
	public void chapterTestScoring() throws Exception {
		Intent intent = new Intent(TestApp.context(), PracticeTestAdvance.class).putExtra("chapter", 0);
		// Recreated before any answer, so scoring is checked on the rebuilt screen.
		FragmentActivity test = Robolectric.buildActivity(PracticeTestAdvance.class, intent).setup().recreate().get();
		RecyclerView questions = test.findViewById(R.id.listview);
		waitFor(() -> questions.getAdapter().getItemCount() == 4);
		// Option 1 is wrong for Q1, so the later pick of option 2 is refused with a toast.
		row(questions, 1).findViewById(R.id.mcq_linear1).performClick();
		row(questions, 1).findViewById(R.id.mcq_linear2).performClick();
		assertEquals("Already a wrong answer selected", ShadowToast.getTextOfLatestToast());
		// Only Q2 is answered right and Q3 is left blank, giving a score of 1 out of a total of 3.
		row(questions, 2).findViewById(R.id.mcq_linear2).performClick();
		tap(test, R.string.wire_show_result);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("Your score is 1", ((TextView) sheet.findViewById(R.id.tv_score)).getText().toString());
		assertEquals("Total question was 3", ((TextView) sheet.findViewById(R.id.tv_number_of_question)).getText().toString());
	}
}
