/*
 * Fills the EntryItem parent with the row id and name, leaving its third value null, and keeps the
 * time score here, which getScore reports.
 */
package models;

import model.EntryItem;

/** A Word Search record: the time taken (the score), the player's name and the row id. */
public class ScoreRecord extends EntryItem {
    private final int score;

    public ScoreRecord(int score, String name, long id) {
        super(id, name, null);
        this.score = score;
    }

    @Override
    public int getScore() {
        return score;
    }
}
