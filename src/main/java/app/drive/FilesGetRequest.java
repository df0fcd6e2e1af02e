package app.drive;

import app.json.model.DriveFile;
import com.google.api.client.util.Key;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;

import http.MediaResult;
import http.RequestUrl;
import http.UrlTemplates;

public final class FilesGetRequest extends DriveBaseRequest {
    @Key
    private Boolean acknowledgeAbuse;

    @Key
    private Boolean supportsAllDrives;

    @Key
    private Boolean supportsTeamDrives;

    final FilesResource service;

    @Key
    private String fileId;

    protected FilesGetRequest(FilesResource resource, String fileId) {
        super(resource.client, "GET", "files/{fileId}", null, DriveFile.class);

        service = resource;
        this.fileId = Preconditions.checkNotNull(fileId, "Required parameter fileId must be specified.");
        initDownload();
    }

    @Override
    public final RequestUrl buildHttpRequest() {
        try {
            // Media requests with no uploader go to root URL plus "download/" plus service path;
            // everything else uses the base URL.
            String rootUrl =
                    "media".equals(get("alt")) && getUploader() == null ? service.client.getRootUrl() + "download/" + service.client.getServicePath() : service.client.getBaseUrl();

            return new RequestUrl(UrlTemplates.expand(
                    rootUrl,
                    getUriTemplate(),
                    this
            ));
        } catch (Throwable $ex) {
            // Rethrows any exception unchanged, checked ones included, even though the signature
            // declares none, so callers see the original type.
            throw sneakyThrow($ex);
        }
    }

    @Override
    public final void setMediaAlt(Object o, String paramName) {
        setField("media", "alt");
    }

    @Override
    public final void setParameter(Object to, String from) {
        setField(to, from);
    }

    @Override
    public final MediaResult executeMedia() throws IOException {
        return super.executeMedia();
    }

    @Override
    public final InputStream executeMediaAsInputStream() throws IOException {
        return super.executeMediaAsInputStream();
    }

    /**
     * The unchecked cast to T hides checked exceptions from the compiler; the RuntimeException
     * return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }
}
