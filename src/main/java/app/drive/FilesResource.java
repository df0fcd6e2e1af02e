package app.drive;

import app.json.model.DriveFile;
import http.ByteContent;

public final class FilesResource {
    /**
     * Shared by every request this resource creates; the constructors read its settings.
     */
    final DriveService client;

    public final FilesCreateRequest create(DriveFile content) {
        FilesCreateRequest result = new FilesCreateRequest(this, content);
        // The getClass() result is unused. The call only throws NullPointerException if client is
        // null.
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

    public final DriveRequest list() {
        DriveRequest result = new DriveRequest(this);
        client.getClass();

        return result;
    }

    public final FilesUpdateRequest update(String fileId, DriveFile content, ByteContent mediaContent) {
        FilesUpdateRequest result = new FilesUpdateRequest(this, fileId, content, mediaContent);
        client.getClass();

        return result;
    }

    public FilesResource(DriveService client) {
        this.client = client;
    }
}
