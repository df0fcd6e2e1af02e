/*
 * Lists the installed apps in a one-column grid and runs launch, details, share, backup and
 * uninstall actions on them. A background thread asks ApkInfoExtractor for the app lists and
 * builds an AppListAdapter over the user apps, then posts AppListLoader to the UI thread. Row taps
 * arrive with the row position in the view's tag: in selection mode they toggle that row,
 * otherwise they act on the single tapped app. Backup copies APK files on a worker thread behind a
 * modal progress dialog, once storage permission is held. Uninstall treats appInfoList as a queue,
 * showing one system prompt at a time and resuming from onActivityResult.
 */
package com.solrivo.android.module_ocr.appmgr.activity

import android.Manifest
import android.app.AlertDialog
import com.rey.material.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.consent_sdk.l_2
import com.solrivo.android.main.utility.AppUtils
import com.solrivo.android.module_ocr.appmgr.adapters.ApkInfoExtractor
import com.solrivo.android.module_ocr.appmgr.model.AppInfo
import com.solrivo.android.module_ocr.appmgr.model.AppInfoList
import com.tithi.android.kannada.R
import app.appmanager.AppListAdapter
import app.appmanager.ApkInfoComparator
import app.appmanager.tasks.PopupMenuListener
import ads.BannerAdLoader

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections

class APPManaagerActivity : AppCompatActivity() {
    /**
     * Created at the end of onCreate with the templateContainer view group; released in onDestroy.
     */
    private var adHelper: BannerAdLoader? = null
    /**
     * Rebuilt by every showProgressDialog call and dismissed by onBackupFailed or onBackupSuccess.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Set from the inflated progress_dialog layout in showProgressDialog, so these dialog views
     * are null until the first backup starts.
     */
    private var titleView: TextView? = null
    private var sizeView: TextView? = null
    private var iconView: ImageView? = null
    private var progressBar: SeekBar? = null
    private var progressInfoView: TextView? = null

    /**
     * Written on the loading thread as a space followed by the count, for example " 12", or " 0"
     * when no values are returned; only this class can set it.
     */
    var userCountText = " "
        private set
    var systemCountText = " "
        private set


    /**
     * Current work list for backup, share and uninstall; each entry point replaces it, and
     * deleteNextApp consumes it from the front.
     */
    lateinit var appInfoList: ArrayList<AppInfo>
    /**
     * The app the latest more-options, details or uninstall step acted on.
     */
    lateinit var _selectedApp: AppInfo

    private var adapter: AppListAdapter? = null
    /**
     * Index of the chosen sort entry (0 Initial Order, 1 Name Asc, 2 Name Desc); the sort dialog
     * opens with it preselected.
     */
    private var sortOrder = 0

    /**
     * appList and appListAlternate both receive the user apps; only appListAlternate is handed to
     * the adapter's constructor.
     */
    lateinit var appList: MutableList<AppInfo>
    private lateinit var appListAlternate: ArrayList<AppInfo>
    lateinit var userAppList: MutableList<AppInfo>
    lateinit var systemAppList: MutableList<AppInfo>

    /**
     * Result of appManagerInitValues; when it is null, loadAppList falls back to zero counts and
     * empty lists.
     */
    private var appListValues: AppInfoList? = null

    /**
     * Set to this activity in onCreate, which is why onCreate can cast it back to
     * APPManaagerActivity.
     */
    lateinit var actvityContext: Context
    var tabNames: Array<String>? = null
        private set


    lateinit var appCounterView: TextView
    lateinit var emptyListView: TextView

    lateinit var appTypeSpinner: Spinner

    lateinit var selectedCountView: TextView

    lateinit var selective_content: View
    lateinit var recyclerView: RecyclerView


    /**
     * Single-column grid layout manager, created in onCreate and reachable only through the
     * companion's getLayoutManager.
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * SplitCompat is installed right after the base context is attached so that split-installed
     * code and resources can be used by this activity.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        com.google.android.play.core.splitcompat.SplitCompat.install(this)
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this)
    }

    /**
     * Only the option-menu item is handled, by showing a toast; any other item, the up arrow
     * included, finishes the activity and reports the item as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_option_menu) {
            Toast.makeText(this, "file browser will start from here", Toast.LENGTH_LONG).show()
            return true
        } else {
            finish()
            return false
        }


    }

    /**
     * The menu icons are tinted after inflation so that the theme's colours apply to the inflated
     * items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.apply {
            inflate(R.menu.apps_manager, menu)
        }
        AppUtils.tintMenuIcons(this, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The theme is applied before super.onCreate so that it reaches the inflated layout;
     * orientation is set afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.applyTheme(this)
        super.onCreate(savedInstanceState)
        AppUtils.applyOrientation(this)
        setContentView(R.layout.app_mgr_activity)

        // toolbar code
        try {

            // supportActionBar!! throws when the theme has no action bar; the catch lets the
            // screen continue without the up arrow.
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // These collections must exist before the loader thread starts, because loadAppList adds
        // into them.
        appList = ArrayList<AppInfo>()
        selective_content = findViewById(R.id.selective_content)!!
        recyclerView = findViewById(R.id.recycler_view_Apps)!!
        selectedCountView = findViewById(R.id.count_selected_app)!!
        tabNames = arrayOf("User Apps", "System Apps")
        appCounterView = findViewById(R.id.app_Counter_App_Manager)!!
        emptyListView = findViewById(R.id.list_empty_Apps_Appmanager)!!
        appTypeSpinner = findViewById(R.id.spinner_App_Type)!!
        appListValues = AppInfoList()
        userAppList = ArrayList<AppInfo>()
        systemAppList = ArrayList<AppInfo>()
        appListAlternate = ArrayList<AppInfo>()

        actvityContext = this

        var spinnerAdapter = ArrayAdapter.createFromResource(
            actvityContext, R.array.spinner_app_type,
            R.layout.custom_spinner
        )

        appTypeSpinner.setAdapter(spinnerAdapter)

        ApkInfoExtractor(this)

        this.actvityContext

        layoutManager = GridLayoutManager(this, 1)

        // The cast cannot fail, since actvityContext was set to this a few lines earlier.
        var activity = this.actvityContext as APPManaagerActivity

        // the installed apps are loaded off the UI thread
        Thread { loadAppList(activity) }.start()

        // The app-type spinner starts unselected and disabled while the list is still loading.
        appTypeSpinner.setSelected(false)
        appTypeSpinner.setEnabled(false)


        var mli = findViewById<ViewGroup>(R.id.templateContainer)
        // Loads a banner ad into the templateContainer view group.
        adHelper =
            BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", mli)

    }

    override fun onDestroy() {
        // A failure while destroying the ad is only printed, so super.onDestroy still runs.
        try {
            adHelper?.destroy()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Flips the header checkbox R.id.cb, whichever view fired the event, and applies the new state
     * to every row: an unchecked box becomes checked and setAllSelected(true) is called.
     */
    fun onCheckAll(view: View) {
        var checkbox = findViewById<CheckBox>(R.id.cb)!!
        var checked = checkbox.isChecked
        checkbox.isChecked = !checked
        adapter?.setAllSelected(!checked)

        this.updateSelectionView()
    }

    fun onSortClick(view: View) {
        val theme =
            if (AppUtils.isNotDarkTheme(this)) R.style.SimpleDialogLight else R.style.SimpleDialog
        // sortRequestCode travels with the dialog and is the code that onSortSelected checks.
        val dialog = ShowNewDialog(this, sortRequestCode, theme)
        val sortList =
            arrayOf<CharSequence>("Initial Order", "Name Asc", "Name Desc")
        dialog.items(sortList, this.sortOrder)
        dialog.title("Sort By")
        dialog.positiveAction("OK")
        dialog.negativeAction("CANCEL")
        val frag: DialogFragment = com.rey.material.app.DialogFragment.newInstance(dialog)
        try {
            // An exception from show is printed and no dialog appears.
            frag.show(supportFragmentManager, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Choice 1 sorts with ApkInfoComparator(0) and choice 2 with ApkInfoComparator(1). Choice 0
     * only records the index and leaves the current order as it is; the adapter is refreshed in
     * every case.
     */
    fun onSortSelected(requestCode: Int, selectedIndex: Int) {
        if (requestCode == sortRequestCode) {
            this.sortOrder = selectedIndex
            when (selectedIndex) {
                1 -> Collections.sort(adapter?.items, ApkInfoComparator(0))
                2 -> Collections.sort(adapter?.items, ApkInfoComparator(1))
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the background thread started in onCreate. It fills the shared lists and creates the
     * adapter, then posts AppListLoader(this, 1) to the UI thread.
     */
    private fun loadAppList(context: Context) {
        val infoExtractor = ApkInfoExtractor(context)
        appListValues = infoExtractor.appManagerInitValues()
        if (appListValues != null) {

            // For example, a userAppCount of 12 gives " 12".
            userCountText = " " + appListValues!!.userAppCount
            systemCountText = " " + appListValues!!.systemAppCount
            userAppList.addAll(appListValues!!.userApps)
            systemAppList.addAll(appListValues!!.systemApps)
            // The adapter is later built over this list, so sorting and pruning act on it and not
            // on userAppList.
            appListAlternate.addAll(userAppList)

            appList.addAll(userAppList)


            adapter = AppListAdapter(context, appListAlternate)


        } else {
            // Even with no values, an adapter is built over an empty list, so the adapter field is
            // non-null after loading on either path.
            userCountText = " 0"
            systemCountText = " 0"
            userAppList.clear()
            systemAppList.clear()
            appListAlternate.clear()
            appList.clear()
            adapter = AppListAdapter(context, appListAlternate)
        }
        // Both branches end here, so the UI-thread step always follows the load.
        runOnUiThread(AppListLoader(this, 1))
    }

    // copies each APK into the backup directory while reporting the progress
    private fun backupApks(dataList: List<AppInfo>, activity: APPManaagerActivity) {
        // An exception ends the whole loop and posts DrawRunnable with it. APKs already copied
        // stay in the backup directory.
        try {
            var backUpDir: String
            for (app: AppInfo in dataList) {
                val oldLoc = AppUtils.getApkPath(packageManager, app.appPackage)
                backUpDir = AppUtils.getBackupDirectory(this.actvityContext)
                // The copy is named after the package, for example <backup
                // dir>/com.example.app.apk; FileOutputStream replaces an existing file of that
                // name.
                val destLoc = backUpDir + File.separator + app.appPackage + ".apk"
                // An app is skipped silently when either path is empty or both paths are equal;
                // the next check also skips it when the source is missing or not a regular file.
                if (destLoc == null || oldLoc == "" || destLoc == "" || oldLoc == destLoc)
                    continue
                val inputFile = File(oldLoc)
                if (!inputFile.exists() || !inputFile.isFile)
                    continue

                // total is the divisor for the percentage; an empty file makes the first read
                // return -1, so the division is never reached for it.
                val total = inputFile.length()
                val sourceLocation = inputFile as File
                val targetLocation = File(destLoc) as File
                val inputStream = FileInputStream(sourceLocation)
                val out = FileOutputStream(targetLocation)
                val buf = ByteArray(1024)
                var read: Int = 0
                var progress = 0L
                // Before its bytes are copied, the dialog shows the app's name, size and icon.
                runOnUiThread {
                    titleView?.text = app.appName
                    if (sizeView != null) {
                        // APK size in a readable unit
                        val bytes = File(AppUtils.getApkPath(packageManager, app.appPackage)).length().toDouble()
                        val format: NumberFormat = DecimalFormat("#.##")
                        val kiloBytes = bytes / 1024.0
                        val megaBytes = bytes / 1048576.0
                        val gigaBytes = bytes / 1073741824.0
                        val teraBytes = bytes / 1099511627776.0
                        sizeView!!.text = when {
                            teraBytes > 1.0 -> format.format(teraBytes) + " TB"
                            gigaBytes > 1.0 -> format.format(gigaBytes) + " GB"
                            megaBytes > 1.0 -> format.format(megaBytes) + " MB"
                            kiloBytes > 1.0 -> format.format(kiloBytes) + " KB"
                            else -> format.format(bytes) + " Bytes"
                        }
                    }
                    val iconUri = app.appIcon
                    // The icon is loaded only when the app has a non-empty icon Uri; otherwise
                    // iconView keeps its previous image.
                    if (iconUri != Uri.EMPTY) {
                        Glide.with(actvityContext).load(iconUri).apply(RequestOptions().centerInside())
                            .into(iconView!!)
                    }
                }
                // The bar is reset to 0 for each app, since progress is counted per file and not
                // for the whole list.
                runOnUiThread { updateProgress(activity, 0) }

                // Copies in 1 KB chunks until read returns 0 or -1, and posts a UI update after
                // each chunk.
                while (true) {
                    read = inputStream.read(buf)
                    if (read <= 0)
                        break
                    out.write(buf, 0, read)
                    progress += read
                    // Computed in Long before narrowing to Int, so large files do not overflow:
                    // 3,072 of 10,240 bytes gives 30.
                    val progressPer = (progress * 100 / total).toInt()

                    runOnUiThread { updateProgress(activity, progressPer) }
                }
                // Forces 100 % once the file is copied, then both streams are closed.
                runOnUiThread { updateProgress(activity, 100) }
                inputStream.close()
                out.flush()
                out.close()
            }

            // Posted once after the loop finishes, including when every app was skipped.
            runOnUiThread(AppListLoader(activity, 0))

        } catch (ex: Exception) {
            runOnUiThread(DrawRunnable(activity, ex))
        }
    }

    /**
     * Runs on the UI thread and writes into the dialog views; the safe calls make it do nothing
     * before showProgressDialog has set them.
     */
    private fun updateProgress(activity: APPManaagerActivity, progress: Int) {
        activity.progressInfoView?.text = " $progress %"
        activity.progressBar?.progress = progress
    }

    private val sortRequestCode = 100

    /**
     * Backs up the current selection. From API 23 on, a missing write-storage permission is
     * requested first, and the dialog is shown once it is granted.
     */
    fun prepareBackup() {
        appInfoList = adapter?.selectedItems as ArrayList<AppInfo>
        if (Build.VERSION.SDK_INT >= 23
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        )
            requestStoragePermission()
        else
            showProgressDialog(appInfoList)
    }

    /**
     * In selection mode a tap only toggles the row. Otherwise the tapped app alone becomes the
     * backup list.
     */
    fun onBackupClick(view: View) {
        val position = view.tag as Int
        val selection = this.adapter!!.hasSelectionMode()
        if (selection) {
            this.adapter?.toggleItemAt(position)
            this.updateSelectionView()
            return
        }

        appInfoList = ArrayList()
        appInfoList.add(adapter?.getItem(position)!!)

        if (Build.VERSION.SDK_INT >= 23
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        )
            requestStoragePermission()
        else
            showProgressDialog(appInfoList)

    }

    /**
     * After the uninstall prompt returns, the queue continues whatever the result code was. The
     * permission branch checks the permission's actual state rather than resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == permissionRequestCode) {
            val res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (res == PackageManager.PERMISSION_GRANTED) {
                showProgressDialog(appInfoList)
            } else {
                AppUtils.showToast(
                    this,
                    1,
                    "Storage Permission is not given. Provide the permission to execute BACKUP"
                )
            }
        } else if (requestCode == deleteRequestCode) {
            deleteNextApp()
        }
    }

    /**
     * While rows are selected, back leaves selection mode instead of closing the screen.
     */
    override fun onBackPressed() {
        val selection = this.adapter != null && this.adapter!!.hasSelectionMode()
        if (selection)
            this.clearSelection()
        else {
            super.onBackPressed()
        }
    }

    /**
     * Leaves selection mode, clears the marks and unchecks the header box; updateSelectionView
     * then brings the spinner bar back.
     */
    private fun clearSelection() {
        adapter?.exitSelectionMode()
        adapter?.clearSelection()
        findViewById<CheckBox>(R.id.cb)!!.isChecked = false
        this.updateSelectionView()
    }

    /**
     * Apps without a launch intent are ignored silently.
     */
    fun onLaunchClick(view: View) {
        val position = view.tag as Int
        val selection = this.adapter!!.hasSelectionMode()
        if (selection) {
            this.adapter?.toggleItemAt(position)
            this.updateSelectionView()
            return
        }

        val packageName = adapter?.getItem(position)?.appPackage
        val ctx = this.actvityContext
        val launchIntent = ctx.packageManager.getLaunchIntentForPackage(packageName!!)
        if (launchIntent != null) {
            ctx.startActivity(launchIntent)
        }
    }

    /**
     * Stores the tapped app in _selectedApp and then shows its popup. Menu ids 0, 1 and 2 are
     * Share, Launch and Details, with the listener in mode 0.
     */
    fun onMoreOptionClick(view: View) {
        val position = view.tag as Int
        val selection = this.adapter!!.hasSelectionMode()
        if (selection) {
            this.adapter?.toggleItemAt(position)
            this.updateSelectionView()
            return
        }
        val item = adapter?.getItem(position)!!
        this._selectedApp = item
        val popup = AppUtils.createPopupWindow(view, this)
        popup.setOnMenuItemClickListener(PopupMenuListener(this, 0))
        val menu = popup.menu
        menu.add(Menu.FIRST, 0, Menu.NONE, "Share")
        menu.add(Menu.FIRST, 1, Menu.NONE, "Launch")
        menu.add(Menu.FIRST, 2, Menu.NONE, "Details")
        popup.show()
    }

    /**
     * Popup for the selected apps, with the listener in mode 1; ids 0, 1 and 2 are Uninstall,
     * Backup and Share.
     */
    fun showPopup(v: View) {
        val popup = AppUtils.createPopupWindow(v, this)
        popup.setOnMenuItemClickListener(PopupMenuListener(this, 1))
        val menu = popup.menu
        menu.add(Menu.FIRST, 0, Menu.NONE, "Uninstall")
        menu.add(Menu.FIRST, 1, Menu.NONE, "Backup")
        menu.add(Menu.FIRST, 2, Menu.NONE, "Share")
        popup.show()
    }

    /**
     * Shares the APK files of all selected apps in one ACTION_SEND_MULTIPLE intent, using the
     * wildcard type because the list can hold several files.
     */
    fun onShareClick() {
        this.appInfoList = this.adapter?.selectedItems as ArrayList<AppInfo>

        val pkgPaths = ArrayList<String>()

        for (app: AppInfo in this.appInfoList) {
            val path = AppUtils.getApkPath(packageManager, app.appPackage)
            pkgPaths.add(path)
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        val content = ArrayList<Uri>()
        for (pkg: String in pkgPaths) {

            var filePath = pkg

            val fl = File(filePath)
            val uri: Uri
            // From API 24 on, a content Uri from the FileProvider authority is used together with
            // a read grant; earlier versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                uri =
                    FileProvider.getUriForFile(this, "com.tithi.android.kannada.MEDIA_FILE_PROVIDER", fl)
            } else {
                uri = Uri.fromFile(fl)
            }
            content.add(uri)
        }
        shareIntent.type = "*/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, content)
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    /**
     * Swaps the selection bar for the spinner bar: with 3 rows selected in selection mode it shows
     * "3 Selected". Needs a non-null adapter, so it can only run once loading has finished.
     */
    private fun updateSelectionView() {
        val count = this.adapter!!.countSelected()
        val selection = this.adapter!!.isSelectionMode

        if (selection) {
            this.selectedCountView.text = "$count Selected"
            this.selective_content.visibility = View.VISIBLE
            this.findViewById<View>(R.id.spinner_content)!!.visibility = View.GONE
        } else {
            this.selective_content.visibility = View.GONE
            this.findViewById<View>(R.id.spinner_content)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Puts only the tapped row into the queue and starts the uninstall sequence, unless selection
     * mode turns the tap into a toggle.
     */
    fun onUninstallClick(view: View) {
        val position = view.tag as Int
        val selection = this.adapter!!.hasSelectionMode()
        if (selection) {
            this.adapter?.toggleItemAt(position)
            this.updateSelectionView()
            return
        }

        appInfoList = ArrayList()
        appInfoList.add(adapter?.getItem(position)!!)
        deleteNextApp()

    }

    /**
     * Queues every selected app for uninstall.
     */
    fun uninstallSelectedApps() {
        appInfoList = adapter?.selectedItems as ArrayList<AppInfo>
        deleteNextApp()
    }

    fun onSelectedAppExecutionClick(view: View) {
        this.showPopup(view)
    }

    fun onUnselectAllClick(view: View) {
        this.clearSelection()
    }

    private val deleteRequestCode = 101
    /**
     * Handles one queued app per call. It removes the head and fires an ACTION_DELETE prompt, and
     * onActivityResult calls back here. For [A, this app, B]: A is prompted; on return this app is
     * skipped without a prompt and B is prompted; on the next return the queue is empty and the
     * list is pruned.
     */
    private fun deleteNextApp() {
        if (appInfoList.size > 0) {
            val info = appInfoList
            val app = info.get(0)
            info.removeAt(0)
            // This app's own entry gets no prompt, and the next one is taken straight away.
            if (app.appPackage == packageName) {
                deleteNextApp()
                return
            }
            _selectedApp = app
            val packageURI = Uri.parse("package:" + app.appPackage)
            val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
            this.startActivityForResult(uninstallIntent, deleteRequestCode)
        }
        else {
            // queue is empty: drop the apps that are no longer installed
            recyclerView = findViewById(R.id.recycler_view_Apps)!!
            recyclerView.setAdapter(null)
            var iterator = adapter?.items?.listIterator() as MutableListIterator<AppInfo>
            var item: AppInfo?
            var isInstalled: Boolean
            while(iterator.hasNext()) {
                item = iterator.next()
                isInstalled = AppUtils.isPackageInstalled(this, item.appPackage)
                if(!isInstalled) {
                    iterator.remove()
                }
            }
            recyclerView.setAdapter(adapter)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Below API 23 this returns without requesting. When l_2.q(this, "b39", true) returns true,
     * shouldRequest is set and l_2.U writes false under the same key; otherwise
     * shouldShowRequestPermissionRationale decides. The value is kept in showRationale before the
     * request, for onRequestPermissionsResult.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return

        var resetRequest = false
        var shouldRequest = false
        if (l_2.q(this, "b39", true)) {
            shouldRequest = true
            resetRequest = true
        } else
            shouldRequest = this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (resetRequest)
            l_2.U(this, "b39", false)
        this.showRationale = shouldRequest
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
    }

    /**
     * A grant starts the backup of appInfoList. On denial, a false showRationale leads to a dialog
     * offering the settings screen, while true leads to a plain notice. An empty grantResults
     * counts as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showProgressDialog(appInfoList)
            else {
                if (!showRationale)
                    AppUtils.showSimpleDialog(
                        this,
                        "Storage Permission Denied!!",
                        "Storage Permission is required for this feature \nDo you want to launch permission screen to provide the permission?",
                        "Yes, Launch",
                        "NO",
                        AppSettingsPermissionCallback(this)
                    )
                else
                    AppUtils.showSimpleDialog(
                        this,
                        "Storage Permission Denied!!",
                        "Storage Permission is required for this feature",
                        "OK",
                        null,
                        EmptyPermissionCallback()
                    )
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Like the other row handlers, this only toggles the row while in selection mode.
     */
    fun onDetailsAppClick(view: View) {
        val position = view.tag as Int
        val selection = this.adapter!!.hasSelectionMode()
        if (selection) {
            this.adapter?.toggleItemAt(position)
            this.updateSelectionView()
            return
        }

        // The tapped row's app becomes the selected one, as the more-options popup does.
        _selectedApp = adapter?.getItem(position)!!
        val ctx = this.actvityContext
        AppUtils.openAppSettings(ctx, _selectedApp.appPackage)
    }

    private val permissionRequestCode = 100
    /**
     * Starts as true; every requestStoragePermission call overwrites it before the dialog appears.
     */
    private var showRationale = true

    /**
     * Builds a dialog that cannot be cancelled, so it stays up until a result handler dismisses
     * it. The dialog's view fields are assigned before the copy thread starts, so the thread's
     * posted updates can find them.
     */
    fun showProgressDialog(list: ArrayList<AppInfo>) {


        progressDialog = AppUtils.createDialogBuilder(this).create()
        if (progressDialog != null) {

            progressDialog!!.setTitle("Please Wait..")
        }
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val parent = inflater.inflate(R.layout.progress_dialog, null, false)

        val contentContainer = parent as LinearLayout
        progressBar = contentContainer.findViewById(R.id.progress_bar)
        progressInfoView = contentContainer.findViewById(R.id.progress_info)
        titleView = contentContainer.findViewById(R.id.title)
        sizeView = contentContainer.findViewById(R.id.size)
        iconView = contentContainer.findViewById(R.id.icon)
        if (progressDialog != null) {
            progressDialog!!.setView(contentContainer)
        }
        if (progressDialog != null) {

            progressDialog!!.setCancelable(false)
        }
        if (progressDialog != null) {

            progressDialog!!.show()

        }

        // The copy runs on a new thread that gets the same list object passed in.
        Thread { backupApks(list, this) }.start()
    }

    /**
     * Closes the progress dialog, if one exists, before reporting the failure message.
     */
    protected fun onBackupFailed(msg: String) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        AppUtils.showSimpleDialog(this, "Application Backup:", "Failed: $msg", "OK", null, null)
    }

    /**
     * Closes the progress dialog and then reports that the backup succeeded.
     */
    protected fun onBackupSuccess() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }

        AppUtils.showSimpleDialog(this, "Application Backup", "Successful", "OK", null, null)
    }

    /** Reach the screen's private state for the row listeners and the UI-thread tasks. */
    companion object {
        @JvmStatic
        fun getAdapter(activity: APPManaagerActivity): AppListAdapter? = activity.adapter

        @JvmStatic
        fun getLayoutManager(activity: APPManaagerActivity): GridLayoutManager? = activity.layoutManager

        @JvmStatic
        fun getPermissionRequestCode(activity: APPManaagerActivity): Int = activity.permissionRequestCode

        /**
         * Calls updateSelectionView, so it has the same need for a loaded adapter.
         */
        @JvmStatic
        fun refreshSelection(activity: APPManaagerActivity) = activity.updateSelectionView()
    }
}
