/*
 * Drive request that sends DELETE to files/{fileId} and expects no response body, hence Void.
 */
package app.drive;

import com.google.api.client.util.Key;
import com.google.api.services.drive.DriveRequest;
import com.google.common.base.Preconditions;

public final class FilesDeleteRequest extends DriveRequest {
    @Key
    private Boolean supportsAllDrives;

    @Key
    private Boolean supportsTeamDrives;

    /**
     * Fills the {fileId} segment of the URI template.
     */
    @Key
    private String fileId;

    public final void setMediaAlt(Object o, String paramName) {
        set("alt", "media");
    }

    protected FilesDeleteRequest(FilesResource resource, String fileId) {
        super(resource.client, "DELETE", "files/{fileId}", null, Void.class);

        // A null fileId fails here, at construction, with a NullPointerException carrying this
        // message.
        this.fileId = Preconditions.checkNotNull(fileId, "Required parameter fileId must be specified.");
    }

    public final void setParameter(Object to, String from) {
        set(from, to);
    }
}
