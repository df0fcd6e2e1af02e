/*
 * Request base that sends an optional JSON body to the client from ApiRequestBase and turns failed
 * HTTP responses into GoogleJsonResponseException. The body comes from the constructor's content
 * object, serialised with the JSON factory held by the client's parser. On an error response
 * newExceptionOnError reads the status, then extracts a detail string and, when present, a
 * structured GoogleJsonError from the body. I/O problems while reading the body are printed and
 * swallowed, so an exception is still built from whatever was gathered.
 */
package api.client;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.util.StringUtils;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.IOException;


public abstract class JsonApiRequest extends AbstractGoogleClientRequest {
    private final Object content;

    protected JsonApiRequest(ApiRequestBase apiRequestBase, String str, String str2, Object obj, Class cls) {
        // The body has to be built inside the super call because it must exist before the
        // superclass is constructed.
        super(apiRequestBase, str, str2, createBody(apiRequestBase, obj), cls);
        this.content = obj;
    }

    /**
     * Null content means no body. The "data" wrapper key is set only when the parser's wrapper keys
     * are non-empty.
     */
    private static JsonHttpContent createBody(ApiRequestBase apiRequestBase, Object obj) {
        if (obj == null) {
            return null;
        }
        // The factory comes from the client's parser, so request bodies and parsed responses use
        // the same JSON settings.
        JsonHttpContent body = new JsonHttpContent(apiRequestBase.getJsonFactory().getJsonFactory(), obj);
        body.setWrapperKey(!apiRequestBase.getJsonFactory().getWrapperKeys().isEmpty() ? "data" : null);
        return body;
    }

    @Override
    protected final IOException newExceptionOnError(HttpResponse response) {
        try {
            JsonFactory jsonFactory = getRequest().getJsonFactory().getJsonFactory();
            // Status code, status message and headers are captured first so the exception carries
            // them even if reading the body fails.
            HttpResponseException.Builder exceptionBuilder = new HttpResponseException.Builder(response.getStatusCode(),
                    response.getStatusMessage(), response.getHeaders());
            Preconditions.checkNotNull(jsonFactory);
            String detail = null;
            GoogleJsonError details = null;
            try {
                boolean json = false;
                // A success status skips JSON parsing and goes to the plain-text branch; an error
                // status is parsed as JSON only when its content type matches application/json
                // with parameters ignored and a body stream exists.
                if (!response.isSuccessStatusCode()) {
                    String contentType = response.getContentType();
                    json = contentType != null
                            && new HttpMediaType("application/json; charset=UTF-8").equalsIgnoreParameters(new HttpMediaType(contentType))
                            && response.getContent() != null;
                }
                if (json) {
                    JsonParser parser = null;
                    try {
                        parser = jsonFactory.createJsonParser(response.getContent());
                        JsonToken currentToken = parser.getCurrentToken();
                        // A parser may start before the first token; advancing once and getting
                        // null means the body is empty, so no detail is taken.
                        if ((currentToken == null ? parser.nextToken() : currentToken) != null) {
                            parser.skipToKey("error");
                            // An "error" string becomes the detail text, while an "error" object
                            // is parsed into GoogleJsonError and pretty-printed; for example a 404
                            // with body {"error":"notFound"} yields detail notFound and a null
                            // details object.
                            if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
                                detail = parser.getText();
                            } else if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                                details = parser.parseAndClose(GoogleJsonError.class);
                                detail = details.toPrettyString();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // without a parser the response body still has to be released
                        if (parser == null) {
                            response.ignore();
                        } else {
                            parser.close();
                        }
                    }
                } else {
                    // Non-JSON bodies, and bodies of responses with a success status, are read
                    // whole as text and used as the detail.
                    detail = response.parseAsString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The message is the status summary, then a line separator and the detail only when
            // the detail is non-empty, so empty bodies add no trailing blank line.
            StringBuilder message = HttpResponseException.computeMessageBuffer(response);
            if (!Strings.isNullOrEmpty(detail)) {
                message.append(StringUtils.LINE_SEPARATOR);
                message.append(detail);
            }
            exceptionBuilder.setMessage(message.toString());
            return new GoogleJsonResponseException(exceptionBuilder, details);
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown unchanged; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(th);
        }
    }

    public ApiRequestBase getRequest() {
        // The client is cast to ApiRequestBase, which is the only client type the constructor
        // accepts.
        return (ApiRequestBase) super.getAbstractGoogleClient();
    }

    public final void setRequestValue(Object obj, String str) {
        // Arguments are taken as value then name, the reverse of set(name, value).
        super.set(str, obj);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
