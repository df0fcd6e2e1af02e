package http.progress;

import cloud.CloudClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.f_2;
import org.apache.http.j_2;

/**
 * Wraps another entity so its content is read through a CountingInputStream that reports to
 * listener.
 */
public final class ProgressHttpEntity extends f_2 {

    private InputStream cachedStream;
    private final ProgressListener listener;

    public ProgressHttpEntity(j_2 wrapped, ProgressListener listener) {
        super(wrapped);
        this.listener = listener;
    }

    private InputStream createCountingStream() {
        return new CountingInputStream(c.e(), this.listener);
    }

    @Override
    public final InputStream e() {
        // When c.j() is true, every call gets the same counting stream. Otherwise each call gets a
        // fresh one.
        if (c.j()) {
            if (this.cachedStream == null) {
                this.cachedStream = createCountingStream();
            }
            return this.cachedStream;
        }
        return createCountingStream();
    }

    @Override
    public final org.apache.http.d_2 f() {
        return null;
    }

    @Override
    public final long k() {
        return -1L;
    }

    @Override
    public final void a(OutputStream outStream) throws IOException {
        // A null output stream is rejected before anything is read.
        CloudClientFactory.checkNotNull(outStream, "Output stream");
        InputStream inStream = e();
        try {
            // Copies in chunks of up to 2048 bytes until read returns -1.
            byte[] buffer = new byte[2048];
            while (true) {
                int len = inStream.read(buffer);
                if (len == -1) {
                    return;
                }
                outStream.write(buffer, 0, len);
            }
        } finally {
            // The input is closed even when a write throws. outStream is left open for the caller.
            inStream.close();
        }
    }
}
