/*
 * DifyStub: a stand-in, for local runs and tests only, for the Dify workflow platform
 * (POST /v1/workflows/run with "Authorization: Bearer <app key>").
 * It runs no workflow: each run gets new ids, and its outputs echo the inputs. "streaming" runs answer
 * text/event-stream events workflow_started, node_started, node_finished, workflow_finished; "blocking" runs
 * answer one JSON. GET /v1/workflows/run/<id> shows a run; GET /v1/workflows/runs lists every run for tests.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DifyStub {

    private static final String RUN_PATH = "/v1/workflows/run";

    /** The runs received so far, oldest first. */
    static final List<Map<String, Object>> RUNS = new ArrayList<>();

    private DifyStub() {
    }

    public static HttpServer start(int port) throws IOException {
        return Stubs.serve(port, DifyStub::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("/v1/workflows/runs".equals(path) && "GET".equals(method)) {
            synchronized (RUNS) {
                Stubs.sendJson(exchange, 200, new ArrayList<>(RUNS));
            }
            return;
        }
        boolean run = RUN_PATH.equals(path) && "POST".equals(method);
        boolean detail = path.startsWith(RUN_PATH + "/") && "GET".equals(method);
        if (!run && !detail) {
            Stubs.sendJson(exchange, 404, error(404, "not_found", "no such endpoint: " + method + " " + path));
            return;
        }
        // Any non-blank key is accepted here, unlike Dify itself, which answers 401 for a key that
        // belongs to no app.
        String apiKey = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
        if (apiKey == null) {
            Stubs.sendJson(exchange, 401, error(401, "unauthorized",
                    "Authorization header must be provided and start with 'Bearer'"));
            return;
        }
        if (detail) {
            String id = path.substring(RUN_PATH.length() + 1);
            String found = null;
            synchronized (RUNS) {
                for (Map<String, Object> r : RUNS) {
                    if (id.equals(r.get("id"))) {
                        found = Json.write(r);
                    }
                }
            }
            if (found == null) {
                Stubs.sendJson(exchange, 404, error(404, "not_found", "Workflow run not found"));
            } else {
                Stubs.send(exchange, 200, "application/json; charset=utf-8", found.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Object request;
        try {
            request = Json.parse(Stubs.bodyText(exchange));
        } catch (IllegalArgumentException e) {
            Stubs.sendJson(exchange, 400, error(400, "invalid_param", e.getMessage()));
            return;
        }
        Object inputs = request instanceof Map ? ((Map<?, ?>) request).get("inputs") : null;
        if (!(inputs instanceof Map)) {
            Stubs.sendJson(exchange, 400, error(400, "invalid_param", "inputs is required and must be an object"));
            return;
        }
        Object responseMode = ((Map<?, ?>) request).get("response_mode");
        Object user = ((Map<?, ?>) request).get("user");
        String taskId = UUID.randomUUID().toString();
        String runId = UUID.randomUUID().toString();
        // The workflow id is a name-based UUID of the key, so a given key always gets the same id;
        // in Dify it is the id of the app's own workflow instead.
        String workflowId = UUID.nameUUIDFromBytes(apiKey.getBytes(StandardCharsets.UTF_8)).toString();
        long createdAt = System.currentTimeMillis() / 1000;
        Map<String, Object> record = Json.obj("id", runId, "workflow_run_id", runId, "task_id", taskId,
                "workflow_id", workflowId, "user", user, "response_mode", responseMode, "inputs", inputs,
                "status", "running", "outputs", null, "created_at", createdAt, "finished_at", null);
        synchronized (RUNS) {
            RUNS.add(record);
        }
        System.out.println("[dify] run " + runId + " mode=" + responseMode + " user=" + user + " inputs="
                + Json.write(inputs));

        if (!"streaming".equals(responseMode)) {
            finish(record, inputs);
            Stubs.sendJson(exchange, 200, Json.obj("workflow_run_id", runId, "task_id", taskId, "data",
                    Json.obj("id", runId, "workflow_id", workflowId, "status", "succeeded", "outputs", inputs,
                            "error", null, "elapsed_time", 0.0, "total_tokens", 0, "total_steps", 1,
                            "created_at", createdAt, "finished_at", record.get("finished_at"))));
            return;
        }
        OutputStream out = Stubs.startEventStream(exchange);
        Stubs.event(out, event("workflow_started", taskId, runId, Json.obj("id", runId, "workflow_id", workflowId,
                "sequence_number", RUNS.size(), "inputs", inputs, "created_at", createdAt)));
        String nodeRunId = UUID.randomUUID().toString();
        Stubs.event(out, event("node_started", taskId, runId, Json.obj("id", nodeRunId, "node_id", "start",
                "node_type", "start", "title", "Start", "index", 1, "predecessor_node_id", null, "inputs", inputs,
                "created_at", createdAt)));
        Stubs.event(out, event("node_finished", taskId, runId, Json.obj("id", nodeRunId, "node_id", "start",
                "node_type", "start", "title", "Start", "index", 1, "predecessor_node_id", null, "inputs", inputs,
                "outputs", inputs, "status", "succeeded", "error", null, "elapsed_time", 0.0,
                "created_at", createdAt)));
        finish(record, inputs);
        Stubs.event(out, event("workflow_finished", taskId, runId, Json.obj("id", runId, "workflow_id", workflowId,
                "status", "succeeded", "outputs", inputs, "error", null, "elapsed_time", 0.0, "total_tokens", 0,
                "total_steps", 1, "created_at", createdAt, "finished_at", record.get("finished_at"))));
        out.close();
    }

    private static void finish(Map<String, Object> record, Object outputs) {
        synchronized (RUNS) {
            record.put("status", "succeeded");
            record.put("outputs", outputs);
            record.put("finished_at", System.currentTimeMillis() / 1000);
        }
    }

    private static String event(String name, String taskId, String runId, Map<String, Object> data) {
        return Json.write(Json.obj("event", name, "task_id", taskId, "workflow_run_id", runId, "data", data));
    }

    /** The key of an "Authorization: Bearer <key>" header, or null when there is none. */
    private static String bearer(String header) {
        if (header == null || !header.startsWith("Bearer ") || header.substring(7).trim().isEmpty()) {
            return null;
        }
        return header.substring(7).trim();
    }

    private static Map<String, Object> error(int status, String code, String message) {
        return Json.obj("code", code, "message", message, "status", status);
    }
}
