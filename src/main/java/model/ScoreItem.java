/*
 * Immutable game record set entirely in the constructor, with plain getters; name and duration are
 * also public final fields that can be read directly.
 */
package model;

/** A Word Finder game record (wrd_matching row with the player's name). */
public class ScoreItem {
    private final int level;
    private final int score;
    private final int total;
    private final int found;
    private final long id;
    private final long time;
    public final String name;
    public final String duration;
    private final String status;

    /**
     * Arguments must come in this exact order: the ints level, score, total and found, then the
     * longs id and time, then name, duration and status; neighbours of the same type are easy to
     * swap unnoticed.
     */
    public ScoreItem(int level, int score, int total, int found, long id, long time, String name, String duration, String status) {
        this.level = level;
        this.score = score;
        this.total = total;
        this.found = found;
        this.id = id;
        this.time = time;
        this.name = name;
        this.duration = duration;
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    public int getFound() {
        return found;
    }

    /** Words found, the count the list can be sorted by. */
    public int getCorrectCount() {
        // Same value as getFound under another name.
        return found;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
