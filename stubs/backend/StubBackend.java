/*
 * Stand-in for the app's backend server (the ".../api/..." endpoints WzhOkHttpClient posts to)
 * and for its SMS gateway: a small in-memory HTTP server for local runs and tests, bound to
 * 127.0.0.1. It is not the real service; it only computes the replies the app needs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The stand-in server. Routes each request by its path from "/api/" on (after the base URL's
 * /bf2.0) to an {@link Endpoint}, and answers with the app's envelope
 * {resultCode, resultMessage, resultData}. A path without "/api/" goes to the handler set
 * with {@link #registerOther}.
 * <p>
 * Requests are handled one at a time, in the server's dispatcher thread.
 */
public class StubBackend {

    /** The private half of the key whose public half is in the app's RSA class (PKCS#8, base64). */
    private static final String PRIVATE_KEY =
            "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMsTaqoo3z32uXmkVjrffFJXyQwK"
            + "esfr2ZOc7EeoCnUU+EDlgi7MBdI6eSAnZunsxfP84GgduXDPWjTpWvXODofu05xJcrvZmNht2lJ3"
            + "uWVhORMKlfBKIqwoHWjme0RZf8n+qYmNzTVED41g2hr2AQwECENkxx6JxNrmM3mjMyTpAgMBAAEC"
            + "gYBxQjAAHPF89oi1HgF1rkUBC7K2Q3X84D4lxKRGxqKmb/6Q+y+i9+jbOf9p/m+4UXSJwmRJzSIq"
            + "l4qg7fDsHHMfP/T7Qc/46hchdeSDU+jc33Od+pQYaW+MNqZT9aa6F62ArooPaQ0XtrzuDob4jjrf"
            + "0Ia8G22VKjQV87ZCLUjxAQJBAPX3C6qzojVV+Ir9RpmUYzIHtb7AX+Cd2MU17j+nqDLa7Hlvsi74"
            + "K1+N+mnYBXJIvqkOuIbj9uO2IYYcdVYmaQkCQQDTXGt61C1F7qYOAfvDRrZ/dEinggdMxKB3bcu+"
            + "PGIe5ogO8hfz5mHJL7a7DCXoxsA83HGaPRvlyMvE3+6LAzThAkEAiIG3Q+G2IIu6CMlQKWQlOVr2"
            + "DwuNKofwCmNH+qP9wVum6i6HYXHyAHI3jA6L10VwKzs0Rgi2uOIX8OpSZKGkoQJBAK0db3LlQkeb"
            + "Fis2+KySyHtQFQoN+Eiqa/wl09D2yC8jBqGnLHM6aTFNgU9mvc4Qq/etXubD0ou8kRmpiEoX0EEC"
            + "QB73pX2TcjqHlbgYjqjoNvpJWXAfO1C8OHIbEHJbIl0SlgNioVAcSzs2Tka7ouaNUXYB2HU3luZP"
            + "2EEm93Yu1SI=";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store mStore = new Store();
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final HttpServer mServer;
    private HttpHandler mOther;

    private StubBackend(int port) throws IOException {
        AccountApi.register(this);
        OrderApi.register(this);
        TeamApi.register(this);
        ContentApi.register(this);
        PictureApi.register(this);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        mServer = HttpServer.create(new InetSocketAddress(local, port), 0);
        mServer.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1 at the given port (0 = any free port).
     */
    public static StubBackend start(int port) {
        try {
            StubBackend backend = new StubBackend(port);
            backend.mServer.start();
            System.out.println("[backend] listening on http://127.0.0.1:" + backend.port() + "/");
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts a server by hand: port from args[0], default 8080.
     */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /**
     * The port the server listens on.
     */
    public int port() {
        return mServer.getAddress().getPort();
    }

    /**
     * The state of this server.
     */
    public Store store() {
        return mStore;
    }

    /**
     * Adds an endpoint for an API path such as "/api/loginApiController/login".
     */
    public void register(String path, Endpoint endpoint) {
        mEndpoints.put(path, endpoint);
    }

    /**
     * Sets the handler of the requests whose path holds no "/api/" (the upload host's form upload,
     * which arrives through the JVM's http proxy setting, and the files it keeps); it writes its
     * own answer.
     */
    public void registerOther(HttpHandler handler) {
        mOther = handler;
    }

    /**
     * The last SMS code "sent" to a phone for a type ("1" register, "2" password, "3" pay
     * password / bank), or null: what the user would read on the phone.
     */
    public String lastSmsCode(String phone, String type) {
        return mStore.lastSmsCode(phone, type);
    }

    /**
     * Decrypts a "sign" parameter (Base64 of RSA/ECB/PKCS1Padding blocks of "key=value&...") into
     * its pairs, in order.
     */
    static Map<String, String> decryptSign(String sign) throws ApiError {
        if (sign == null || sign.isEmpty()) {
            throw new ApiError("签名不能为空");
        }
        String text;
        try {
            byte[] keyBytes = Base64.getDecoder().decode(PRIVATE_KEY);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            int block = (key.getModulus().bitLength() + 7) / 8;
            byte[] data = Base64.getDecoder().decode(sign.replaceAll("\\s", ""));
            if (data.length == 0 || data.length % block != 0) {
                throw new ApiError("签名错误");
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.writeBytes(cipher.doFinal(data, offset, block));
            }
            text = out.toString(StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError("签名错误");
        }
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return pairs;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uriPath = exchange.getRequestURI().getPath();
        int at = uriPath.indexOf("/api/");
        if (at < 0 && mOther != null) {
            mOther.handle(exchange);
            return;
        }
        String path = at < 0 ? uriPath : uriPath.substring(at);
        Endpoint endpoint = at < 0 ? null : mEndpoints.get(path);
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            if (endpoint == null) {
                status = 404;
                throw new ApiError(404, "接口不存在");
            }
            Object data = endpoint.handle(Request.read(exchange, mStore));
            reply.put("resultCode", 0);
            reply.put("resultMessage", "成功");
            reply.put("resultData", data == null ? "" : data);
        } catch (ApiError e) {
            reply.put("resultCode", e.code);
            reply.put("resultMessage", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply.put("resultCode", 500);
            reply.put("resultMessage", "服务器异常");
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> "
                + reply.get("resultCode"));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
