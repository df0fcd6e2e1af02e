/*
 * Reads the apps that have a launcher activity from PackageManager and turns them into display
 * data for the app manager. The list queries resolve ACTION_MAIN/CATEGORY_LAUNCHER activities and
 * split them into user and system apps by the FLAG_SYSTEM bit. appManagerInitValues builds full
 * AppInfo records (label, package, install and update text, version and icon URI) into an
 * AppInfoList with per-group counts, sorted by name ignoring case. The other queries return only
 * package names or labels. The private helpers each look up one package and return a fallback
 * value when it is not found, so a package that disappears mid-scan still yields an entry instead
 * of an exception.
 */
package com.solrivo.android.module_ocr.appmgr.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.solrivo.android.module_ocr.appmgr.model.AppInfo
import com.solrivo.android.module_ocr.appmgr.model.AppInfoList
import com.tithi.android.kannada.R
import java.text.SimpleDateFormat
import java.util.Calendar

@Keep
class ApkInfoExtractor(private val context1: Context) {
    private fun getAppIconURIByPackageName(pkg: String): Uri {
        var appIconURI = Uri.EMPTY
        val packageManager = context1.packageManager
        try {
            val ai = packageManager.getApplicationInfo(pkg, 0)
            if (ai.icon != 0) appIconURI = Uri.parse("android.resource://" + pkg + "/" + ai.icon)
        } catch (e: PackageManager.NameNotFoundException) {
            appIconURI = Uri.EMPTY
            e.printStackTrace()
        }
        return appIconURI
    }

    private fun getAppName(pkg: String): String {
        // A single space, not an empty string, is what callers get when the package lookup fails.
        var appName = " "
        val packageManager = context1.packageManager
        try {
            val applicationInfo = packageManager.getApplicationInfo(pkg, 0)
            if (applicationInfo != null) appName =
                packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return appName
    }

    @SuppressLint("SimpleDateFormat")
    private fun getDate(milliSeconds: Long): String {
        // The formatter has no explicit locale and Calendar.getInstance uses the default time
        // zone, so the same timestamp can show a different day on devices in other zones.
        val formatter: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    private fun getFirstInstalled(pkg: String): String {
        // Stays "-" when the package is not found; otherwise it becomes "Installed " followed by
        // the formatted first-install date.
        var firstInstalled = "-"
        val packageManager = context1.packageManager
        try {
            val info = packageManager.getPackageInfo(pkg, 0)
            if (info != null) firstInstalled = "Installed " + getDate(info.firstInstallTime)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return firstInstalled
    }

    private fun getLastUpdateed(pkg: String): String {
        // Same pattern as getFirstInstalled, but it uses lastUpdateTime and the prefix "Updated ".
        var firstInstalled = "-"
        val packageManager = context1.packageManager
        try {
            val info = packageManager.getPackageInfo(pkg, 0)
            if (info != null) firstInstalled = "Updated " + getDate(info.lastUpdateTime)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return firstInstalled
    }

    fun appManagerInitValues(): AppInfoList {
        val appInfoList: AppInfoList = AppInfoList()
        val intent: Intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        val pm: PackageManager = context1.packageManager
        val list: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        // An app with several launcher activities is resolved once per activity, so it is counted
        // and added once for each of them.
        for (i in list.indices) {
            val info: ResolveInfo = list[i]
            val activity: ActivityInfo = info.activityInfo

            val isSystem = isSystemPackage(info)
            if (!isSystem) {
                appInfoList.userAppCount = appInfoList.userAppCount + 1
                val pkgName: String = activity.applicationInfo.packageName.toString()
                var appVersion = ""
                // a null versionName becomes ""
                try {
                    appVersion = try {
                        context1.packageManager.getPackageInfo(
                            pkgName,
                            0
                        ).versionName ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } catch (e: Exception) {
                    appVersion = ""
                }
                var userapps: MutableList<AppInfo> = appInfoList.userApps
                // Each record costs several PackageManager lookups for the same package: the
                // label, two package-info calls for the dates and the icon info.
                userapps.add(
                    AppInfo(
                        getAppName(pkgName),
                        pkgName,
                        getFirstInstalled(pkgName),
                        getLastUpdateed(pkgName),
                        appVersion,
                        getAppIconURIByPackageName(pkgName)
                    )
                )
                // The whole list is re-sorted after every insertion, so the final order is
                // case-insensitive by appName; for example, "alpha" comes before "Beta" and "beta"
                // ties with "Beta".
                userapps.sortWith(Comparator { app1, app2 ->
                    app1.appName!!.compareTo(app2.appName!!, ignoreCase = true)
                });
            } else if (isSystemPackage(info)) {
                // System apps get the same kind of record; here the version falls back to "" only
                // when getPackageInfo throws.
                appInfoList.systemAppCount = appInfoList.systemAppCount + 1;
                val pkgName: String = activity.applicationInfo.packageName.toString()
                var systemapps: MutableList<AppInfo> = appInfoList.systemApps
                systemapps.add(
                    AppInfo(
                        getAppName(pkgName),
                        pkgName,
                        getFirstInstalled(pkgName),
                        getLastUpdateed(pkgName),
                        try {
                            context1.packageManager.getPackageInfo(
                                pkgName,
                                0
                            ).versionName
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        },
                        getAppIconURIByPackageName(pkgName)
                    )
                )
                // The system list is re-sorted on each insertion, just like the user list.
                appInfoList.systemApps.sortWith(Comparator { app1, app2 ->
                    app1.appName!!.compareTo(app2.appName!!, ignoreCase = true)
                });
            }
        }
        return appInfoList
    }

    /**
     * Returns package names of non-system launcher apps in PackageManager's order, unsorted and
     * repeated once per launcher activity.
     */
    fun getAllInstalledUserApkInfo(): MutableList<String?> {
        val allUserInstalledApps: MutableList<String?> = ArrayList()
        val intent: Intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        val pm: PackageManager = context1.packageManager
        val list: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        for (i in list.indices) {
            val info: ResolveInfo = list[i]
            val activity: ActivityInfo = info.activityInfo
            if (!isSystemPackage(info)) allUserInstalledApps.add(activity.applicationInfo.packageName)
        }
        return allUserInstalledApps
    }

    /**
     * Mirrors getAllInstalledUserApkInfo, but it keeps the entries whose FLAG_SYSTEM bit is set.
     */
    fun getAllInstalledSystemApkInfo(): MutableList<String?> {
        val allUserInstalledApps: MutableList<String?> = ArrayList()
        val intent: Intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        val pm: PackageManager = context1.packageManager
        val list: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        for (i in list.indices) {
            val info: ResolveInfo = list[i]
            val activity: ActivityInfo = info.activityInfo
            if (isSystemPackage(info)) allUserInstalledApps.add(activity.applicationInfo.packageName)
        }
        return allUserInstalledApps
    }

    /**
     * Returns the labels of non-system launcher apps through getAppName, so a package that cannot
     * be found adds " " to the list.
     */
    fun getAllInstalledApkInfoAppName(): MutableList<String?> {
        val allUserInstalledApps: MutableList<String?> = ArrayList()
        val intent: Intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        val pm: PackageManager = context1.packageManager
        val list: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        for (i in list.indices) {
            val info: ResolveInfo = list[i]
            val activity: ActivityInfo = info.activityInfo
            if (!isSystemPackage(info)) allUserInstalledApps.add(
                getAppName(
                    activity.applicationInfo.packageName
                )
            )
        }
        return allUserInstalledApps
    }

    /**
     * Returns the app's own icon Drawable, or the R.drawable.icon resource when the package is not
     * found.
     */
    fun getAppIconByPackageName(ApkTempPackageName: String): Drawable? {
        var icon: Drawable?
        val pkgMngr: PackageManager = context1.packageManager
        try {
            icon = pkgMngr.getApplicationIcon(ApkTempPackageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            icon = ContextCompat.getDrawable(context1, R.drawable.icon)
        }
        return icon
    }

    /**
     * An app counts as a system app when the FLAG_SYSTEM bit is set in its ApplicationInfo flags;
     * masking with that bit gives a nonzero value only when it is set.
     */
    private fun isSystemPackage(resolveInfo: ResolveInfo): Boolean {
        return ((resolveInfo.activityInfo.applicationInfo.flags and
                ApplicationInfo.FLAG_SYSTEM) != 0)
    }

    /**
     * Unlike the inline sorts in appManagerInitValues, these comparators treat a null appName as
     * an empty string instead of throwing, and the descending one swaps the arguments of the
     * ascending one.
     */
    companion object {
        /** Case-insensitive name order, A to Z (the sort dialog's "Name Asc"). */
        @JvmStatic
        fun compareByNameAsc(app1: AppInfo, app2: AppInfo): Int =
            app1.appName.orEmpty().compareTo(app2.appName.orEmpty(), ignoreCase = true)

        /** Case-insensitive name order, Z to A (the sort dialog's "Name Desc"). */
        @JvmStatic
        fun compareByNameDesc(app1: AppInfo, app2: AppInfo): Int = compareByNameAsc(app2, app1)
    }
}
