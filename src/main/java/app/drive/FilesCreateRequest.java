package app.drive;

import app.json.model.DriveFile;
import com.google.api.client.util.Key;

public final class FilesCreateRequest extends DriveBaseRequest {
    @Key
    private Boolean enforceSingleParent;

    @Key
    private Boolean ignoreDefaultVisibility;

    @Key
    private Boolean keepRevisionForever;

    @Key
    private String ocrLanguage;

    @Key
    private Boolean supportsAllDrives;

    @Key
    private Boolean supportsTeamDrives;

    @Key
    private Boolean useContentAsIndexableText;

    /**
     * Both arguments are ignored; this always passes "media" and "alt" to setField.
     */
    @Override
    public final void setMediaAlt(Object o, String paramName) {
        setField("media", "alt");
    }

    protected FilesCreateRequest(FilesResource resource, DriveFile content) {
        // POSTs to the files path with the metadata as body; the @Key fields above are sent as
        // query parameters.
        super(resource.client, "POST", "files", content, DriveFile.class);
    }

    @Override
    public final void setParameter(Object to, String from) {
        setField(to, from);
    }
}
