/*
 * OssStub: a stand-in, for local runs and tests only, for the Aliyun OSS object store that the service writes
 * uploads to with the aliyun-sdk-oss client.
 * It keeps objects in memory: PUT /<bucket>/<key> stores the body (answering an MD5 ETag and x-oss-request-id),
 * GET and HEAD serve it back with its Content-Type, a missing object gives 404 with a NoSuchKey XML error.
 * With an IP or localhost endpoint the SDK uses this path style; a Host of the form <bucket>.<host> (the
 * virtual-host style of other endpoints) is understood too. Signatures are not checked.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OssStub {

    /** A stored object. */
    static final class StoredObject {
        final byte[] data;
        final String contentType;
        final String etag;
        final Instant lastModified;

        StoredObject(byte[] data, String contentType, String etag, Instant lastModified) {
            this.data = data;
            this.contentType = contentType;
            this.etag = etag;
            this.lastModified = lastModified;
        }
    }

    /** Objects by "bucket/key". */
    static final Map<String, StoredObject> OBJECTS = new ConcurrentHashMap<>();

    private OssStub() {
    }

    public static HttpServer start(int port) throws IOException {
        return Stubs.serve(port, OssStub::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        String path = exchange.getRequestURI().getPath();
        String bucket;
        String key;
        String host = hostName(exchange.getRequestHeaders().getFirst("Host"));
        if (isIpOrLocalhost(host) || host.indexOf('.') < 0) {
            int slash = path.indexOf('/', 1);
            bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
        } else {
            bucket = host.substring(0, host.indexOf('.'));
            key = path.substring(1);
        }
        String method = exchange.getRequestMethod();
        if (bucket.isEmpty() || key.isEmpty()) {
            Stubs.body(exchange);
            error(exchange, 400, "InvalidObjectName", "This stand-in serves only /<bucket>/<key>.", key, requestId);
            return;
        }
        String name = bucket + "/" + key;
        if ("PUT".equals(method)) {
            byte[] data = Stubs.body(exchange);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String etag = "\"" + md5Hex(data) + "\"";
            OBJECTS.put(name, new StoredObject(data, type == null ? "application/octet-stream" : type, etag,
                    Instant.now()));
            System.out.println("[oss] PUT " + name + " (" + data.length + " bytes, " + type + ")");
            exchange.getResponseHeaders().set("ETag", etag);
            Stubs.send(exchange, 200, null, new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredObject object = OBJECTS.get(name);
            if (object == null) {
                error(exchange, 404, "NoSuchKey", "The specified key does not exist.", key, requestId);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", object.contentType);
            exchange.getResponseHeaders().set("ETag", object.etag);
            exchange.getResponseHeaders().set("Last-Modified",
                    DateTimeFormatter.RFC_1123_DATE_TIME.format(object.lastModified.atOffset(ZoneOffset.UTC)));
            exchange.getResponseHeaders().set("x-oss-object-type", "Normal");
            if ("HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(object.data.length));
                exchange.sendResponseHeaders(200, -1);
            } else {
                Stubs.send(exchange, 200, null, object.data);
            }
        } else {
            Stubs.body(exchange);
            error(exchange, 405, "MethodNotAllowed", "This stand-in supports PUT, GET and HEAD.", key, requestId);
        }
    }

    private static String hostName(String hostHeader) {
        if (hostHeader == null) {
            return "localhost";
        }
        if (hostHeader.startsWith("[")) {
            return hostHeader.substring(0, hostHeader.indexOf(']') + 1);
        }
        int colon = hostHeader.indexOf(':');
        return (colon < 0 ? hostHeader : hostHeader.substring(0, colon)).toLowerCase();
    }

    private static boolean isIpOrLocalhost(String host) {
        return host.equals("localhost") || host.startsWith("[") || host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+");
    }

    private static void error(HttpExchange exchange, int status, String code, String message, String key,
            String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + escape(message) + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>"
                + escape(String.valueOf(exchange.getRequestHeaders().getFirst("Host"))) + "</HostId>\n  <Key>"
                + escape(key) + "</Key>\n</Error>\n";
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        Stubs.send(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
