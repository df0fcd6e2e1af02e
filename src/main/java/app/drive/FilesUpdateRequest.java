/*
 * PATCH request that updates a file's metadata and uploads new content in the same call. It
 * requires a fileId and parses the reply as a File. Any @Key field that is set is sent as a query
 * parameter.
 */
package app.drive;

import com.google.api.services.drive.DriveRequest;
import com.google.api.services.drive.model.File;
import com.google.api.client.util.Key;
import com.google.common.base.Preconditions;
import com.google.api.client.http.AbstractInputStreamContent;

public final class FilesUpdateRequest extends DriveRequest {
    @Key
    private String addParents;

    @Key
    private Boolean enforceSingleParent;

    @Key
    private Boolean keepRevisionForever;

    @Key
    private String ocrLanguage;

    @Key
    private String removeParents;

    @Key
    private Boolean supportsAllDrives;

    @Key
    private Boolean supportsTeamDrives;

    @Key
    private Boolean useContentAsIndexableText;

    @Key
    private String fileId;

    /**
     * Both arguments are ignored; the call always sets alt to "media".
     */
    public final void setMediaAlt(Object o, String paramName) {
        set("alt", "media");
    }

    protected FilesUpdateRequest(FilesResource resource, String fileId, File content, AbstractInputStreamContent mediaContent) {
        // The path is "/upload/" followed by the client's service path and files/{fileId}.
        super(resource.client, "PATCH", "/upload/" + resource.client.getServicePath() + "files/{fileId}", content, File.class);

        // A null fileId fails here with a NullPointerException carrying this message.
        this.fileId = Preconditions.checkNotNull(fileId, "Required parameter fileId must be specified.");
        // Attaches mediaContent, and its uploader sends it together with the metadata.
        initializeMediaUpload(mediaContent);
    }

    /**
     * The parameter name is the second argument and its value is the first.
     */
    public final void setParameter(Object to, String from) {
        set(from, to);
    }
}
