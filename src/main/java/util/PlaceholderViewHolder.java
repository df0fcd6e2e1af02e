/*
 * Maps a mode numbered from 1 to an index numbered from 0, so mode 1 gives 0 and mode 5 gives 4.
 */
package util;

/**
 * R8 replaced the quick-return view type enum (header, footer, both, Google+ style, Twitter style)
 * by ints counted from 1; this gives back the ordinal.
 */
public final class PlaceholderViewHolder {

    private PlaceholderViewHolder() {
    }

    public static int ordinal(int mode) {
        return mode - 1;
    }
}
