/*
 * Shows text that was shared or sent to the app in a dialog-themed activity. It chooses what to do
 * from three things: the value returned by l_2.t(this, 0, "b42"), the intent action and the intent
 * type. Depending on them it hands the text to DictionaryUtils.openInDictionary, starts a
 * HistoryLoadTask on a background thread, or creates a QuickWindow and asks it to show a query,
 * the selected text, its window or a result. getSharedText pulls the text from the intent extras.
 * The checks in onCreate run in a fixed order, and a branch that handles the intent returns.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrivo.android.main.service.QuickWindow;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import model.WordEntry2;

public class ShareActivity extends BottomSheetActivity {
    /**
     * Stays null when onCreate finishes through the value-1 branch or the action-"5" branch,
     * because both of these end before the QuickWindow is built.
     */
    private QuickWindow service;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The dialog theme is applied only when l_2.t returns 0. It is set before super.onCreate
        // so that the views the framework builds afterwards use it.
        if (com.google.android.gms.internal.consent_sdk.l_2.t(this, 0, "b42") == 0) {
            int theme;
            // Stored indices 1 to 16 pick the listed styles, and any other value, including 0,
            // falls to the default style; for example, 13 selects DialogBlack_Theme.
            switch (DictionaryUtils.getDialogTheme(this)) {
                case 1:
                    theme = R.style.DialogFacebookTheme;
                    break;
                case 2:
                    theme = R.style.DialogGooglePlusTheme;
                    break;
                case 3:
                    theme = R.style.DialogAppTheme;
                    break;
                case 4:
                    theme = R.style.DialogThemeIndigo;
                    break;
                case 5:
                    theme = R.style.DialogThemeDeep_Purple;
                    break;
                case 6:
                    theme = R.style.DialogThemeTear;
                    break;
                case 7:
                    theme = R.style.DialogThemeBlue_Gray;
                    break;
                case 8:
                    theme = R.style.DialogThemeWhatsAp;
                    break;
                case 9:
                    theme = R.style.DialogThemeGrammer;
                    break;
                case 10:
                    theme = R.style.DialogThemeSteel;
                    break;
                case 11:
                    theme = R.style.DialogThemeGreen;
                    break;
                case 12:
                    theme = R.style.DialogThemeSweet;
                    break;
                case 13:
                    theme = R.style.DialogBlack_Theme;
                    break;
                case 14:
                    theme = R.style.DialogTeleGram_theme;
                    break;
                case 15:
                    theme = R.style.DialogThemeRedish;
                    break;
                case 16:
                    theme = R.style.DialogThemeClassic;
                    break;
                default:
                    theme = R.style.DialogTwitterTheme;
                    break;
            }
            setTheme(theme);
        }

        super.onCreate(savedInstanceState);

        // The value is read again instead of being reused from the theme check. When it is 1, the
        // text goes straight to the dictionary without a QuickWindow.
        if (com.google.android.gms.internal.consent_sdk.l_2.t(this, 0, "b42") == 1) {
            DictionaryUtils.openInDictionary(this, getSharedText());
            finish();
            return;
        }

        try {
            // A plain Thread is not tied to the activity, so HistoryLoadTask with argument 0 keeps
            // running after finish.
            if (getIntent().getAction() != null && getIntent().getAction().contains("5")) {
                Runnable task = new HistoryLoadTask(this, 0);
                new Thread(task).start();

                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        service = new QuickWindow(this);

        if (com.google.android.gms.internal.consent_sdk.l_2.t(this, 0, "b42") == 2) {
            service.showQueryText(getSharedText());
            finish();
            return;
        }

        Runnable task = new HistoryLoadTask(this, 1);
        new Thread(task).start();

        // finish activity if user clicked anywhere outside the bounds of the dialog
        setFinishOnTouchOutside(true);

        try {
            // An intent with no MIME type makes getType() return null and equals throw. The catch
            // logs this so the next check still runs, which is why each check has its own try
            // block.
            if (getIntent().getType().equals("scanning")) {
                service.showSelectedText();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getIntent().getAction() != null && getIntent().getAction().contains("4")) {
                service.showWindow();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getIntent().getType().equals("floating")) {
                service.showWindow();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getIntent().getType().equals("text/plain")) {
                service.showResult(getSharedText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EXTRA_TEXT takes priority over EXTRA_PROCESS_TEXT, and punctuation is stripped only when
     * isSingleWord reports one word. The method returns "" when neither extra yields text.
     */
    private String getSharedText() {
        String res = null;
        try {
            res = getIntent().getStringExtra(Intent.EXTRA_TEXT);

            // A blank EXTRA_TEXT such as "  " leaves res non-null, so the process-text fallback
            // below is skipped and "" is returned.
            if (res != null && !res.trim().equals("")) {
                if (DictionaryUtils.isSingleWord(res)) {
                    return DictionaryUtils.stripPunctuation2(res);
                } else {
                    return res;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (res == null) {
                res = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString();

                if (DictionaryUtils.isSingleWord(res)) {
                    return DictionaryUtils.stripPunctuation2(res);
                } else {
                    return res;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected final void onDestroy() {
        // The null check covers the early-finish paths in onCreate, which end before service is
        // assigned.
        if (service != null) {
            service.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected final void loadContent() {

    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            AppConfig.getInstance(this).reload(this);
        }
    }

    /**
     * Takes the public View parameter that a layout onClick handler needs. The clicked view's tag
     * must hold the WordEntry2, and a null tag does nothing; for example, word "go" with meaning
     * "to move" is shared as "go - to move".
     */
    public void onListShareClick(View view) {
        WordEntry2 we = (WordEntry2) view.getTag();
        if (we == null) {
            return;
        }
        String shareWithMeaning = we.getWord() + " - " + we.getMeaning();
        DictionaryUtils.shareText(this, shareWithMeaning);
    }
}
