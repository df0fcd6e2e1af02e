// Stands in for the Dropbox servers (api.dropboxapi.com, content.dropboxapi.com and the
// www.dropbox.com sign-in page), which can't be had here. A small working replacement on
// 127.0.0.1 (an ephemeral port) that keeps the files in a local folder (Dropbox path /a/b = folder/a/b;
// paths match without regard to case, as Dropbox's do). It serves the calls the app makes through
// the served Dropbox SDK, by the documented HTTP protocol (arguments as JSON in the body or in the
// Dropbox-API-Arg header, errors as 409 with error_summary): 2/files/upload (modes add and
// overwrite), 2/files/list_folder, 2/files/download, 2/files/delete and 2/files/delete_v2. Calls
// must carry its access token (accessToken()). The sign-in page 1/connect answers the Dropbox
// SDK's AuthActivity as a signed-in user would: it redirects to db-<app key>://1/connect with
// that token, the uid and the state it was given (signInRedirect(url) fetches that redirect for
// the page the AuthActivity opened). Point the app at it with the setting
// cloud.CloudClientFactory.DROPBOX_ROOT_URL ("dropbox_root_url") = rootUrl().
package dropbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class LocalDropboxServer implements Closeable {

    /** The account id the sign-in page hands out. */
    public static final String UID = "1001";

    private final File folder;
    private final HttpServer server;
    private final String accessToken = UUID.randomUUID().toString().replace("-", "");

    /** Starts serving the files kept in folder (created when missing). */
    public LocalDropboxServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL (scheme, host and port) the app's Dropbox calls are to go to. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The access token the calls must carry, which the sign-in page hands out. */
    public String accessToken() {
        return accessToken;
    }

    /**
     * Opens the sign-in page the Dropbox SDK sent the browser to (its path and query, on this
     * server) and returns where the page redirects: the db-<app key>://1/connect address to hand
     * back to the AuthActivity.
     */
    public String signInRedirect(String webUrl) throws IOException {
        URI uri = URI.create(webUrl);
        HttpURLConnection connection = (HttpURLConnection) new URL(rootUrl() + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buffer);
            byte[] body = buffer.toByteArray();
            if (path.equals("/1/connect")) {
                connect(ex);
                return;
            }
            if (!("Bearer " + accessToken).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, "application/json", error("invalid_access_token", new JSONObject()
                        .put(".tag", "invalid_access_token")));
                return;
            }
            String header = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
            JSONObject arg = new JSONObject(header != null ? header
                    : body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8));
            switch (path) {
                case "/2/files/upload":
                    upload(ex, arg, body);
                    break;
                case "/2/files/list_folder":
                    listFolder(ex, arg.getString("path"));
                    break;
                case "/2/files/download":
                    download(ex, arg.getString("path"));
                    break;
                case "/2/files/delete":
                case "/2/files/delete_v2":
                    delete(ex, arg.getString("path"), path.endsWith("_v2"));
                    break;
                default:
                    send(ex, 404, "text/plain", "Unknown API function: " + path);
            }
        } catch (JSONException | RuntimeException e) {
            send(ex, 400, "text/plain", "Error in call: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    /** The sign-in page: the user is taken as signed in and sent back to the app. */
    private void connect(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (query.get("k") == null || query.get("state") == null) {
            send(ex, 400, "text/plain", "Missing app key or state");
            return;
        }
        ex.getResponseHeaders().set("Location", "db-" + query.get("k") + "://1/connect?oauth_token=oauth2%3A"
                + "&oauth_token_secret=" + accessToken + "&uid=" + UID
                + "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8));
        ex.sendResponseHeaders(302, -1);
    }

    private void upload(HttpExchange ex, JSONObject arg, byte[] content) throws IOException, JSONException {
        String path = arg.getString("path");
        Object mode = arg.opt("mode");
        // Any mode other than add overwrites, including update, whose rev is not checked, and
        // autorename, client_modified and mute are ignored; Dropbox writes an update only over the
        // given revision, and with autorename it renames instead of failing on a conflict.
        String tag = mode instanceof JSONObject ? ((JSONObject) mode).optString(".tag") : mode == null ? "add" : mode.toString();
        File parent = resolve(path.substring(0, path.lastIndexOf('/')));
        if (parent != null && !parent.isDirectory()) {
            send(ex, 409, "application/json", error("path/conflict/file/", new JSONObject().put(".tag", "path")
                    .put("reason", new JSONObject().put(".tag", "conflict").put("conflict", new JSONObject().put(".tag", "file")))
                    .put("upload_session_id", UUID.randomUUID().toString())));
            return;
        }
        File file = resolve(path);
        if (file == null) {
            File dir = parent != null ? parent : mkdirs(path.substring(0, path.lastIndexOf('/')));
            file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
        } else if (file.isDirectory() || tag.equals("add") && !Arrays.equals(Files.readAllBytes(file.toPath()), content)) {
            send(ex, 409, "application/json", error("path/conflict/file/", new JSONObject().put(".tag", "path")
                    .put("reason", new JSONObject().put(".tag", "conflict").put("conflict", new JSONObject()
                            .put(".tag", file.isDirectory() ? "folder" : "file")))
                    .put("upload_session_id", UUID.randomUUID().toString())));
            return;
        }
        Files.write(file.toPath(), content);
        send(ex, 200, "application/json", metadata(file, false).toString());
    }

    private void listFolder(HttpExchange ex, String path) throws IOException, JSONException {
        File dir = path.isEmpty() ? folder : resolve(path);
        if (dir == null || !dir.isDirectory()) {
            send(ex, 409, "application/json", error("path/" + (dir == null ? "not_found" : "not_folder") + "/",
                    new JSONObject().put(".tag", "path").put("path", new JSONObject().put(".tag",
                            dir == null ? "not_found" : "not_folder"))));
            return;
        }
        JSONArray entries = new JSONArray();
        String[] names = dir.list();
        Arrays.sort(names);
        for (String name : names) {
            entries.put(metadata(new File(dir, name), true));
        }
        // recursive and limit are ignored and has_more is always false; the cursor can't be
        // continued, because list_folder/continue falls to the 404 branch, whereas Dropbox pages
        // large folders through that call.
        send(ex, 200, "application/json", new JSONObject().put("entries", entries)
                .put("cursor", "cursor-" + Long.toHexString(System.nanoTime())).put("has_more", false).toString());
    }

    private void download(HttpExchange ex, String path) throws IOException, JSONException {
        File file = resolve(path);
        if (file == null || !file.isFile()) {
            String why = file == null ? "not_found" : "not_file";
            send(ex, 409, "application/json", error("path/" + why + "/", new JSONObject().put(".tag", "path")
                    .put("path", new JSONObject().put(".tag", why))));
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Dropbox-API-Result", asciiJson(metadata(file, false).toString()));
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(content);
        }
    }

    private void delete(HttpExchange ex, String path, boolean v2) throws IOException, JSONException {
        File file = resolve(path);
        if (file == null || file.equals(folder)) {
            send(ex, 409, "application/json", error("path_lookup/not_found/", new JSONObject()
                    .put(".tag", "path_lookup").put("path_lookup", new JSONObject().put(".tag", "not_found"))));
            return;
        }
        JSONObject metadata = metadata(file, true);
        deleteTree(file);
        send(ex, 200, "application/json", (v2 ? new JSONObject().put("metadata", metadata) : metadata).toString());
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteTree(child);
        }
        file.delete();
    }

    /** The file at a Dropbox path ("/a/b"), its parts matched without regard to case; null if none. */
    private File resolve(String path) {
        File current = folder;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            File match = null;
            String[] names = current.list();
            for (String name : names == null ? new String[0] : names) {
                if (name.equalsIgnoreCase(part)) {
                    match = new File(current, name);
                }
            }
            if (match == null) {
                return null;
            }
            current = match;
        }
        return current;
    }

    private File mkdirs(String path) {
        File current = folder;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                File existing = resolve(display(current) + "/" + part);
                current = existing != null ? existing : new File(current, part);
                current.mkdir();
            }
        }
        return current;
    }

    private String display(File file) {
        return file.getAbsolutePath().substring(folder.getAbsolutePath().length()).replace(File.separatorChar, '/');
    }

    private JSONObject metadata(File file, boolean tagged) throws JSONException {
        String display = display(file);
        JSONObject json = new JSONObject();
        if (tagged) {
            json.put(".tag", file.isDirectory() ? "folder" : "file");
        }
        json.put("name", file.getName()).put("path_lower", display.toLowerCase(Locale.ROOT))
                .put("path_display", display).put("id", "id:" + Integer.toHexString(display.toLowerCase(Locale.ROOT).hashCode()));
        if (file.isFile()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String modified = format.format(new Date(file.lastModified()));
            // Both times and the rev come from the local file's modification time; Dropbox keeps
            // the client_modified the upload supplied and gives every revision its own rev.
            json.put("client_modified", modified).put("server_modified", modified)
                    .put("rev", String.format(Locale.ROOT, "%015x", file.lastModified())).put("size", file.length());
        }
        return json;
    }

    private static String error(String summary, JSONObject error) throws JSONException {
        return new JSONObject().put("error_summary", summary + "..").put("error", error).toString();
    }

    /** JSON with every non-ASCII character escaped, as an HTTP header needs. */
    private static String asciiJson(String json) {
        StringBuilder out = new StringBuilder();
        for (char c : json.toCharArray()) {
            out.append(c < 0x7f ? String.valueOf(c) : String.format(Locale.ROOT, "\\u%04x", (int) c));
        }
        return out.toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
