/*
 * Runs both checks in one pass and gathers every failure into a list, thrown at the end as one
 * AssertionError, so a run names every broken layout and screen instead of stopping at the first.
 * Layouts come from the layout folder's file names, resolved to ids through R.layout. Activities
 * come from a regex over the manifest and start with an intent built from EXTRAS. Each pager page
 * is then shown, and every view's declared click handler is checked.
 */
package com.tithi.android.kannada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every layout of the app inflates under its theme; every activity the manifest declares starts
 * with the extras the app passes it, shows each page of its pagers (the fragments the app
 * creates), and each android:onClick of its views names a public handler of that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	/** Extras as the app passes them ("#" before an int); the share target gets a shared text. */
	private static final Map<String, String> EXTRAS = Map.of(
			"SuggestionTypeActivity", "TYPE_KEY=b12",
			"CategoryActivity", "category=v title=Verbs",
			"ScoreActivity", "table=wrd_matching",
			"WhatsNewActivity", "#data_type=2",
			"PlayerNameInputActivity", "#TIME=30",
			"ActivityBackupListDropBox", "FilesActivity_Path=/Backup",
			"GrammarElementActivity", "#TAB=25 #chapter=3",
			"PracticeTestAdvance", "#chapter=3",
			"HomophonesActivity", "title=Homophones",
			"ShareActivity", "android.intent.extra.TEXT=good");

	@Before
	public void setUp() {
		// Screens then open onto their own content, not onto the terms or dictionary install that
		// an unfinished first run leads to.
		TestApp.firstRunDone();
	}

	@Test
	public void everyLayoutInflatesAndEveryScreenStarts() throws Exception {
		List<String> broken = new ArrayList<>();
		// Any running activity serves as the inflation context, so layouts resolve their
		// attributes from an app theme.
		Activity host = Robolectric.buildActivity(com.solrivo.android.main.activity.ActivityAboutApp.class).setup().get();
		for (String file : new java.io.File("src/main/res/layout").list()) {
			// A file name maps to the R.layout field of the same name; a file without a field is
			// recorded as broken through the NoSuchFieldException.
			String name = file.replace(".xml", "");
			try {
				LayoutInflater.from(host).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(host), true);
			} catch (Throwable e) {
				broken.add("layout " + name + ": " + cause(e));
			}
		}
		String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
		// Only tags whose first attribute is android:name match. Class.forName takes the name as
		// written, so it has to be fully qualified.
		Matcher m = Pattern.compile("<activity\\s+android:name=\"([\\w.]+)\"").matcher(manifest);
		while (m.find()) {
			String cls = m.group(1);
			// Google's sign-in screen (a library's) starts only from its client's intent
			if (cls.startsWith("com.google.android.gms.auth.")) continue;
			Intent i = new Intent(TestApp.context(), Class.forName(cls));
			String simple = cls.substring(cls.lastIndexOf('.') + 1);
			if (simple.equals("ShareActivity")) i.setAction(Intent.ACTION_SEND).setType("text/plain");
			if (simple.equals("DictionaryActivity")) i.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			// Pairs are split on spaces and then on "=". "#TAB=25 #chapter=3" gives int extras TAB
			// 25 and chapter 3, while "title=Verbs" gives a string. A screen without an entry
			// yields one piece without "=", which the length check skips.
			for (String kv : EXTRAS.getOrDefault(simple, "").split(" ")) {
				String[] p = kv.split("=");
				if (p.length < 2) continue;
				if (p[0].startsWith("#")) i.putExtra(p[0].substring(1), Integer.parseInt(p[1]));
				else i.putExtra(p[0], p[1]);
			}
			try {
				@SuppressWarnings("unchecked")
				Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				// an ad that fails hides its container's parent: that frame holds the ad alone
				View ad = a.findViewById(R.id.templateContainer);
				// If the ad container's parent holds anything besides the ad, hiding that parent
				// when the ad fails would hide the screen's content too.
				if (ad != null && ((ViewGroup) ad.getParent()).getChildCount() > 1) broken.add(cls + ": the ad's frame holds the screen");
				for (ViewPager pager : pagers(a.getWindow().getDecorView(), new ArrayList<>())) {
					// The adapter is checked on every pass because a pager may have none. Each
					// page is selected without animation, and the looper is idled so the page's
					// views exist before its handlers are checked.
					for (int p = 0; pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
						pager.setCurrentItem(p, false);
						shadowOf(Looper.getMainLooper()).idle();
						handlers(pager, a, broken);
					}
				}
				// The whole window is checked after the pagers, which covers views outside them;
				// views inside a pager are checked again here.
				handlers(a.getWindow().getDecorView(), a, broken);
			} catch (Throwable e) {
				broken.add(cls + ": " + cause(e));
			}
		}
		if (!broken.isEmpty()) {
			throw new AssertionError(String.join("\n", broken));
		}
	}

	private static List<ViewPager> pagers(View v, List<ViewPager> out) {
		if (v instanceof ViewPager) out.add((ViewPager) v);
		if (v instanceof ViewGroup) {
			for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) pagers(((ViewGroup) v).getChildAt(c), out);
		}
		return out;
	}

	/** Each android:onClick of the screen's views names a public handler of the screen. */
	private static void handlers(View v, Activity a, List<String> broken) throws ReflectiveOperationException {
		// The click listener has no public getter, so View's private mListenerInfo and its
		// mOnClickListener are read by reflection; a missing field throws to the caller's catch.
		Field info = View.class.getDeclaredField("mListenerInfo");
		info.setAccessible(true);
		Object li = info.get(v);
		if (li != null) {
			Field f = li.getClass().getDeclaredField("mOnClickListener");
			f.setAccessible(true);
			Object l = f.get(li);
			// the platform's and AppCompat's listener for android:onClick
			if (l != null && l.getClass().getName().endsWith("DeclaredOnClickListener")) {
				Field n = l.getClass().getDeclaredField("mMethodName");
				n.setAccessible(true);
				try {
					// getMethod finds only public methods, inherited ones included, that take one
					// View, which is the form android:onClick calls.
					a.getClass().getMethod((String) n.get(l), View.class);
				} catch (NoSuchMethodException e) {
					broken.add(a.getClass().getSimpleName() + ": no handler " + n.get(l));
				}
			}
		}
		if (v instanceof ViewGroup) {
			for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) handlers(((ViewGroup) v).getChildAt(c), a, broken);
		}
	}

	/**
	 * Each throwable in the cause chain adds its top stack frame, as in "Outer @ frame | Cause @
	 * frame | ", so the root failure shows on one line.
	 */
	private static String cause(Throwable e) {
		StringBuilder b = new StringBuilder();
		for (Throwable t = e; t != null; t = t.getCause()) {
			b.append(t).append(" @ ").append(t.getStackTrace().length > 0 ? t.getStackTrace()[0] : "").append(" | ");
		}
		return b.toString();
	}
}
