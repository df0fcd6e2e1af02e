/*
 * Shows a page of the static AppConstants.greWords table. A header row sits at position 0 (type 0,
 * HeaderHolder), followed by one WordHolder2 row per loaded entry (type 1). So adapter position p
 * shows words[p - 1], and the count is one more than the list size. loadWords rebuilds the list
 * for a page, posts TextUpdateTask kind 1 to the handler and starts TextUpdateTask kind 0 on a new
 * thread. Row listeners come from the two setters and are bound when holders are created.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.tithi.android.kannada.R;

import database.WordDatabase;
import listeners.DriveFileListener;
import model.WordEntry2;
import model.WordInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WordListAdapter2 extends RecyclerView.Adapter {
    private View.OnClickListener itemClickListener;
    ArrayList words;
    Context context;
    WordDatabase database;
    Handler handler;
    private View.OnLongClickListener itemLongClickListener;
    DriveFileListener settings;

    public WordListAdapter2(Context context, Handler handler, WordDatabase database, DriveFileListener settings) {
        // Any exception during setup is printed, and the constructor returns with only the fields
        // assigned before it.
        try {

            this.context = context;
            this.handler = handler;
            this.settings = settings;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.database = database;
            new AtomicBoolean(false);
            this.words = new ArrayList();
            AppConfig.getInstance(this.context);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WordHolder2) {
            WordHolder2 wordHolder2 = (WordHolder2) holder;
            // Position 3 shows words[2], and the tag stores that list index, not the adapter
            // position.
            int i2 = position - 1;
            WordInfo wordInfo = (WordInfo) this.words.get(i2);
            wordHolder2.itemView.setTag(Integer.valueOf(i2));
            if (wordInfo != null) {
                wordHolder2.word.setText(wordInfo.getName());
                wordHolder2.englishMeaning.setText(wordInfo.getEnglishMeaning());
                wordHolder2.meaning.setText(wordInfo.getDetail());
                wordHolder2.details.setText(wordInfo.getDescription());
            }
        } else if (holder instanceof HeaderHolder) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        if (i == 1) {
            return new WordHolder2(AdapterHelpers.inflate(recyclerView, R.layout.item_gre_word, recyclerView, false), this.itemClickListener, this.itemLongClickListener);
        } else if (i == 0) {
            return new HeaderHolder(AdapterHelpers.inflate(recyclerView, R.layout.view_header_placeholder, recyclerView, false));
        } else {
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    /**
     * The 24 tabs share AppConstants.greWords evenly: page i covers entries i*n/24 up to
     * (i+1)*n/24 of its n entries, so a page past the 24th is empty. A negative page throws on a
     * negative array index.
     */
    public void loadWords(int i) {
        ArrayList arrayList = this.words;
        if (arrayList != null) {
            arrayList.clear();
        }
        // Multiplying before dividing spreads the remainder. With 50 entries, page 0 covers
        // entries 0 to 1 and page 23 covers entries 47 to 49.
        int i2 = i * AppConstants.greWords.length / 24;
        for (int i3 = i2; i3 < (i + 1) * AppConstants.greWords.length / 24 && i3 < AppConstants.greWords.length; i3++) {
            int i4;
            WordInfo wordInfo = new WordInfo(AppConstants.greWords[i3][0]);
            i4 = 1;
            // numeric columns are skipped; the first text column is the meaning
            while (i4 < 5) {
                try {
                    // Only columns 1 to 4 are checked. For a row {w, "3", "12", "x", ...} the
                    // meaning is "x", and if all four parse as integers the entry gets no meaning.
                    Integer.parseInt(AppConstants.greWords[i3][i4]);
                    i4++;
                } catch (NumberFormatException unused) {
                    wordInfo.addMeaning(AppConstants.greWords[i3][i4]);
                    break;
                }
            }
            this.words.add(wordInfo);
        }
        // Both tasks are handed off only after the new list is complete.
        this.handler.post(new TextUpdateTask(this, 1));
        new Thread(new TextUpdateTask(this, 0)).start();
    }

    @Override
    public int getItemCount() {
        return this.words.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }

    public WordEntry2 getWord(int i) {
        // Takes an adapter position, as onBindViewHolder does: position 1 returns words[0], and
        // position 0, the header, throws.
        return (WordEntry2) this.words.get(i - 1);
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        // Holders keep the listener they were created with, so a later call does not reach rows
        // that already exist.
        this.itemClickListener = onClickListener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.itemLongClickListener = onLongClickListener;
    }
}
