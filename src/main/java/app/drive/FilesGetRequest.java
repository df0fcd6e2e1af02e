/*
 * GET request for one file, which parses its metadata as a File and is also set up for media
 * download. Callers can turn it into a content download by setting alt to "media".
 * buildHttpRequestUrl then switches to the download endpoint, and executeMedia or
 * executeMediaAsInputStream fetch the content.
 */
package app.drive;

import com.google.api.services.drive.DriveRequest;
import com.google.api.services.drive.model.File;
import com.google.api.client.util.Key;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.UriTemplate;

public final class FilesGetRequest extends DriveRequest {
    @Key
    private Boolean acknowledgeAbuse;

    @Key
    private Boolean supportsAllDrives;

    @Key
    private Boolean supportsTeamDrives;

    /**
     * Kept so that URL building can reach the client's root URL, service path and base URL.
     */
    final FilesResource service;

    @Key
    private String fileId;

    protected FilesGetRequest(FilesResource resource, String fileId) {
        super(resource.client, "GET", "files/{fileId}", null, File.class);

        service = resource;
        this.fileId = Preconditions.checkNotNull(fileId, "Required parameter fileId must be specified.");
        // Makes media download possible, so the content can be fetched instead of only the
        // metadata.
        initializeMediaDownload();
    }

    @Override
    public final GenericUrl buildHttpRequestUrl() {
        try {
            // With alt set to "media" and no uploader, the root R and service path P give R +
            // "download/" + P; otherwise the client's base URL is used. The template is then
            // expanded from this request's @Key fields, and true adds the unused ones as query
            // parameters.
            String rootUrl =
                    "media".equals(get("alt")) && getMediaHttpUploader() == null ? service.client.getRootUrl() + "download/" + service.client.getServicePath() : service.client.getBaseUrl();

            return new GenericUrl(UriTemplate.expand(
                    rootUrl,
                    getUriTemplate(),
                    this,
                    true
            ));
        } catch (Throwable $ex) {
            // sneakyThrow rethrows the caught throwable as it is, checked ones included, without
            // wrapping it.
            throw sneakyThrow($ex);
        }
    }

    /**
     * Both arguments are ignored. Setting alt to "media" is what makes buildHttpRequestUrl pick
     * the download URL.
     */
    public final void setMediaAlt(Object o, String paramName) {
        set("alt", "media");
    }

    /**
     * The parameter name is the second argument and its value is the first.
     */
    public final void setParameter(Object to, String from) {
        set(from, to);
    }

    @Override
    public final HttpResponse executeMedia() throws IOException {
        return super.executeMedia();
    }

    @Override
    public final InputStream executeMediaAsInputStream() throws IOException {
        return super.executeMediaAsInputStream();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }
}
