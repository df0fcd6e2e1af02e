/*
 * Factory for Drive file requests bound to one Drive client. Each method builds a request and
 * returns it without running it, so the caller can set parameters before executing it. create,
 * delete, get and update use the request classes of this package, while list hands out the
 * client's own Files.List request.
 */
package app.drive;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;

public final class FilesResource {
    final Drive client;

    public final FilesCreateRequest create(File content) {
        FilesCreateRequest result = new FilesCreateRequest(this, content);
        client.getClass();

        return result;
    }

    public final FilesDeleteRequest delete(String fileId) {
        FilesDeleteRequest result = new FilesDeleteRequest(this, fileId);
        client.getClass();

        return result;
    }

    public final FilesGetRequest get(String fileId) {
        FilesGetRequest result = new FilesGetRequest(this, fileId);
        client.getClass();

        return result;
    }

    public final Drive.Files.List list() throws IOException {
        // Delegates to client.files().list(), so it uses the library's own request class.
        Drive.Files.List result = client.files().list();
        client.getClass();

        return result;
    }

    /**
     * Passes both the metadata and the media content, so one request updates the file's fields and
     * uploads its content.
     */
    public final FilesUpdateRequest update(String fileId, File content, AbstractInputStreamContent mediaContent) {
        FilesUpdateRequest result = new FilesUpdateRequest(this, fileId, content, mediaContent);
        client.getClass();

        return result;
    }

    public FilesResource(Drive client) {
        this.client = client;
    }
}
