/*
 * Wraps a stream to keep a running total of the bytes consumed, whether read or skipped. After
 * each step it passes the new total to an optional listener.
 */
package http.progress;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Passes reads through and reports the running byte count to the listener after each read. */
public final class CountingInputStream extends FilterInputStream {

    private final ProgressListener listener;
    /**
     * Cumulative for the stream's life and never reset.
     */
    private long count;

    public CountingInputStream(InputStream in, ProgressListener listener) {
        super(in);
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // End of stream (-1) adds nothing, so the total matches the bytes delivered.
        if (b != -1) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        // A return of 0 or -1 adds nothing and sends no notification.
        if (n > 0) {
            count(n);
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        // Counted even when nothing was skipped; the listener then hears the same total again.
        count(skipped);
        return skipped;
    }

    private void count(long n) {
        count += n;
        if (listener != null) {
            listener.onProgress(count);
        }
    }
}
