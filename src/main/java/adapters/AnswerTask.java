/*
 * Does one of three jobs for a HomeAdapter, picked by kind, with its inputs in the untyped first
 * and second fields. Kind 0 toggles a favourite for a pair of strings, stores the new state on the
 * owner's current card and hands it to a UiTask on uiHandler. Kind 1 writes the pair into the
 * type-1001 ProfileItem and posts only when that item exists. Every other kind grades a
 * QuestionItem against a list of AnswerOptions. Kinds 1 and above end by posting an ActionRunnable
 * (15 or 14) to uiHandler.
 */
package adapters;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.List;

import model.AnswerOption;
import model.ProfileItem;
import model.QuestionItem;

final class AnswerTask implements Runnable {
    final HomeAdapter owner;
    final Object first;
    final Object second;

    AnswerTask(HomeAdapter owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                // The returned boolean is the favourite state after toggling, and both the card
                // and the UiTask receive it.
                boolean toggleFavorite = DictionaryUtils.toggleFavorite((String) this.first, (String) this.second, this.owner.provider, this.owner.context);
                if (this.owner.currentCard != null) {
                    this.owner.currentCard.setFavorite(toggleFavorite);
                }
                this.owner.uiHandler.post(new UiTask(1, this, toggleFavorite));
                return;
            case 1:
                ProfileItem profileItem = (ProfileItem) this.owner.findItemByType(1001);
                if (profileItem != null) {
                    profileItem.setTitle((String) this.first);
                    profileItem.setSubtitle((String) this.second);
                    this.owner.uiHandler.post(new ActionRunnable(this, 15));
                    return;
                }
                return;
            default:
                QuestionItem questionItem = (QuestionItem) this.first;
                // The result is saved before grading, so it is stored whether the answer turns out
                // right or wrong.
                DictionaryUtils.saveQuestionResult(questionItem.getQuestion(), DictionaryUtils.openDatabase(this.owner.context));
                int[] correctIndices = questionItem.getQuestion().getCorrectIndices();
                List list = (List) this.second;
                boolean correct = false;
                // A null correct-index array or a null option list leaves correct false, so the
                // answer is reported as wrong.
                if (correctIndices != null && list != null) {
                    // an unselected option that is one of the correct ones makes the answer wrong
                    correct = true;
                    int size = list.size();
                    // next walks correctIndices in step with the options, so the indices must be
                    // ascending to match. With correctIndices {1, 3} and options 1 and 3 selected,
                    // i2=1 moves next to 1 and i2=3 moves it to 2, giving correct. With option 3
                    // unselected, i2=3 meets correctIndices[1] and the answer is wrong.
                    int next = 0;
                    for (int i2 = 0; i2 < size; i2++) {
                        if (((AnswerOption) list.get(i2)).isSelected()) {
                            if (next < correctIndices.length && correctIndices[next] == i2) {
                                next++;
                            }
                        } else if (next < correctIndices.length && correctIndices[next] == i2) {
                            correct = false;
                            break;
                        }
                    }
                }
                if (correct) {
                    Context context = this.owner.context;
                    l_2.S(context, l_2.t(context, 0, "k81") + 1, "k81");
                    DictionaryUtils.showToastOnMainThread(this.owner.context, "Answer is correct");
                } else {
                    DictionaryUtils.showToastOnMainThread(this.owner.context, "Answer is wrong");
                }
                this.owner.uiHandler.post(new ActionRunnable(this, 14));
                return;
        }
    }

    public final int kind;
}
