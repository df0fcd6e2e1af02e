/*
 * Manages sessions, which group a person's search history, and shows which session is active.
 * onCreate sets up the theme, the action bar and a banner ad, and onContentReady builds the
 * session list with a ScoreAdapter backed by the inherited wordDatabase. New sessions are named in
 * a dialog built by NewSessionDialogBuilder. Selecting a row passes its id and the key "a7" to
 * l_2.R, marks it in the adapter and updates the active-session label. Closing a session does the
 * same with -1. Deleting a session removes its row and sets the history entries that pointed to it
 * to -1.
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.DialogFragment;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScoreAdapter;
import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;
import listeners.DriveFileListener;

public class SessionActivity extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener, DriveFileListener {

    RecyclerView sessionList;
    ScoreAdapter sessionAdapter;
    /**
     * promptDialog replaces this with a new EditText on every call, so it always belongs to the
     * most recent dialog.
     */
    EditText sessionNameInput;
    private BannerAdLoader adController;

    @Override
    public final void onBackPressed() {
        exitActivity();
    }

    /**
     * Shared by the back button and by every options item that isn't handled. An interstitial
     * failure is printed, so the activity still finishes.
     */
    private void exitActivity() {
        try {
            InterstitialAdManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    public void onCreateNewClick(View view) {
        // Code 0 is the only code for which promptDialog fills in content.
        promptDialog(0);
    }

    @Override
    protected final void onCreate(Bundle b) {
        // The theme is applied before super.onCreate so that inflated views use it. The list isn't
        // built here; onContentReady builds it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(b);
        DictionaryUtils.applyOrientation(this);
        setContentView(R.layout.activity_session);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adController = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.flash_card, m);
        DictionaryUtils.tintMenuIcons(this, m);
        return super.onCreateOptionsMenu(m);
    }

    @Override
    protected final void onDestroy() {
        if (adController != null)
            adController.destroy();
        super.onDestroy();
    }

    public void onDelClick(View view) {
        // The tag must be an Integer adapter position, or the cast throws.
        int position = (Integer) view.getTag();
        // The id is read before removeItem, because after removal this position points to another
        // row.
        long id = sessionAdapter.getItem(position).getId();
        wordDatabase.delete("bsession", new StringBuilder("_id=").append(id).toString());
        // history entries of the deleted session lose their session
        ContentValues cv = new ContentValues();
        cv.put("session_id", Integer.valueOf(-1));
        // For example, deleting the session with id 17 removes bsession row _id=17, and then every
        // history row with session_id=17 gets -1.
        wordDatabase.update("wn_history_new", cv, "session_id=" + id);
        sessionAdapter.removeItem(position);
        // The check runs after removal. If the deleted session was the active one, closing it
        // resets the stored id, the selection and the label.
        if (id == sessionAdapter.getCurrentId())
            onCloseSession(null);
    }

    public void onLayoutClick(View view) {
        DictionaryUtils.showToast(this, 1, "clicked");
    }

    @Override
    protected final void onContentReady() {
        sessionList = (RecyclerView) findViewById(R.id.rv);
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager();
        sessionList.setLayoutManager(llm);
        sessionList.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerDrawable(this)));
        // The activity is passed both as the context and as the third argument. reload then fills
        // the list.
        sessionAdapter = new ScoreAdapter(this, wordDatabase, this);
        sessionList.setAdapter(sessionAdapter);
        sessionAdapter.reload();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The favorite item is consumed with no effect. Any other item sets the action bar title
        // to the random flash-card string, and every path returns true.
        if (item.getItemId() == R.id.id_favorite) {
            return true;
        }
        String title = getResources().getString(R.string.flash_card_from_random);
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The help item shows an explanation sheet and scan_copy opens the session popup. Every
        // other item, including the up arrow, leaves through exitActivity.
        if (id == R.id.question) {
            View view = inflateDialog(R.layout.flash_card_help);
            ((TextView) view.findViewById(R.id.title)).setText("What is Session?");
            ((TextView) view.findViewById(R.id.text_details)).setText("Session helps to group your search history. You may start wathching a movie by creating and activate a session by movie name. All the words you search will be saved under that session. In history tab you can select the session and you can only see the words you searched on the specific session. You can close any session and can activate session from list. Please check manage sessions for details");
        } else if (id == R.id.scan_copy)
            showPopup(findViewById(R.id.scan_copy));
        else
            exitActivity();
        return true;
    }

    public void showPopup(View view) {
        PopupMenu popup = DictionaryUtils.createPopupWindow(view, this);
        // Item ids 0 and 1 are what DbMenuCallback mode 1 receives.
        popup.setOnMenuItemClickListener(new DbMenuCallback(this, 1));
        popup.getMenu().add(1, 0, 0, "Delete All Session");
        popup.getMenu().add(1, 1, 0, "Close Active Session");
        popup.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    /**
     * The argument is an adapter position, not a session id, and -1 shows the placeholder.
     * onRadioClick passes the tapped position, onCloseSession passes -1 and onDataChanged passes
     * findCurrentPosition().
     */
    public final void showActiveSession(long position) {
        TextView tv = (TextView) findViewById(R.id.current_session);
        if (position == -1)
            tv.setText("No Active Session");
        else
            tv.setText(sessionAdapter.getItem((int) position).getTitle());
    }

    @Override
    protected final void speakCouple(String message) {
    }

    @Override
    public final void promptDialog(int resCode) {
        // A new input field is made for each dialog, so it never carries the previous dialog's
        // text.
        sessionNameInput = new EditText(this);
        sessionNameInput.setGravity(Gravity.CENTER_HORIZONTAL);
        sessionNameInput.setTextColor(getResources().getColor(R.color.gray21));
        int themeId = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        NewSessionDialogBuilder builder = new NewSessionDialogBuilder(this, themeId);
        // Only resCode 0 sets a title, content and buttons. Any other code shows a builder with
        // nothing set.
        if (resCode == 0) {
            builder.title("Type Session Title");
            builder.contentView(sessionNameInput);
            builder.positiveAction("OK");
            builder.negativeAction("Cancel");
        }
        DialogFragment dialog = com.rey.material.app.DialogFragment.newInstance(builder);
        try {
            // If the dialog can't be shown, the error is printed and ignored.
            dialog.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view may be null, as it is when onDelClick calls this. The stored value, the adapter's
     * selection and the label are all set to -1.
     */
    public void onCloseSession(View view) {
        // -1 marks that no session is active
        com.google.android.gms.internal.consent_sdk.l_2.R(-1L, this, "a7");
        sessionAdapter.setSelectedId(-1L);
        showActiveSession(-1L);
    }

    protected final void onDataChanged(Intent intent) {
    }

    public void onRadioClick(View view) {
        // The tag holds the row position. The id stored under "a7" is the same key onCloseSession
        // resets.
        int position = (Integer) view.getTag();
        long id = sessionAdapter.getItem(position).getId();
        com.google.android.gms.internal.consent_sdk.l_2.R(id, this, "a7");
        sessionAdapter.setSelectedId(id);
        showActiveSession(position);
    }

    @Override
    public final void onDataChanged() {
        // The adapter exists only after onContentReady, so any earlier call returns without
        // touching the label.
        if (sessionAdapter == null) return;
        showActiveSession(sessionAdapter.findCurrentPosition());
    }

    @Override
    protected final void refreshContent() {
    }

    @Override
    protected final String getCategoryName() {
        return null;
    }

    @Override
    protected final void handleIntent(Intent intent) {
    }

    @Override
    protected final void loadContent() {
    }
}
