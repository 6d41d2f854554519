/*
 * Stand-in for the app's backend server (see StubBackend): one request as an endpoint sees it,
 * with the parameters of its query string and of its form or multipart body.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parameters of one request: text parameters by name, file parts by name, the decrypted
 * "sign" on demand, and the logged-in user on demand.
 */
public class Request {

    /**
     * A file part of a multipart body.
     */
    public static class FilePart {
        /** The part's filename attribute. */
        public final String filename;
        /** The part's Content-Type, or null. */
        public final String contentType;
        /** The part's bytes. */
        public final byte[] bytes;

        FilePart(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final Store mStore;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, FilePart> mFiles = new LinkedHashMap<>();
    private Map<String, String> mSign;

    private Request(Store store) {
        mStore = store;
    }

    /**
     * Reads the query string and the body (x-www-form-urlencoded or multipart/form-data) of an
     * exchange.
     */
    static Request read(HttpExchange exchange, Store store) throws IOException {
        Request request = new Request(store);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            request.parseForm(query);
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(type);
            if (m.find()) {
                request.parseMultipart(body, m.group(1));
            }
        } else if (body.length > 0) {
            request.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    /** A text parameter, or null when absent. */
    public String param(String name) {
        return mParams.get(name);
    }

    /** A file part of a multipart body, or null when absent. */
    public FilePart file(String name) {
        return mFiles.get(name);
    }

    /** A text parameter that must be present and not blank. */
    public String required(String name) throws ApiError {
        String value = mParams.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("缺少参数" + name);
        }
        return value;
    }

    /**
     * The plain key=value pairs inside the RSA "sign" parameter; an error reply when it is missing
     * or does not decrypt.
     */
    public Map<String, String> sign() throws ApiError {
        if (mSign == null) {
            mSign = StubBackend.decryptSign(mParams.get("sign"));
        }
        return mSign;
    }

    /**
     * The user of the userId and tokenName parameters; 1005 when the token is not the one that
     * user last logged in with.
     */
    public Store.User user() throws ApiError {
        return mStore.loggedIn(mParams.get("userId"), mParams.get("tokenName"));
    }

    /**
     * The page of a list that the page (from 0) and pageSize (10 when absent) parameters ask for.
     */
    public <T> List<T> page(List<T> list) throws ApiError {
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(mParams.getOrDefault("page", "0").trim());
            pageSize = Integer.parseInt(mParams.getOrDefault("pageSize", "10").trim());
        } catch (NumberFormatException e) {
            throw new ApiError("分页参数有误");
        }
        if (page < 0 || pageSize < 1) {
            throw new ApiError("分页参数有误");
        }
        int from = (int) Math.min((long) page * pageSize, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            mParams.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after a delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2;
            int split = indexOf(body, headerEnd, start);
            if (split >= 0 && split + 4 <= end) {
                String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, split + 4, end);
                addPart(headers, content);
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String filename = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                Matcher n = PART_NAME.matcher(line);
                name = n.find() ? n.group(1) : null;
                Matcher f = PART_FILENAME.matcher(line);
                filename = f.find() ? f.group(1) : null;
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (filename != null) {
            mFiles.put(name, new FilePart(filename, contentType, content));
        } else {
            mParams.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
