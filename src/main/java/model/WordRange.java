/*
 * Two public mutable bounds; nothing checks that start is at most end.
 */
package model;

/** A time range in milliseconds. */
public class WordRange {
    public long start;
    public long end;

    public WordRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
