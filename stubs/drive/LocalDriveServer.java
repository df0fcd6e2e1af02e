// Stands in for the Google Drive v3 REST service (www.googleapis.com: drive/v3, upload/drive/v3
// and download/drive/v3), which can't be had here. A small working replacement on 127.0.0.1 (an
// ephemeral port) that keeps the files in a local folder: for each file <id>.json (its metadata)
// and <id>.bin (its content). It serves the file calls the app's Drive code makes through the
// served Drive client: files list (q: clauses joined by "and": 'X' in parents, name = / contains
// 'X', mimeType = / != 'X', trashed = true/false), create and update (metadata only, or with
// media: uploadType media, multipart or resumable), get (alt=media for the content), delete and
// emptyTrash. Requests need no token. Point the app at it with the setting
// cloud.DriveAccountUtils.DRIVE_ROOT_URL ("drive_root_url") = rootUrl().
package drive;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class LocalDriveServer implements Closeable {

    private static final JsonFactory JSON = GsonFactory.getDefaultInstance();
    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents|(name|mimeType)\\s*(=|!=|contains)\\s*'((?:[^'\\\\]|\\\\.)*)'"
                    + "|trashed\\s*(=|!=)\\s*(true|false))\\s*");

    private final java.io.File folder;
    private final HttpServer server;
    /** Resumable uploads under way: upload_id to the file id and the bytes received so far. */
    private final Map<String, Object[]> sessions = new HashMap<>();

    /** Starts serving the files kept in folder (created when missing). */
    public LocalDriveServer(java.io.File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL the Drive client is to be built with (ends with "/"). */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * Any request is served without an Authorization header, and the fields, pageSize, pageToken,
     * spaces and supportsAllDrives query parameters are ignored; the Drive API requires an OAuth
     * token and honours those parameters.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            method = method != null ? method : ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody());
            boolean upload = path.startsWith("/upload/");
            String rest = path.replaceFirst("^/(upload/|download/)?drive/v3/files", "");
            if (rest.equals(path)) {
                error(ex, 404, "Not found: " + path);
            } else if (upload && query.containsKey("upload_id")) {
                resumeUpload(ex, query.get("upload_id"), body);
            } else if (rest.isEmpty() || rest.equals("/")) {
                if (method.equals("GET")) {
                    list(ex, query.get("q"));
                } else if (method.equals("POST")) {
                    File file = new File();
                    file.setId(UUID.randomUUID().toString().replace("-", ""));
                    file.setCreatedTime(new DateTime(System.currentTimeMillis()));
                    // A new file whose body names no parents gets the literal parent "root" here,
                    // while Drive stores the root folder's own id in parents.
                    file.setParents(Collections.singletonList("root"));
                    file.setTrashed(false);
                    write(ex, file, upload, query, body);
                } else {
                    error(ex, 405, method);
                }
            } else if (rest.equals("/trash") && method.equals("DELETE")) {
                for (File file : all()) {
                    if (Boolean.TRUE.equals(file.getTrashed())) {
                        remove(file.getId());
                    }
                }
                send(ex, 204, null, null);
            } else {
                String id = rest.substring(1);
                File file = read(id);
                if (file == null) {
                    error(ex, 404, "File not found: " + id + ".");
                } else if (method.equals("GET")) {
                    if ("media".equals(query.get("alt"))) {
                        send(ex, 200, file.getMimeType(), Files.readAllBytes(content(id).toPath()));
                    } else {
                        // Every stored field is returned, here as on create, update and list;
                        // Drive returns only kind, id, name and mimeType unless a fields parameter
                        // asks for more.
                        sendJson(ex, 200, file);
                    }
                } else if (method.equals("PATCH")) {
                    // Parents sent in the PATCH body are merged like any other field, and
                    // addParents and removeParents are ignored; Drive v3 refuses parents in an
                    // update body and moves a file only through those two parameters.
                    write(ex, file, upload, query, body);
                } else if (method.equals("DELETE")) {
                    remove(id);
                    send(ex, 204, null, null);
                } else {
                    error(ex, 405, method);
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            error(ex, 400, String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    /** Create (POST) or update (PATCH): metadata only, or with the content by the upload type. */
    private void write(HttpExchange ex, File file, boolean upload, Map<String, String> query, byte[] body)
            throws IOException {
        String type = upload ? query.getOrDefault("uploadType", "media") : null;
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] media = null;
        if ("multipart".equals(type)) {
            List<byte[]> parts = multipart(body, contentType);
            merge(file, new String(parts.get(0), StandardCharsets.UTF_8));
            media = parts.get(2);
            if (file.getMimeType() == null) {
                Matcher header = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(
                        new String(parts.get(1), StandardCharsets.ISO_8859_1));
                file.setMimeType(header.find() ? header.group(1) : null);
            }
        } else if ("media".equals(type)) {
            media = body;
            if (file.getMimeType() == null) {
                file.setMimeType(contentType);
            }
        } else if (body.length > 0) {
            merge(file, new String(body, StandardCharsets.UTF_8));
        }
        if (file.getMimeType() == null) {
            String uploadType = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
            file.setMimeType(uploadType != null ? uploadType : "application/octet-stream");
        }
        if (file.getName() == null) {
            file.setName("Untitled");
        }
        file.setModifiedTime(new DateTime(System.currentTimeMillis()));
        if ("resumable".equals(type)) {
            // The file is saved with empty content as soon as the session opens, so lists show it
            // before the upload ends; Drive creates the file only when the last chunk arrives.
            save(file, null);
            String uploadId = UUID.randomUUID().toString();
            sessions.put(uploadId, new Object[] {file.getId(), new ByteArrayOutputStream()});
            ex.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files/" + file.getId()
                    + "?uploadType=resumable&upload_id=" + uploadId);
            send(ex, 200, null, null);
            return;
        }
        save(file, media);
        sendJson(ex, 200, file);
    }

    /** A chunk of a resumable upload ("Content-Range: bytes a-b/total"); the last one ends it. */
    private void resumeUpload(HttpExchange ex, String uploadId, byte[] body) throws IOException {
        Object[] session = sessions.get(uploadId);
        if (session == null) {
            error(ex, 404, "No such upload");
            return;
        }
        ByteArrayOutputStream received = (ByteArrayOutputStream) session[1];
        received.write(body);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? null : range.substring(range.lastIndexOf('/') + 1);
        if (total != null && (total.equals("*") || received.size() < Long.parseLong(total))) {
            ex.getResponseHeaders().set("Range", "bytes=0-" + (received.size() - 1));
            send(ex, 308, null, null);
            return;
        }
        sessions.remove(uploadId);
        File file = read((String) session[0]);
        file.setModifiedTime(new DateTime(System.currentTimeMillis()));
        save(file, received.toByteArray());
        sendJson(ex, 200, file);
    }

    private void list(HttpExchange ex, String q) throws IOException {
        List<String[]> clauses = new ArrayList<>();
        if (q != null && !q.trim().isEmpty()) {
            for (String part : q.split("(?i)\\s+and\\s+")) {
                Matcher m = CLAUSE.matcher(part);
                // Only the clause forms in CLAUSE, joined by "and", are accepted; or, not,
                // parentheses and other fields such as modifiedTime, which Drive's query language
                // has, give 400 here.
                if (!m.matches()) {
                    error(ex, 400, "Invalid Value: q");
                    return;
                }
                clauses.add(new String[] {m.group(1), m.group(2), m.group(3), m.group(4), m.group(5), m.group(6)});
            }
        }
        List<File> files = new ArrayList<>();
        for (File file : all()) {
            boolean keep = true;
            for (String[] c : clauses) {
                keep &= matches(file, c);
            }
            if (keep) {
                files.add(file);
            }
        }
        // Results are always sorted newest modification first and sent as one page with no
        // nextPageToken, whatever orderBy and pageSize ask; Drive honours orderBy and splits long
        // results into pages.
        files.sort((a, b) -> Long.compare(b.getModifiedTime().getValue(), a.getModifiedTime().getValue()));
        FileList list = new FileList();
        list.setKind("drive#fileList");
        list.setIncompleteSearch(false);
        list.setFiles(files);
        sendJson(ex, 200, list);
    }

    private static boolean matches(File file, String[] c) {
        if (c[0] != null) {
            return file.getParents() != null && file.getParents().contains(unescape(c[0]));
        }
        if (c[4] != null) {
            return Boolean.TRUE.equals(file.getTrashed()) == Boolean.parseBoolean(c[5]) == c[4].equals("=");
        }
        String value = c[1].equals("name") ? file.getName() : file.getMimeType();
        String wanted = unescape(c[3]);
        switch (c[2]) {
            case "=":
                return wanted.equals(value);
            case "!=":
                return !wanted.equals(value);
            default:
                // This is a substring test anywhere in the value; for name, Drive's contains
                // matches only prefixes of the name's terms, so there 'World' does not find
                // HelloWorld.
                return value != null && value.contains(wanted);
        }
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    /** Sets the fields the JSON names (a JSON null clears one). */
    private static void merge(File file, String json) throws IOException {
        if (json.trim().isEmpty()) {
            return;
        }
        File given = JSON.fromString(json, File.class);
        for (Map.Entry<String, Object> field : given.entrySet()) {
            // A given id is dropped, so a new file always gets a fresh random id; Drive accepts on
            // create an id obtained from files.generateIds.
            if (!field.getKey().equals("id")) {
                file.set(field.getKey(), com.google.api.client.util.Data.isNull(field.getValue()) ? null : field.getValue());
            }
        }
    }

    private List<File> all() throws IOException {
        List<File> files = new ArrayList<>();
        java.io.File[] names = folder.listFiles((dir, name) -> name.endsWith(".json"));
        for (java.io.File f : names == null ? new java.io.File[0] : names) {
            files.add(read(f.getName().substring(0, f.getName().length() - 5)));
        }
        return files;
    }

    private File read(String id) throws IOException {
        java.io.File f = new java.io.File(folder, id + ".json");
        if (id.contains("/") || !f.isFile()) {
            return null;
        }
        return JSON.fromString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), File.class);
    }

    private void save(File file, byte[] media) throws IOException {
        if (media != null) {
            Files.write(content(file.getId()).toPath(), media);
        } else if (!content(file.getId()).exists()) {
            Files.write(content(file.getId()).toPath(), new byte[0]);
        }
        file.setSize(content(file.getId()).length());
        file.setKind("drive#file");
        Files.write(new java.io.File(folder, file.getId() + ".json").toPath(),
                JSON.toString(file).getBytes(StandardCharsets.UTF_8));
    }

    /** Removes the file and, for a folder, everything in it. */
    private void remove(String id) throws IOException {
        for (File child : all()) {
            if (child.getParents() != null && child.getParents().contains(id)) {
                remove(child.getId());
            }
        }
        new java.io.File(folder, id + ".json").delete();
        content(id).delete();
    }

    private java.io.File content(String id) {
        return new java.io.File(folder, id + ".bin");
    }

    /** The parts of a multipart/related body: the metadata JSON, then the media's headers and bytes. */
    private static List<byte[]> multipart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            throw new IllegalArgumentException("No multipart boundary");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            if (!parts.isEmpty()) {
                parts.add(Arrays.copyOfRange(body, from, headersEnd));
            }
            parts.add(Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            start = next;
        }
        if (parts.size() < 3) {
            throw new IllegalArgumentException("Multipart body needs metadata and media");
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, Object model) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", JSON.toString(model).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        String json = "{\"error\":{\"code\":" + code + ",\"message\":" + JSON.toString(message)
                + ",\"errors\":[{\"domain\":\"global\",\"reason\":\"" + (code == 404 ? "notFound" : "badRequest")
                + "\",\"message\":" + JSON.toString(message) + "}]}}";
        send(ex, code, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
