/*
 * Shows a details screen whose ListView is backed by an EmptyPlaceholderAdapter, plus a closable
 * scroll_perm panel. While the bottom_close button is visible, Back hides that panel and the
 * button instead of leaving. Only a second Back press, once the button is gone, finishes the
 * activity.
 */
package com.solrivo.android.module_ocr.appmgr.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListView
import app.appmanager.EmptyPlaceholderAdapter
import com.google.android.play.core.splitcompat.SplitCompat
import com.solrivo.android.main.utility.DictionaryUtils
import com.tithi.android.kannada.R

class DetailsActivity : Activity() {
    private var adapter: EmptyPlaceholderAdapter? = null
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // SplitCompat must be installed on the base context before any resources load, so that
        // code and resources from dynamically delivered splits are reachable from this activity.
        SplitCompat.install(this)
        SplitCompat.installActivity(this)
    }

    public override fun onBackPressed() {
        if (findViewById<View>(R.id.bottom_close)!!.visibility == View.VISIBLE) {
            val view: View = findViewById(R.id.bottom_close)!!
            onCloseClick(view)
        } else super.onBackPressed()
    }

    fun onCloseClick(v: View) {
        findViewById<View>(R.id.scroll_perm)!!.visibility = View.GONE
        v.visibility = View.GONE
    }

    override fun onCreate(`in`: Bundle?) {
        // Called before super.onCreate and setContentView, so any theme it sets is already in
        // place when the layout inflates.
        DictionaryUtils.applyTheme(this)
        super.onCreate(`in`)
        setContentView(R.layout.details)
        adapter = EmptyPlaceholderAdapter(this)
        (findViewById<View>(R.id.details_listView) as ListView).adapter = adapter
    }
}
