/*
 * A single callback that receives the cumulative byte total, not the size of each read.
 */
package http.progress;

/** Told how many bytes of an entity's content have been read so far. */
public interface ProgressListener {
    void onProgress(long bytesRead);
}
