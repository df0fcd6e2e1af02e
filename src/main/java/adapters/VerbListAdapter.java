/*
 * Pages verb entries into a WordListAdapter3 list. buildQuery joins the jdoe_derived rows with
 * id2=2 to words, starting at startWord in word order. readWord turns each row into a WordItem
 * whose extra text lists the first group of derived words. bindItemContent then shows that text in
 * the VerbViewHolder's verb1View after the base binding.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.BaseViewHolder;
import app.ui.list.VerbViewHolder;
import model.WordEntry2;
import models.WordItem;
import data.DatabaseHelper;

public final class VerbListAdapter extends WordListAdapter3 {
	@Override
	protected void bindItemContent(BaseViewHolder holder, int position) {
		// The base binding runs first, then the derived-word text is set; the item must be a
		// WordItem, which is what readWord creates.
		super.bindItemContent(holder, position);
		((VerbViewHolder) holder).verb1View.setText(((WordItem) getItem(position)).getDerivedText());
	}

	@Override
	protected WordEntry2 readWord(Cursor cursor, int position, int realPosition) {
		// Columns follow buildQuery: 0 is the word, 1 the meaning, and 2 the derived id plus 333,
		// returned as wordid.
		String word = cursor.getString(0);
		ArrayList uniqueGroups = DictionaryUtils.getDerivedWordGroups(cursor.getInt(2), appSettings);
		// The first group's list text, for example "[a, b]", becomes "a  |  b"; with no groups,
		// extra is null.
		String extra = uniqueGroups.size() > 0 ? ((List) uniqueGroups.get(0)).toString()
						.replace("[", "").replace("]", "").replace(",", "  | ") : null;
		return new WordItem(word, cursor.getString(1), extra);
	}

	@Override
	protected String buildWhereClause() {
		return "id2=2 and jdoe_derived.word >= " + quotedStartWord();
	}

	private String quotedStartWord() {
		// sqlEscapeString wraps the value in quotes and doubles any single quote, so it's becomes
		// 'it''s'; String.valueOf turns a null startWord into the text null.
		return DatabaseUtils.sqlEscapeString(String.valueOf(startWord));
	}

	@Override
	public String getQuery() {
		return "jdoe_derived";
	}

	@Override
	protected int getItemLayoutRes() {
		// A result of 1 or 2 picks an alternate verb layout; any other value uses item_verb.
		int styleNum = com.google.android.gms.internal.consent_sdk.l_2.t(context,0,"k95");
		switch (styleNum) {
			case 1:
				return R.layout.item_verb2;
			case 2:
				return R.layout.item_verb3;
			default:
				return R.layout.item_verb;
		}
	}

	@Override
	protected BaseViewHolder createItemHolder(View itemView, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, View.OnClickListener pinClickListener) {
		return new VerbViewHolder(context, itemView, clickListener, longClickListener, pinClickListener);
	}

	@Override
	protected String buildQuery() {
		// Joins on jdoe_derived.id1 + 333 = words.wordid. The LIMIT offset leaves out the ad rows
		// counted in loadState; for example, 40 items including 2 ads and pageSize 20 give "limit 38,20".
		return "select words.word,words.meaning,(jdoe_derived.id1+333) as wordid from jdoe_derived,words where id2=2 and (jdoe_derived.id1+333)=words.wordid and words.word>=" + quotedStartWord() + " order by words.word limit " + (items.size() - loadState) + "," + pageSize;
	}

	public VerbListAdapter(DatabaseHelper dbHelper, Context context, Handler handler, String searchText, RecyclerView listView) {
		super(dbHelper, context, handler, searchText, listView, 0);
	}

	protected void onPositionChanged(int i) {
		throw new AbstractMethodError();
	}
}
