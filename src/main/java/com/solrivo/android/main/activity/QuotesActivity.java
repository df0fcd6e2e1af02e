/*
 * Shows a list of quotes grouped into expandable sections, where people can add quotes, mark
 * favorites and have quotes read aloud. onCreate sets up the screen, the text-to-speech engine and
 * a banner ad, and onContentReady builds the list. Each group's quotes load on a background thread
 * the first time the group is tapped. Tapping a quote stores its group and child position and then
 * opens a popup of actions. The popup's choices are handled by DbMenuCallback in mode 0. The
 * add/edit sheet is kept in the inherited dialogView, and the save and update handlers read it and
 * start QuoteUpdateTask on a new thread. When the engine starts successfully, onInit starts
 * QuotesRunnable in mode 0, and the static speak helper queues text on this activity's engine.
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.PopupMenu;

import java.util.HashMap;

import adapters.QuoteListAdapter;
import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public class QuotesActivity extends DBhandlerActivity implements ExpandableListView.OnChildClickListener,
        TextToSpeech.OnInitListener {

    /**
     * The static block at the end of the class sets this to 0, and because the field is final,
     * that block is the only place it is assigned.
     */
    public static final int DEFAULT_MODE;

    private TextToSpeech textToSpeech;

    /**
     * Holds only the utterance id, and both speak calls in this class pass it. With an id set, the
     * engine reports progress for those utterances to the listener registered in onInit.
     */
    HashMap speechParams;
    ExpandableListView quoteList;

    QuoteListAdapter quoteAdapter;
    /**
     * The adapter gets filterMode when it is created. onChildClick writes selectedGroup and
     * selectedChild, and showPopup reads them to decide which favorites entry to show.
     */
    int filterMode = 0, selectedGroup = 0, selectedChild = 0;
    private BannerAdLoader adController;

    /**
     * Reuses the dictionary's add-word sheet for quotes. It hides the spinner, checkbox, send and
     * refresh controls, uses the word field for the quote text and the meaning field for the
     * author. The watchers get index 0 or 1 so they can tell the two fields apart. The menu calls
     * this with a null view.
     */
    public void onAddOrEditClick(View view) {
        dialogView = inflateDialog(R.layout.add_word_to_db);
        dialogView.findViewById(R.id.spinner).setVisibility(View.GONE);
        dialogView.findViewById(R.id.cb_layout).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_send_file).setVisibility(View.GONE);
        dialogView.findViewById(R.id.refresh).setVisibility(View.GONE);
        ((EditText) dialogView.findViewById(R.id.et_word)).setHint("Type Quote Here");
        ((EditText) dialogView.findViewById(R.id.et_meaning)).setHint("Type Author Here");
        ((EditText) dialogView.findViewById(R.id.et_word)).addTextChangedListener(new SearchTextWatcher(this, 0));
        ((EditText) dialogView.findViewById(R.id.et_meaning)).addTextChangedListener(new SearchTextWatcher(this, 1));
    }

    public void onAddUpdateMeaningClearClick(View view) {
        // dialogView is null while no add/edit sheet has been inflated.
        if (dialogView == null)
            return;
        ((EditText) dialogView.findViewById(R.id.et_meaning)).setText("");
    }

    public void onAddUpdateWordClearClick(View view) {
        if (dialogView == null)
            return;
        ((EditText) dialogView.findViewById(R.id.et_word)).setText("");
    }

    /**
     * A failure while releasing the interstitial is only printed, so finish() still runs.
     */
    @Override
    public final void onBackPressed() {
        try {
            InterstitialAdManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * arg2 is the group position and arg3 is the child position, and both are saved before
     * showPopup reads them. The method returns false, which tells the list the click was not
     * handled, even though the popup is shown.
     */
    @Override
    public final boolean onChildClick(ExpandableListView e, View view, int arg2, int arg3, long arg4) {
        selectedGroup = arg2;
        selectedChild = arg3;
        showPopup(view);
        return false;
    }

    public void onCloseAddEditDialog(View view) {
        if (dialogView == null)
            return;
        // Hides the keyboard before dismissDialog, while the quote field is still attached and can
        // still close it.
        DictionaryUtils.hideKeyboard(dialogView.findViewById(R.id.et_word), this);
        dismissDialog();
    }

    @Override
    public final void onCreate(Bundle b) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(b);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        setContentView(R.layout.activity_quote);
        try {
            // getSupportActionBar() can return null, so the resulting exception is caught and the
            // screen still loads without the up arrow.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        speechParams = new HashMap();
        speechParams.put("utteranceId", "sdfsfsd");
        // Engine start-up is asynchronous, and onInit is called later with the result.
        textToSpeech = new TextToSpeech(this, this);
        adController = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.quote, m);
        DictionaryUtils.tintMenuIcons(this, m);
        return super.onCreateOptionsMenu(m);
    }

    @Override
    protected final void onDestroy() {
        // Shutting down the engine frees it. The null checks cover an onCreate that failed before
        // these fields were set.
        if (textToSpeech != null)
            textToSpeech.shutdown();
        if (adController != null)
            adController.destroy();
        super.onDestroy();
    }

    /**
     * The view's tag must hold the group position in text form, or parseInt throws. If the group
     * hasn't loaded yet, ActivityUpdateTask in mode 2 loads it on a new thread. Otherwise the tap
     * toggles the group: for example, a loaded group 3 that is open collapses, and one that is
     * closed expands.
     */
    public void onGroupTextClick(View view) {
        int groupPos = Integer.parseInt(view.getTag().toString());
        if (!quoteAdapter.isLoaded(groupPos)) {
            new Thread(new ActivityUpdateTask(this, groupPos, 2)).start();
        } else if (quoteList.isGroupExpanded(groupPos))
            quoteList.collapseGroup(groupPos);
        else
            quoteList.expandGroup(groupPos);
    }

    @Override
    public final void onInit(int i) {
        // Any status other than SUCCESS does nothing, so there is no reading and no progress
        // listener.
        if (i == TextToSpeech.SUCCESS)
            try {
                new Thread(new QuotesRunnable(this, 0)).start();
                textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * The filter item opens the category dialog and the add item opens the sheet. Every other
     * item, including the up arrow, finishes the activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menu) {
        if (menu.getItemId() == R.id.filter_quote) {
            onCategoryClick(null);
            return true;
        } else if (menu.getItemId() == R.id.add_new) {
            onAddOrEditClick(null);
            return true;
        }
        finish();
        return true;
    }

    /**
     * Both fields are trimmed and both must be non-empty. For example, an author of only "  "
     * trims to empty, so the warning toast appears and nothing is written. On success the write
     * runs on a new thread in mode 1. The success toast is shown as soon as the thread starts.
     * Only the quote field is cleared, so the author stays for the next entry.
     */
    public void onSaveClick(View v) {
        String newWord = ((EditText) dialogView.findViewById(R.id.et_word)).getText().toString().trim();
        String newMeaning = ((EditText) dialogView.findViewById(R.id.et_meaning)).getText().toString().trim();
        if (newWord != null && newMeaning != null && !newWord.trim().isEmpty() && !newMeaning.trim().isEmpty()) {
            Thread t = new Thread(new QuoteUpdateTask(this, newWord, newMeaning, 1));
            t.start();
            dialogView.findViewById(R.id.et_word).clearFocus();
            dialogView.findViewById(R.id.et_meaning).clearFocus();
            DictionaryUtils.hideKeyboard(dialogView.findViewById(R.id.et_meaning),
                    this);
            DictionaryUtils.showToast(this, 1, newWord + " is added successfully");
            ((EditText) dialogView.findViewById(R.id.et_word)).setText("");
        } else {
            DictionaryUtils.hideKeyboard(dialogView.findViewById(R.id.et_meaning),
                    this);
            DictionaryUtils.showToast(this, 1, "Please insert quote and author correctly");
        }
    }

    /**
     * Uses the same validation as onSaveClick, but on success it only starts QuoteUpdateTask in
     * mode 0. It shows no toast, clears no field and doesn't hide the keyboard.
     */
    public void onUpdateClick(View view) {
        String newWord = ((EditText) dialogView.findViewById(R.id.et_word)).getText().toString().trim();
        String newMeaning = ((EditText) dialogView.findViewById(R.id.et_meaning)).getText().toString().trim();
        if (newWord != null && newMeaning != null && !newWord.trim().isEmpty() && !newMeaning.trim().isEmpty())
            new Thread(new QuoteUpdateTask(this, newMeaning, newWord,
                    0)).start();
        else {
            DictionaryUtils.hideKeyboard(
                    dialogView.findViewById(R.id.et_meaning), this);
            DictionaryUtils.showToast(this, 1, "Please insert quote and author correctly");
        }
    }

    public void onSpeakClick(View view) {
    }

    public void onStopSpeackClick(View view) {
        // QUEUE_FLUSH drops every queued quote and interrupts the current one, so only the closing
        // phrase is spoken.
        textToSpeech.speak("Thank you for listening", TextToSpeech.QUEUE_FLUSH, speechParams);
    }

    /**
     * Item ids 0 to 4 are what DbMenuCallback mode 0 receives. The favorites entry depends on the
     * quote chosen in onChildClick: a bookmark value of 1 adds "Remove from Favorites" with id 3,
     * and any other value adds "Add to Favorites" with id 2.
     */
    public void showPopup(View view) {
        PopupMenu popup = DictionaryUtils.createPopupWindow(view, this);
        popup.setOnMenuItemClickListener(new DbMenuCallback(this, 0));
        popup.getMenu().add(1, 0, 0, "Share");
        popup.getMenu().add(1, 1, 0, "Copy");
        if (quoteAdapter.getChild(selectedGroup, selectedChild).getBookmark() == 1)
            popup.getMenu().add(1, 3, 0, "Remove from Favorites");
        else
            popup.getMenu().add(1, 2, 0, "Add to Favorites");
        popup.getMenu().add(1, 4, 0, "Listen");
        popup.show();
    }

    /**
     * Only resCode 1 fills the builder, with four filter choices. The adapter's current mode is
     * the index of the preselected choice, so for example mode 2 preselects "By Author". Any other
     * code shows a builder with nothing set.
     */
    @Override
    public final void promptDialog(int resCode) {
        int themeId = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        QuotesDialogBuilder builder = new QuotesDialogBuilder(this, themeId, resCode);
        if (resCode == 1) {
            builder.items(new CharSequence[]{"By Word", "By Sequence",
                    "By Author", "By Favorites"}, quoteAdapter.getMode());
            builder.title("Select from below");
            builder.positiveAction("OK");
            builder.negativeAction("CANCEL");
        }
        DialogFragment dialog = com.rey.material.app.DialogFragment.newInstance(builder);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent w) {
        super.onActivityResult(requestCode, resultCode, w);
        // Request code 0 carries a voice-data check result.
        if (requestCode == 0)
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA | resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA |
                    resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME) {
                // voice data is missing or broken: let the engine install it
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            } else if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Once the data is confirmed, the old engine is shut down and a new one is
                // created. The new engine calls onInit again, which starts QuotesRunnable again.
                if (textToSpeech != null)
                    textToSpeech.shutdown();
                textToSpeech = new TextToSpeech(this, QuotesActivity.this);
            }
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onDataChanged() {
    }

    @Override
    protected final void onContentReady() {
        // A new adapter is built each time this runs, and it starts from the current filterMode.
        quoteAdapter = new QuoteListAdapter(this, filterMode);
        quoteList = (ExpandableListView) findViewById(R.id.list_song_expandable);
        quoteList.setDivider(DictionaryUtils.getDividerDrawable(this));
        quoteList.setAdapter(quoteAdapter);
        // A null indicator removes the list's default expand arrows.
        quoteList.setGroupIndicator(null);
        quoteList.setOnChildClickListener(this);
        // The first group opens with its quotes loaded.
        new Thread(new QuotesRunnable(this, 1)).start();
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

    public void onCategoryClick(View view) {
        // Code 1 is the only code for which promptDialog fills in content.
        promptDialog(1);
    }

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * A static helper that takes the activity as a parameter. QUEUE_ADD appends, so successive
     * calls are read in the order they arrive. When the engine is null the text is dropped without
     * notice.
     */
    static void speak(QuotesActivity quotesActivity, String str) {
        if (quotesActivity.textToSpeech != null) {
            quotesActivity.textToSpeech.speak(str, TextToSpeech.QUEUE_ADD,
                    quotesActivity.speechParams);
        }
    }

    /**
     * onDestroy shuts the engine down but never clears the field, so after onDestroy this still
     * returns the shut-down object.
     */
    static TextToSpeech getTextToSpeech(QuotesActivity quotesActivity) {
        return quotesActivity.textToSpeech;
    }
}
