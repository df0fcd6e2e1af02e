/*
 * Wraps an HTTP entity so that its body is read through a CountingInputStream that reports to a
 * ProgressListener. Content length is reported as -1 (unknown) and encoding as null, whatever the
 * wrapped entity says. writeTo copies the counted stream to the output and then closes it.
 */
package http.progress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.util.Args;

public final class ProgressHttpEntity extends HttpEntityWrapper {

    private InputStream cachedStream;
    private final ProgressListener listener;

    public ProgressHttpEntity(HttpEntity wrapped, ProgressListener listener) {
        super(wrapped);
        this.listener = listener;
    }

    private InputStream createCountingStream() throws IOException {
        return new CountingInputStream(wrappedEntity.getContent(), this.listener);
    }

    @Override
    public final InputStream getContent() throws IOException {
        // When the wrapped entity is repeatable, every call gets the same counting stream until writeTo has consumed
        // it. Otherwise each call gets a fresh one.
        if (wrappedEntity.isRepeatable()) {
            if (this.cachedStream == null) {
                this.cachedStream = createCountingStream();
            }
            return this.cachedStream;
        }
        return createCountingStream();
    }

    @Override
    public final Header getContentEncoding() {
        return null;
    }

    @Override
    public final long getContentLength() {
        return -1L;
    }

    @Override
    public final void writeTo(OutputStream outStream) throws IOException {
        Args.notNull(outStream, "Output stream");
        InputStream inStream = getContent();
        try {
            // Copies in chunks of at most 2048 bytes; a 5000-byte body read in full chunks gives
            // 2048, 2048, 904 and then -1.
            byte[] buffer = new byte[2048];
            while (true) {
                int len = inStream.read(buffer);
                if (len == -1) {
                    return;
                }
                outStream.write(buffer, 0, len);
            }
        } finally {
            inStream.close();
            // Clearing the cache after close lets a later getContent on a repeatable entity open a
            // fresh counting stream instead of returning the closed one.
            if (inStream == this.cachedStream) {
                this.cachedStream = null;
            }
        }
    }
}
