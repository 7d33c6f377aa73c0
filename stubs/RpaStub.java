/*
 * RpaStub: a stand-in, for local runs and tests only, for the RPA server that runs collect flows
 * (POST /dzt/rpa/start {"flow_name": ..., "param": {...}}).
 * It starts nothing: it records each flow start in memory, logs it to stdout and answers
 * {"code":0,"msg":"started","flow_name":...,"task_id":n}. GET /dzt/rpa/starts lists the recorded starts.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RpaStub {

    private static final AtomicLong TASK_IDS = new AtomicLong();

    /** The flow starts received so far, oldest first. */
    static final List<Map<String, Object>> STARTS = new ArrayList<>();

    private RpaStub() {
    }

    public static HttpServer start(int port) throws IOException {
        return Stubs.serve(port, RpaStub::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("/dzt/rpa/starts".equals(path) && "GET".equals(method)) {
            synchronized (STARTS) {
                Stubs.sendJson(exchange, 200, new ArrayList<>(STARTS));
            }
            return;
        }
        if (!"/dzt/rpa/start".equals(path) || !"POST".equals(method)) {
            Stubs.sendJson(exchange, 404, Json.obj("code", 404, "msg", "no such endpoint: " + method + " " + path));
            return;
        }
        Object request;
        try {
            request = Json.parse(Stubs.bodyText(exchange));
        } catch (IllegalArgumentException e) {
            Stubs.sendJson(exchange, 400, Json.obj("code", 400, "msg", e.getMessage()));
            return;
        }
        if (!(request instanceof Map)) {
            Stubs.sendJson(exchange, 400, Json.obj("code", 400, "msg", "the body is not a JSON object"));
            return;
        }
        Object flowName = ((Map<?, ?>) request).get("flow_name");
        long taskId = TASK_IDS.incrementAndGet();
        Map<String, Object> start = Json.obj("task_id", taskId, "flow_name", flowName,
                "param", ((Map<?, ?>) request).get("param"), "received_at", System.currentTimeMillis());
        synchronized (STARTS) {
            STARTS.add(start);
        }
        System.out.println("[rpa] flow start " + Json.write(start));
        Stubs.sendJson(exchange, 200, Json.obj("code", 0, "msg", "started", "flow_name", flowName, "task_id", taskId));
    }
}
