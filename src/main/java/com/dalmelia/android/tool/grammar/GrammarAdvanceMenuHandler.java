/*
 * Routes back-key events and popup-menu clicks for GrammarAdvanceActivity, which it holds from
 * construction. A back key closes the search through the activity. The night-mode item flips its
 * check state, hands that state to l_2.U with "b34", then restarts the activity.
 */
package com.dalmelia.android.tool.grammar;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.tithi.android.kannada.R;

final  class GrammarAdvanceMenuHandler implements listeners.SearchKeyListener,listeners.ActivityKeyListener,PopupMenu.OnMenuItemClickListener   {
    final GrammarAdvanceActivity activity;

    @Override
    public void onKeyEvent (KeyEvent event){
        try {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.onSearchBackClick(null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        GrammarAdvanceActivity activity = this .activity;
        // text_size is consumed with no action, and any other item that is not night mode returns
        // false so another handler may take it.
        if (id!= R.id.night_mode){
            if (id== R.id.text_size){
                return  true;
            }else {
                return false;
            } }
        if(item.isChecked())
            item.setChecked(false);
        else
            item.setChecked(true);
        com.google.android.gms.internal.consent_sdk.l_2.U(activity, "b34", item.isChecked());
        // Finishing and then starting the same intent rebuilds the activity from scratch, which
        // picks up the new state.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);

        return  true;
    }

    public GrammarAdvanceMenuHandler( GrammarAdvanceActivity activity) {
        this.activity = activity;
    }
}
