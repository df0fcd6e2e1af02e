/*
 * Fills one list in one of two modes, fixed by the constructor and kept in viewType, which is the
 * adapter's mode and not a RecyclerView view type. In score mode (0), loadSessions queries a game
 * table joined to usertbl and builds ScoreItems. In session mode (1), reload empties the list and
 * starts ActionRunnable 16 on a new thread. currentId marks the highlighted score or the checked
 * session and is compared with each item's id when binding.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import database.WordDatabase;
import listeners.DriveFileListener;
import model.EntryItem;
import model.ScoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists game scores (view type 0) or saved sessions (view type 1).
 */
public final class ScoreAdapter extends RecyclerView.Adapter {


    Context context;
    /**
     * Session mode keeps the WordDatabase here, while loadSessions replaces it with the table
     * name. reload casts it to WordDatabase, so reload belongs to session mode.
     */
    Object database;
    ArrayList items;
    public final int viewType;
    /**
     * Holds a DriveFileListener in session mode and the game table name in score mode; RefreshTask
     * kind 0 casts it to DriveFileListener.
     */
    Object extra;
    /**
     * -1 means no row is current, which is the value findCurrentPosition checks for.
     */
    long currentId;


    public ScoreAdapter(DBhandlerActivity context, WordDatabase database, DriveFileListener listener) {
        this.viewType = 1;
        this.context = context;
        this.items = new ArrayList();
        LayoutInflater.from(context);
        this.currentId = l_2.u(-1L, context, "a7");
        this.extra = listener;
        this.database = database;
    }

    public void setSelectedId(long id) {
        this.currentId = id;
        // A full refresh repaints both the row losing the mark and the row gaining it.
        notifyDataSetChanged();
    }

    public void selectAndReload(long id) {
        this.currentId = id;
        reload();
    }


    public ScoreAdapter(long userId, Context context, String gameTable) {
        this.viewType = 0;
        this.items = new ArrayList();
        this.context = context;
        LayoutInflater.from(context);
        this.currentId = userId;
        this.extra = gameTable;
    }

    public void loadSessions(String gameTableName) {
        this.database = gameTableName;
        this.items.clear();
        WordDatabase db = DictionaryUtils.openDatabase(this.context);
        if (db == null) return;
        // Each column is qualified with the table name because usertbl also has an _id. The LEFT
        // JOIN keeps scores with no matching user, whose name comes back null. Rows come newest
        // first by time.
        final String query = "SELECT " + gameTableName + "._id," + gameTableName + ".user_id," + gameTableName + ".time," + gameTableName + ".score," + gameTableName + ".status," + gameTableName + ".duration," + gameTableName + ".level," + gameTableName + ".found," + gameTableName + ".total,usertbl.name from " + gameTableName + " LEFT JOIN usertbl ON usertbl._id = " + gameTableName + ".user_id order by time" + " DESC";
        Cursor cursor = db.rawQuery(query);
        // An empty result makes moveToFirst false, so no items are added, but the cursor is still
        // closed below.
        if (cursor != null && cursor.moveToFirst()) {
            int nameIdx  = cursor.getColumnIndex("name");
            int idIdx    = cursor.getColumnIndex("_id");
            int levelIdx = cursor.getColumnIndex("level");
            int timeIdx  = cursor.getColumnIndex("time");
            int scoreIdx = cursor.getColumnIndex("score");
            int durIdx   = cursor.getColumnIndex("duration");
            int totalIdx = cursor.getColumnIndex("total");
            int foundIdx = cursor.getColumnIndex("found");
            int statusIdx = cursor.getColumnIndex("status");
            do {
                String playerName = cursor.getString(nameIdx);
                // The null case covers the LEFT JOIN miss, and an empty name is treated the same
                // way.
                if (playerName == null || playerName.isEmpty()) playerName = "NoName";
                // Durations are formatted once while loading, so binding only has to set the text.
                this.items.add(new ScoreItem(
                    cursor.getInt(levelIdx),
                    cursor.getInt(scoreIdx),
                    cursor.getInt(totalIdx),
                    cursor.getInt(foundIdx),
                    cursor.getLong(idIdx),
                    cursor.getLong(timeIdx),
                    playerName,
                    DictionaryUtils.formatDuration(cursor.getLong(durIdx)),
                    cursor.getString(statusIdx)
                ));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // remove(int) takes a position, so it throws for an index outside the list.
        this.items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public int findCurrentPosition() {
        // Returns the first row whose id equals currentId, and also returns -1 when no row
        // matches.
        if (currentId == -1) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (((EntryItem) items.get(i)).getId() == this.currentId) return i;
        }
        return -1;
    }

    public void reload() {
        this.items.clear();
        // The view is emptied at once, so the rows disappear until a later refresh; a null
        // database leaves the list empty.
        notifyDataSetChanged();
        if ((WordDatabase) database == null) return;
        new Thread(new ActionRunnable(this, 16)).start();
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                if (items != null) return items.size();
                return 0;
            default:
                if (items != null) return items.size();
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                StatsViewHolder sh = (StatsViewHolder) holder;
                sh.duration.setText(((ScoreItem)this.items.get(position)).duration);
                sh.point.setText("" + ((ScoreItem)this.items.get(position)).getScore());
                // Level 1 shows "3 X 3", and every other level shows "4 X 4".
                sh.level.setText(((ScoreItem)this.items.get(position)).getLevel() == 1 ? "3 X 3" : "4 X 4");
                sh.status.setText(((ScoreItem)this.items.get(position)).getStatus());
                sh.word.setText(((ScoreItem)this.items.get(position)).getFound() + "/" + ((ScoreItem)this.items.get(position)).getTotal());
                sh.date.setText(DictionaryUtils.formatDateTime(this.context, ((ScoreItem)this.items.get(position)).getTime()));
                sh.name.setText(((ScoreItem)this.items.get(position)).getName());
                if (((ScoreItem)this.items.get(position)).getId() == this.currentId) {
                    sh.inner.setBackgroundColor(Color.parseColor("#f2f0f0"));
                    return;
                }
                // Recycled holders may still carry the highlight, so rows that are not current are
                // reset to transparent.
                sh.inner.setBackgroundColor(0);
                return;
            default:
                SessionHolder holder2 = (SessionHolder) holder;
                EntryItem item = (EntryItem) this.items.get(position);
                holder2.title.setText(item.getTitle());
                holder2.date.setText(item.getDate());
                holder2.count.setText("" + item.getCount());
                holder2.currentCheck.setChecked(item.getId() == this.currentId);
                // The row position is stored as a tag on the check box and on the delete button,
                // so a listener on them can tell which row was touched.
                holder2.currentCheck.setTag(position);
                holder2.deleteButton.setTag(position);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
        // The type argument is ignored, and the layout follows the mode.
        switch (this.viewType) {
            case 0:
                View view = AdapterHelpers.inflate(parent, R.layout.game_score_item, parent, false);
                return new StatsViewHolder(view);
            default:
                return new SessionHolder(AdapterHelpers.inflate(parent, R.layout.session_item, parent, false));
        }
    }

    public EntryItem getItem(int i) {
        return (EntryItem) this.items.get(i);
    }

    public List getItems() {
        return this.items;
    }

    public long getCurrentId() {
        return this.currentId;
    }

}
