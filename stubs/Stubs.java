/*
 * Stubs: starts the four stand-in servers for local runs and tests on loopback (127.0.0.1):
 *   LlmStub  - OpenAI-style chat completion server (LLM)   port 18088, -Dstub.llm.port=...
 *   RpaStub  - RPA flow server (/dzt/rpa/start)           port 18001, -Dstub.rpa.port=...
 *   OssStub  - Aliyun OSS object store                    port 18090, -Dstub.oss.port=...
 *   DifyStub - Dify workflow platform (/v1/workflows/run) port 18091, -Dstub.dify.port=...
 * None of them is the real outside server; they exist only so the service can be run and tested locally.
 * main() starts them and keeps running; startAll() starts them once per JVM for in-process tests and skips a
 * server whose port is already taken (for example by a standalone run of this class).
 * Also holds the small HTTP helpers the stubs share.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Stubs {

    /** Starts one stub on a port. */
    interface Starter {
        HttpServer start(int port) throws IOException;
    }

    private static boolean started;

    private static int startedCount;

    private Stubs() {
    }

    public static void main(String[] args) throws InterruptedException {
        startAll();
        if (startedCount == 0) {
            System.out.println("no stub could be started: every port is taken");
            System.exit(1);
        }
        Thread.currentThread().join();
    }

    /** Starts the four stubs once per JVM; a server whose port is already taken is skipped. */
    public static synchronized void startAll() {
        if (started) {
            return;
        }
        started = true;
        startOne("LLM stub (OpenAI-style chat)", Integer.getInteger("stub.llm.port", 18088), LlmStub::start);
        startOne("RPA stub (/dzt/rpa/start)", Integer.getInteger("stub.rpa.port", 18001), RpaStub::start);
        startOne("OSS stub (Aliyun OSS, path style)", Integer.getInteger("stub.oss.port", 18090), OssStub::start);
        startOne("Dify stub (/v1/workflows/run)", Integer.getInteger("stub.dify.port", 18091), DifyStub::start);
    }

    private static void startOne(String name, int port, Starter starter) {
        try {
            starter.start(port);
            startedCount++;
            System.out.println(name + " listening on http://127.0.0.1:" + port);
        } catch (BindException e) {
            System.out.println(name + ": port " + port + " already in use, not started (already served?)");
        } catch (IOException e) {
            throw new IllegalStateException(name + " failed to start on port " + port, e);
        }
    }

    /** Binds a server on 127.0.0.1:port with one handler for every path and starts it. */
    static HttpServer serve(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
                try {
                    sendJson(exchange, 500, Json.obj("error", String.valueOf(t)));
                } catch (Throwable ignored) {
                    // the response was already under way
                }
            } finally {
                exchange.close();
            }
        });
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-" + port);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        // started from a daemon thread, so the server's dispatcher thread is a daemon too and a test JVM can end
        Thread starter = new Thread(server::start, "stub-start-" + port);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting the server on port " + port, e);
        }
        return server;
    }

    /** Reads the whole request body. */
    static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** Reads the request body as UTF-8 text. */
    static String bodyText(HttpExchange exchange) throws IOException {
        return new String(body(exchange), StandardCharsets.UTF_8);
    }

    /** Sends a complete response; an empty body is sent with Content-Length 0. */
    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Sends a value as JSON (application/json; charset=utf-8). */
    static void sendJson(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Starts a text/event-stream answer sent in chunks; write events with event(). */
    static OutputStream startEventStream(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        return exchange.getResponseBody();
    }

    /** Writes one server-sent event exactly as "data: <json>\n\n" and flushes it. */
    static void event(OutputStream out, String data) throws IOException {
        out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
