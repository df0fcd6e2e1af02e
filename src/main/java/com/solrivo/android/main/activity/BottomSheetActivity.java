/*
 * Serves as the base for screens that show words in bottom-sheet dialogs and read them aloud with
 * two TextToSpeech engines. A sheet opens in two steps: inflateDialog inflates a layout, then
 * showDialogView builds the BottomSheetDialog and sets the content before it is shown.
 * showShareDialog fills the shared adapter that the speak handlers read from. Speech passes
 * through speakText with the shared ttsParams map, whose utteranceId "couple:<word>" names a
 * second word, and speakCouple later speaks that word on the secondary engine. initTextToSpeech
 * must run first: until it does, ttsParams is null and the speak handlers return without speaking.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import ads.NativeAdLoader;
import adapters.ItemListAdapter;
import app.ads.banner.BackupInterstitialManager;
import app.ripple.ThemeIconDrawable;
import constants.ResourceConstants;
import model.WordEntry2;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BottomSheetActivity extends AppCompatActivity  {
    /**
     * ttsEnglish reads English words; ttsSecondary reads the other language and any "couple:"
     * follow-up.
     */
    protected TextToSpeech ttsEnglish, ttsSecondary;
    /**
     * Shared by every speak call, so each call overwrites "utteranceId" before speaking.
     */
    protected HashMap ttsParams;
    /**
     * Set by showShareDialog; the speak handlers read item 0 and item 1 from it.
     */
    ItemListAdapter adapter;
    private NativeAdLoader interstitialAd;
    protected com.rey.material.app.BottomSheetDialog dialog;
    protected View dialogView;

    /**
     * Passing -1 to heightParam() comes before the search list is filled. Tag 3 on the cross handler closes
     * this view.
     */
    public final void showFullScreenList(WordEntry2 item) {
        View view = inflateDialog(R.layout.full_screen_recycleview_dialog);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The height parameter is set after inflateDialog, because inflateDialog replaces the
        // dialog field.
        dialog.heightParam(-1);
        view.findViewById(R.id.cross_view).setOnClickListener(new ActionClickListener(this, 3));
        // Runs after the dialog is shown, so the search results fill a list that is already on
        // screen.
        DictionaryUtils.showWordSearch(recyclerView, this, item);
    }

    protected abstract void loadContent();

    public final void speakText(String word, TextToSpeech tts, HashMap hashMap) {
        // A null engine and a failing speak call give the same toast, so the user sees one message
        // for both.
        if(tts == null) {
            DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
        } else {
            try {
                // QUEUE_FLUSH drops any utterance still waiting, so a new tap cuts off the
                // previous word.
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, hashMap);
            } catch (Exception e) {
                DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
            }
        }
    }

    public final void speakEnglish(String word, String coupleWord) {
        if(ttsParams == null) {
            return;
        }
        // A "couple:" id is used only when the l_2.q flag for "b4" is set and a non-empty second
        // word exists; for example, "house" gives "couple:house".
        if(l_2.q(this, "b4", false) && coupleWord != null && !coupleWord.isEmpty()) {
            ttsParams.put("utteranceId", "couple:".concat(coupleWord));
        } else {
            ttsParams.put("utteranceId", "dead_end");
        }
        speakText(word, ttsEnglish, ttsParams);
    }

    public final boolean saveWordFromView(View view) {
        boolean actionCompleted;
        String source = null;
        String englishLower = null;
        try {
            // A null tag throws here; source stays null and the view's text is used instead.
            source = view.getTag().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(source == null || source.isEmpty()) {
                source = ((TextView) view).getText().toString();
            }
            englishLower = source;
            Thread thread = new Thread(new MultiTaskRunnable(5, this, englishLower));
            thread.start();
            // Returns false once the save thread has started and true when setting it up threw, so
            // callers get the reverse of success.
            actionCompleted = false;
        } catch (Exception e) {
            e.printStackTrace();
            actionCompleted = true;
        }
        return actionCompleted;
    }

    static void releaseInterstitial(BottomSheetActivity activity) {
        if(activity.interstitialAd != null) {
            activity.interstitialAd.destroy();
            activity.interstitialAd = null;
        }
    }

    static void loadInterstitialAd(BottomSheetActivity activity) {
        byte[] bArr = DictionaryUtils.BYTES;
        // A value of 6 or more shows ads, while 5 does not; the first qualifying call creates the
        // loader and later calls show or reload it.
        boolean showAd = l_2.t(activity, 0, "k106") > 5;
        if(showAd) {
            if(activity.interstitialAd == null){
                activity.interstitialAd = new NativeAdLoader(activity, "ca-app-pub-0000000000000000/1111111111", new ActivityCallbacks(activity, 3));
            } else {
                activity.interstitialAd.showAdOrLoad();
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 103 rebuilds the English engine, shutting the old one down first so its
        // resources are released.
        if(i == 103) {
            if(ttsEnglish != null) {
                try {
                    ttsEnglish.stop();
                    ttsEnglish.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ttsEnglish = new TextToSpeech(this, new FragmentHolder(this, true));
        }
    }

    protected final View inflateDialog(int layoutID) {
        View shareView = null;
        try {
            // Returns null if inflation throws; if only the showing step fails, the inflated view
            // is still returned.
            shareView = LayoutInflater.from(this).inflate(layoutID, null);
            try {
                // showDialogView must run before contentView because it creates a new dialog
                // instance.
                showDialogView(shareView);
                byte[] bytes = DictionaryUtils.BYTES;
                dialog.contentView(shareView);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareView;
    }

    public void onAdsSupportClick(View view) {
        BackupInterstitialManager.getInstance().loadAd();
    }

    public void onCloseBottomSheet(View view) {
        dismissDialog();
    }

    public void onCopyTextClick(View view) {
        // The label sits in the same parent as the clicked button, so the text is looked up
        // through the parent.
        View parentView = (View) view.getParent();
        TextView title = (TextView)  parentView.findViewById(R.id.label);

        DictionaryUtils.copyToClipboard(this, title.getText());
        dismissDialog();
    }

    public void onShareTextClick(View view) {
        View parentView = (View) view.getParent();
        TextView title = (TextView)  parentView.findViewById(R.id.label);

        DictionaryUtils.shareText(this, title.getText().toString());
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        try {
            if(interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final boolean dismissDialog() {
        boolean isDismissed = false;
        try {
            // Returns true only when a showing dialog was closed; the field is cleared, so later
            // calls return false.
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                isDismissed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDismissed;
    }

    protected final void updateClearButton(View view, CharSequence charSequence) {
        // Does nothing when the text is null or no sheet has been opened; whitespace-only text
        // counts as empty and hides the button.
        if(charSequence != null && dialogView != null) {
            if(charSequence.toString().trim().isEmpty()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected final void initTextToSpeech() {
        // Each old engine is stopped and shut down before it is replaced, so a repeat call leaves
        // no engine running.
        if(ttsEnglish != null) {
            try {
                ttsEnglish.stop();
                ttsEnglish.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(ttsSecondary != null) {
            try {
                ttsSecondary.stop();
                ttsSecondary.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ttsParams = new HashMap();
        // The default id "eng" is kept until a speak handler replaces it.
        ttsParams.put("utteranceId", "eng");
        ttsEnglish = new TextToSpeech(this, new FragmentHolder(this,true));
        ttsSecondary = new TextToSpeech(this, new FragmentHolder(this, false));
    }

    protected void speakCouple(String word) {
        // Ids such as "dead_end" or "eng" fail this check, so only a couple id leads to a second
        // utterance.
        if(word.startsWith("couple")) {
            // The follow-up is tagged "dead_end", which does not start with "couple", so it does
            // not lead to a further word.
            ttsParams.put("utteranceId", "dead_end");
            // speak only the part after the "couple:" prefix
            speakText(word.substring(word.indexOf(":") + 1), ttsSecondary, ttsParams);
        }
    }

    public final void setupTts(int itemTag, TextToSpeech tts) {
        // Tag 0 attaches a progress listener to the given engine; any other tag asks the installed
        // engine to check its voice data under request code 101.
        if(itemTag == 0) {
            if(tts == null) {
                return;
            }

            try {
                tts.setOnUtteranceProgressListener(new TtsProgressListener(this, 0));
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent i = new Intent();
                i.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
                startActivityForResult(i, 101);
            } catch(Exception e) {
                // Without an engine to answer, the toast is shown only while the l_2.q flag for
                // "a16" is true.
                boolean shouldShowWarning = l_2.q(this, "a16", true);
                if(shouldShowWarning) {
                    DictionaryUtils.showToast(this, 1, "Sorry, We could not check text to speech engine");
                }
            }
        }
    }

    public void onShareItemSpeakClick(View view) {
        // The parent's tag picks the row: 0 speaks item 0 in English, 1 speaks item 1 on the
        // secondary engine, and 2 speaks item 0 in English followed by item 1.
        int viewId = (Integer) ((View) view.getParent()).getTag();
        if(ttsParams == null) {
            return;
        }

        if(viewId == 2) {
            String secondWord;
            try {
                secondWord = adapter.getItem(1).toString();
            } catch (Exception e) {
                e.printStackTrace();
                // If item 1 is missing, the id becomes "couple:null", since string concatenation
                // turns null into text.
                secondWord = null;
            }
            ttsParams.put("utteranceId", "couple:" + secondWord);
        } else {
            ttsParams.put("utteranceId", "dead_end");
        }

        // Any other tag sets an id but speaks nothing.
        switch (viewId) {
            case 0:
            case 2:
                speakText(adapter.getItem(0).toString(), ttsEnglish, ttsParams);
                break;
            case 1:
                speakText(adapter.getItem(1).toString(), ttsSecondary, ttsParams);
                break;
        }
    }

    public void onSheetAddToFavoriteClick(View view) {
        WordEntry2 data = (WordEntry2) view.getTag();
        Thread t = new Thread(new BottomSheetTask(this, data, view, 2));
        t.start();
    }

    public void onSheetRemoveFromFavoriteClick(View view) {
        WordEntry2 data = (WordEntry2) view.getTag();
        Thread t = new Thread(new BottomSheetTask(this, data, view, 1));
        t.start();
    }

    public void onSheetMicClick(View view) {
        if(ttsParams == null) {
            return;
        }

        // With the "b4" flag on, the English word is followed by the adapter's second entry
        // through a couple id.
        boolean canUseSpeakerModeSharedPref = l_2.q(this, "b4", false);
        if(canUseSpeakerModeSharedPref) {
            String secondWord;
            try {
                secondWord = adapter.getItem(1).toString();
            } catch (Exception e) {
                e.printStackTrace();
                secondWord = null;
            }
            ttsParams.put("utteranceId", "couple:" + secondWord);
        } else {
            ttsParams.put("utteranceId", "dead_end");
        }

        WordEntry2 item = null;
        try {
            // The tag is the WordEntry2 that showShareDialog set on the mic button.
            item = (WordEntry2) view.getTag();
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        speakText(item.getWordEnglish(), ttsEnglish, ttsParams);
    }

    public void onSheetSearchClick(View view) {
        try {
            // Closes at once, without the dismiss animation, so the full-screen list replaces the
            // sheet directly.
            this.dialog.dismissImmediately();
            this.dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showFullScreenList((WordEntry2) view.getTag());
    }

    protected final void toggleFavoriteButtons(View view, boolean isBookmarked) {
        // Leaves both buttons as they are when no database is available.
        if(DictionaryUtils.getDatabase(this) == null) {
            return;
        }

        // The two buttons are always set opposite to each other, so exactly one of add and remove
        // is visible.
        if(isBookmarked) {
            view.findViewById(R.id.add).setVisibility(View.VISIBLE);
            view.findViewById(R.id.remove).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.add).setVisibility(View.GONE);
            view.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        }
    }

    public final void speakDefault(String word) {
        if(ttsParams == null) {
            return;
        }
        // Single words use "dead_end", so nothing follows them.
        ttsParams.put("utteranceId", "dead_end");
        speakText(word, ttsSecondary, ttsParams);
    }

    protected final void showDialogView(View shareView) {
        // dialogView is kept so updateClearButton knows a sheet is open. Bottom gravity
        // anchors the dialog to the screen edge.
        dialogView = shareView;
        dialog = new com.rey.material.app.BottomSheetDialog(this);
        ThemeIconDrawable background = new ThemeIconDrawable();
        int primaryColor = ResourceConstants.primaryColor;
        shareView.setBackground(background);
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.BOTTOM;
        // The sheet is filled on a worker thread started before the dialog is shown;
        // DismissListener tag 0 receives the dismiss event.
        Thread updateSheetThread = new Thread(new BottomSheetRunnable(this, 2));
        updateSheetThread.start();
        dialog.setOnDismissListener(new DismissListener(this, 0));
    }

    public final void showShareDialog(WordEntry2 data) {
        if (data == null) {
            return;
        }

        // Builds up to three lines: English "house" with native "mane" gives "house", "mane" and
        // "house - mane", while a lone English word gives one line.
        ArrayList shareList = new ArrayList();
        String wordNative = data.getWordNative();
        String wordEnglish = data.getWordEnglish();
        if (wordEnglish != null) {
            shareList.add(wordEnglish);
        }
        if (wordNative != null) {
            shareList.add(wordNative);
        }
        if (!(wordEnglish == null || wordNative == null)) {
            shareList.add(wordEnglish + " - " + wordNative);
        }

        // With both words null the list is empty, and a toast replaces the sheet.
        if (shareList.size() == 0) {
            DictionaryUtils.showToast(this, 1, "No word to share/copy");
            return;
        }

        View shareView = inflateDialog(R.layout.share_dialog_layout);

        // The entry is stored in each action button's tag so the click handlers can get it back.
        shareView.findViewById(R.id.mic).setTag(data);
        shareView.findViewById(R.id.add).setTag(data);
        shareView.findViewById(R.id.remove).setTag(data);
        shareView.findViewById(R.id.search).setTag(data);

        RecyclerView recycler = (RecyclerView) shareView.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerColor(this)));
        adapter = new ItemListAdapter(R.layout.share_item, this, shareList);
        recycler.setAdapter(adapter);

        // BottomSheetTask tag 0 runs after the sheet is shown, off the main thread.
        Thread shareThread = new Thread(new BottomSheetTask(this, data, shareView, 0));
        shareThread.start();
    }

}
