/*
 * Drives the app manager screen against packages the test installs into Robolectric's package
 * manager: two user apps and one flagged as system. Each install writes a small fake APK into the
 * cache directory and registers a launcher activity, so the screen can list, open, back up and
 * share it. The single test then uses the row buttons, long-press selection, the selection menu,
 * the app-type spinner and sorting, and polls through InfoScreensTest.waitFor for results that
 * arrive later.
 */
package com.tithi.android.kannada.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.appmanager.AppListAdapter;
import app.appmanager.tasks.PopupMenuListener;

import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.module_ocr.appmgr.activity.APPManaagerActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The app manager: installed apps listed, sorted, launched, backed up, shared and uninstalled. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
	/**
	 * Returns the bytes written, so the test can compare the backup with them byte for byte.
	 */
	static byte[] install(String pkg, String label, int flags) throws Exception {
		Context c = TestApp.context();
		// The content is only a short text; only its length and bytes are ever compared.
		byte[] apk = ("apk of " + pkg).getBytes("UTF-8");
		File file = new File(c.getCacheDir(), pkg + "-base.apk");
		Files.write(file.toPath(), apk);
		ApplicationInfo ai = new ApplicationInfo();
		ai.packageName = pkg;
		ai.nonLocalizedLabel = label;
		// sourceDir points at the written file; the backup is expected to hold exactly its bytes.
		ai.sourceDir = file.getAbsolutePath();
		// 0 lists the app as a user app; FLAG_SYSTEM lists it only under system apps.
		ai.flags = flags;
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.versionName = "1.0";
		pi.applicationInfo = ai;
		shadowOf(c.getPackageManager()).installPackage(pi);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		// A MAIN/LAUNCHER filter on <pkg>.Main lets a launch intent resolve for the package.
		shadowOf(c.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(c.getPackageManager()).addIntentFilterForActivity(main, filter);
		return apk;
	}

	static List<String> names(AppListAdapter adapter) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getItemCount(); i++) out.add(adapter.getItem(i).getAppName());
		return out;
	}

	static int position(AppListAdapter adapter, String name) {
		// -1 when the name is not listed, as indexOf returns.
		return names(adapter).indexOf(name);
	}

	static View row(RecyclerView rv, int p) throws InterruptedException {
		rv.scrollToPosition(p);
		InfoScreensTest.waitFor(() -> {
			// Measures and lays the list out only while no holder is bound for p, then checks
			// again on each poll.
			if (rv.findViewHolderForAdapterPosition(p) == null) {
				// lays the list out when no frame has done so yet
				rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
				rv.layout(0, 0, 1080, 1920);
			}
			return rv.findViewHolderForAdapterPosition(p) != null;
		});
		return rv.findViewHolderForAdapterPosition(p).itemView;
	}

	/** The selected rows' menu (Uninstall 0, Backup 1, Share 2): the androidx popup has no shadow, so its listener is told. */
	static void menu(APPManaagerActivity a, int item) {
		a.findViewById(R.id.tv_right_back).performClick();
		// RoboMenuItem(item) carries item as its id, so the listener acts as if that entry had
		// been chosen.
		new PopupMenuListener(a, 1).onMenuItemClick(new RoboMenuItem(item));
	}

	@Test
	public void listsSortsLaunchesBacksUpSharesAndUninstalls() throws Exception {
		TestApp.firstRunDone();
		install("com.example.zeta", "Zeta", 0);
		byte[] alphaApk = install("com.example.alpha", "Alpha", 0);
		install("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);

		// the drawer's "Manage All Apps" starts it by class name (DbMenuCallback)
		Intent open = new Intent().setClassName("com.tithi.android.kannada",
				"com.solrivo.android.module_ocr.appmgr.activity.APPManaagerActivity");
		APPManaagerActivity a = InfoScreensTest.start(APPManaagerActivity.class, open);
		RecyclerView rv = a.findViewById(R.id.recycler_view_Apps);
		InfoScreensTest.waitFor(() -> rv.getAdapter() != null);
		AppListAdapter adapter = (AppListAdapter) rv.getAdapter();
		// Alpha must be listed and come before Zeta under the starting order.
		assertTrue(position(adapter, "Alpha") >= 0 && position(adapter, "Alpha") < position(adapter, "Zeta"));
		// Clock is flagged as a system app, so it is missing from the user list shown first.
		assertEquals(-1, position(adapter, "Clock"));

		// launch and settings from the row
		View alpha = row(rv, position(adapter, "Alpha"));
		alpha.findViewById(R.id.buttontv_OpenApp).performClick();
		// getNextStartedActivity removes each intent, so the details intent below is the next one.
		assertEquals("com.example.alpha", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
		alpha.findViewById(R.id.buttontv_OpenAppDetails).performClick();
		Intent settings = shadowOf(a).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.example.alpha", settings.getDataString());

		// select the row (long press), back up its APK to the backup folder as <package>.apk
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		alpha.performLongClick();
		// The long press alone selects the row.
		assertEquals(1, adapter.countSelected());
		menu(a, 1);
		File backup = new File(AppUtils.getBackupDirectory(a), "com.example.alpha.apk");
		// The copy finishes later, so the test waits until the file reaches the full length before
		// comparing bytes.
		InfoScreensTest.waitFor(() -> backup.length() == alphaApk.length);
		assertArrayEquals(alphaApk, Files.readAllBytes(backup.toPath()));

		// share the selected APKs through the FileProvider
		menu(a, 2);
		Intent share = InfoScreensTest.next(a);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		List<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Only the first stream's authority is checked.
		assertEquals("com.tithi.android.kannada.MEDIA_FILE_PROVIDER", streams.get(0).getAuthority());

		// uninstall asks the system, one prompt per selected app
		menu(a, 0);
		// The delete prompt is started for a result, so it is read from the for-result queue.
		Intent delete = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.alpha", delete.getDataString());

		// system apps through the spinner, then back to the user apps sorted by name descending
		((Spinner) a.findViewById(R.id.spinner_App_Type)).setSelection(1);
		// Position 1 of the spinner shows system apps; waiting for Clock to appear proves the list
		// reloaded.
		InfoScreensTest.waitFor(() -> position(adapter, "Clock") >= 0);
		((Spinner) a.findViewById(R.id.spinner_App_Type)).setSelection(0);
		InfoScreensTest.waitFor(() -> position(adapter, "Alpha") >= 0);
		a.onSortSelected(100, 2);
		// Zeta must now come before Alpha, the reverse of the first order.
		assertTrue(position(adapter, "Zeta") < position(adapter, "Alpha"));
	}
}
