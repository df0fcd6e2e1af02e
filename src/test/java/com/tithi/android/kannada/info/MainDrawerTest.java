/*
 * Tests reached from the main screen's drawer: the remove-ads purchase, sharing the app's own APK,
 * and the Study Article editor. setUp marks the first run as done and calls l_2.S before the main
 * screen is built. tearDown clears the purchases recorded on BillingClient, so a purchase from one
 * test cannot reach the next. drawerHas reads the drawer adapter's items list and looks for a
 * DrawerItem whose action names a given handler. Activities are started and awaited through
 * InfoScreensTest.start and InfoScreensTest.waitFor.
 */
package com.tithi.android.kannada.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;
import com.tithi.android.kannada.lists.Main;

import org.billthefarmer.editor.Editor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** From the main screen: the remove-ads purchase, "Study Article" and sharing the app's APK. */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
		l_2.S(TestApp.context(), 10, "k106"); // a user of some days: the drawer shows the paid items
	}

	@After
	public void tearDown() {
		BillingClient.clearPurchasesForTest();
	}

	static DictionaryActivity main() {
		return InfoScreensTest.start(DictionaryActivity.class, new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class)));
	}

	static boolean drawerHas(DictionaryActivity a, String handler) {
		RecyclerView drawer = a.findViewById(R.id.all_item);
		// Reads the adapter's private field "items" by reflection, so renaming that field breaks
		// this only when the test runs.
		for (Object item : (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(drawer.getAdapter(), "items"))
			if (item instanceof model.DrawerItem
					&& handler.equals(((model.DrawerItem) item).getAction())) return true;
		return false;
	}

	@Test
	public void removeAdsStaysUnpaidUntilAPurchaseIsOnRecord() throws Exception {
		DictionaryActivity a = main();
		// The test polls because the drawer and its remove-ads item may appear only after
		// start-up.
		InfoScreensTest.waitFor(() -> ((RecyclerView) a.findViewById(R.id.all_item)).getAdapter() != null
				&& drawerHas(a, "onFullVersionClick"));

		// the purchase flow: the billing service answers unpaid (cancelled), ads stay
		shadowOf(a).callOnActivityResult(10001, 0, null);
		// The condition is already true, so the loop exits at once; the call reduces to one
		// main-looper drain and an assertion that always passes.
		InfoScreensTest.waitFor(() -> true);
		// With false as the default, an absent value counts as unpaid.
		assertFalse(l_2.q(a, "a40", false));
		assertTrue(drawerHas(a, "onFullVersionClick"));

		// a purchase on record: the next flow finds it owned, a40 is set and the item goes
		BillingClient.recordPurchaseForTest(a.getPackageName() + ".ra");
		// Same request code and result code as the first call; only the purchase recorded under
		// the package name plus ".ra" differs.
		shadowOf(a).callOnActivityResult(10001, 0, null);
		InfoScreensTest.waitFor(() -> l_2.q(a, "a40", false));
		assertFalse(drawerHas(a, "onFullVersionClick"));
	}

	@Test
	public void apkItemSharesThisAppsApk() throws Exception {
		DictionaryActivity a = main();
		com.tithi.android.kannada.categories.Screens.drawerRow(a, "onShareApkClick").performClick();
		Intent chooser = com.tithi.android.kannada.categories.Screens.started(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		android.net.Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream must point at the installed APK, so its path has to end with
		// sourceDir.
		assertTrue(apk.getPath(), apk.getPath().endsWith(a.getApplicationInfo().sourceDir));
	}

	@Test
	public void studyArticleOpensTheEditorAndSaves() throws Exception {
		DictionaryActivity a = main();
		a.onArticleClick(null);
		InfoScreensTest.waitFor(() -> true);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// The prompt may not appear; when it is showing, its positive button confirms.
		if (prompt != null && prompt.isShowing()) prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] next = new Intent[1];
		// The one-slot array keeps the intent across polls, because getNextStartedActivity removes
		// it and a second call would return null.
		InfoScreensTest.waitFor(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Editor.class.getName(), next[0].getComponent().getClassName());

		Editor editor = InfoScreensTest.start(Editor.class, next[0]);
		EditText text = Main.find(editor.getWindow().getDecorView(), EditText.class);
		text.setText("An article to study");
		// The first Button in the editor's tree is pressed; the test relies on it being the one
		// that saves.
		Main.find(editor.getWindow().getDecorView(), Button.class).performClick();
		// The expected file is Documents/Editor.txt under the editor's files directory.
		File saved = new File(new File(editor.getFilesDir(), "Documents"), "Editor.txt");
		assertEquals("An article to study", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
	}
}
