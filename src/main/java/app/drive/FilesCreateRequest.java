/*
 * Drive request that POSTs File metadata to "files" and parses the reply as a File. Any @Key field
 * that is set is sent as a query parameter.
 */
package app.drive;

import com.google.api.services.drive.DriveRequest;
import com.google.api.services.drive.model.File;
import com.google.api.client.util.Key;

public final class FilesCreateRequest extends DriveRequest {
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
     * Both arguments are ignored; the call always sets alt to "media".
     */
    public final void setMediaAlt(Object o, String paramName) {
        set("alt", "media");
    }

    protected FilesCreateRequest(FilesResource resource, File content) {
        super(resource.client, "POST", "files", content, File.class);
    }

    /**
     * The parameter name is the second argument and its value is the first.
     */
    public final void setParameter(Object to, String from) {
        set(from, to);
    }
}
