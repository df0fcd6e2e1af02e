package app.drive;

import app.json.model.DriveFile;
import com.google.api.client.util.Key;
import com.google.common.base.Preconditions;
import http.ByteContent;

public final class FilesUpdateRequest extends DriveBaseRequest {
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

    @Override
    public final void setMediaAlt(Object o, String paramName) {
        setField("media", "alt");
    }

    protected FilesUpdateRequest(FilesResource resource, String fileId, DriveFile content, ByteContent mediaContent) {
        // PATCH goes to the upload path built from the service path. Metadata travels in content
        // and file bytes in mediaContent.
        super(resource.client, "PATCH", "/upload/" + resource.client.getServicePath() + "files/{fileId}", content, DriveFile.class);

        // A null fileId throws here with this message.
        this.fileId = Preconditions.checkNotNull(fileId, "Required parameter fileId must be specified.");
        setUploadContent(mediaContent);
    }

    @Override
    public final void setParameter(Object to, String from) {
        setField(to, from);
    }
}
