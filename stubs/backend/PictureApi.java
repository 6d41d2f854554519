/*
 * Stand-in for the app's backend server (see StubBackend) and for the Qiniu upload service the
 * app's Qiniu SDK posts pictures to: the SDK's form upload (multipart POST of token, key?, file to
 * the zone's upload host, which reaches this server when the JVM's http.proxyHost/http.proxyPort
 * point at it), the kept files served back at "/files/<key>", and the identity check request
 * that carries two uploaded pictures. Every reply is computed from the request and the state.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The upload host ("/" POST), the files ("/files/<key>" GET) and userApiController/authApply.
 */
public class PictureApi {

    /**
     * A kept file.
     */
    private static class StoredFile {
        final String bucket;
        final String contentType;
        final byte[] bytes;

        StoredFile(String bucket, String contentType, byte[] bytes) {
            this.bucket = bucket;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Path prefix under which kept files are served. */
    public static final String FILES = "/files/";
    /** Qiniu's etag block size: files up to it hash in one SHA-1. */
    private static final int ETAG_BLOCK = 4 * 1024 * 1024;
    /** 18 characters: 17 digits and a digit or X (the server's own, looser ID rule). */
    private static final Pattern IDENTITY = Pattern.compile("^\\d{17}[\\dXx]$");

    private final Store mStore;
    /** Kept files by key (the hash when the upload named no key). */
    private final Map<String, StoredFile> mFiles = new HashMap<>();

    private PictureApi(Store store) {
        mStore = store;
    }

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
        PictureApi api = new PictureApi(backend.store());
        backend.register("/api/userApiController/authApply", api::authApply);
        backend.registerOther(api::handle);
    }

    /**
     * authApply {userId, tokenName, trueName, identifyCode, identifyFace, identifyBack} (multipart
     * text parts; the two pictures as the hashes of identity uploads): the identity check goes to
     * review, authStatus "1" (审核中).
     */
    private Object authApply(Request request) throws ApiError {
        Store.User user = request.user();
        if ("1".equals(user.authStatus) || "2".equals(user.authStatus)) {
            throw new ApiError("认证信息已提交，请勿重复提交");
        }
        String trueName = request.param("trueName");
        if (trueName == null || trueName.trim().isEmpty()) {
            throw new ApiError("请输入真实姓名");
        }
        String identifyCode = request.param("identifyCode");
        if (identifyCode == null || !IDENTITY.matcher(identifyCode).matches()) {
            throw new ApiError("身份证格式有误");
        }
        String face = request.param("identifyFace");
        String back = request.param("identifyBack");
        if (!isUploaded(face, AccountApi.BUCKET_IDENTITY)
                || !isUploaded(back, AccountApi.BUCKET_IDENTITY)) {
            throw new ApiError("请上传身份证照片");
        }
        user.trueName = trueName.trim();
        user.identifyCode = identifyCode;
        user.identifyFace = face;
        user.identifyBack = back;
        user.authStatus = "1";
        user.authDate = Store.now();
        user.reason = null;
        user.updateDate = user.authDate;
        return "";
    }

    /**
     * The requests outside "/api/": the SDK's form upload (POST "/") and the kept files (GET
     * "/files/<key>").
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("POST".equals(method) && "/".equals(path)) {
            upload(exchange);
        } else if ("GET".equals(method) && path.startsWith(FILES)) {
            // Files are served from this server's own "/files/" path by key alone, whatever their
            // bucket; Qiniu serves a bucket's files from that bucket's download domain.
            StoredFile file = file(path.substring(FILES.length()));
            if (file == null) {
                answerJson(exchange, 404, error("no such file or directory"));
            } else {
                exchange.getResponseHeaders().set("Content-Type", file.contentType);
                answer(exchange, 200, file.bytes);
            }
        } else {
            answerJson(exchange, 404, error("not found"));
        }
        System.out.println("[upload] " + method + " " + exchange.getRequestURI() + " -> "
                + exchange.getResponseCode());
    }

    /**
     * Form upload {token, key (optional), file}: keeps the file in the token's bucket under the
     * key, or under its hash when there is none, and answers {"hash", "key"} as the upload
     * service does; a token this server did not issue, or that expired, gets 401.
     */
    private void upload(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange, mStore);
        String bucket = mStore.uploadTokenBucket(request.param("token"));
        Request.FilePart part = request.file("file");
        if (bucket == null) {
            answerJson(exchange, 401, error("bad token"));
            return;
        }
        if (part == null || part.bytes.length == 0) {
            answerJson(exchange, 400, error("file is empty"));
            return;
        }
        String hash = etag(part.bytes);
        String key = request.param("key");
        if (key == null) {
            key = hash;
        }
        String type = part.contentType == null ? "application/octet-stream" : part.contentType;
        synchronized (mFiles) {
            // Files live in one map keyed only by key, so the same key uploaded to two buckets
            // replaces the earlier file, and an existing key is always overwritten; Qiniu keeps
            // keys per bucket and, under a token scoped to the bucket alone, refuses to replace an
            // existing key with other content.
            mFiles.put(key, new StoredFile(bucket, type, part.bytes));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hash", hash);
        reply.addProperty("key", key);
        answerJson(exchange, 200, reply);
    }

    private StoredFile file(String key) {
        synchronized (mFiles) {
            return mFiles.get(key);
        }
    }

    private boolean isUploaded(String key, String bucket) {
        StoredFile file = key == null ? null : file(key);
        return file != null && file.bucket.equals(bucket);
    }

    /**
     * Qiniu's etag of a file: URL-safe base64 of 0x16 and the SHA-1 of a file of one block, or of
     * 0x96 and the SHA-1 of the blocks' SHA-1s.
     */
    private static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= ETAG_BLOCK) {
                prefix = 0x16;
                digest = sha1.digest(data);
            } else {
                prefix = (byte) 0x96;
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int from = 0; from < data.length; from += ETAG_BLOCK) {
                    int to = Math.min(from + ETAG_BLOCK, data.length);
                    all.update(sha1.digest(Arrays.copyOfRange(data, from, to)));
                }
                digest = all.digest();
            }
            byte[] tag = new byte[digest.length + 1];
            tag[0] = prefix;
            System.arraycopy(digest, 0, tag, 1, digest.length);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        return reply;
    }

    /**
     * A JSON answer with the request id header the SDK takes as the mark of the upload service.
     */
    private void answerJson(HttpExchange exchange, int status, JsonObject reply)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", mStore.nextId());
        answer(exchange, status, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body)
            throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
