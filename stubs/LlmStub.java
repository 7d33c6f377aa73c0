/*
 * LlmStub: a stand-in, for local runs and tests only, for the OpenAI-style chat completion servers the service calls
 * (OpenAI/FastChat /v1/chat/completions, Doubao /api/v3/chat/completions and /api/v3/bots/chat/completions, Zhipu
 * /api/paas/v4/chat/completions, Baidu /rpc/2.0/ai_custom/v1/wenxinworkshop/chat/...).
 * It answers every chat request with the text of the request's last "user" message as the assistant's message,
 * as one chat.completion JSON or, with "stream": true, as "data: <chunk>\n\n" events ending with "data: [DONE]\n\n".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class LlmStub {

    private static final AtomicLong COUNTER = new AtomicLong();

    private LlmStub() {
    }

    public static HttpServer start(int port) throws IOException {
        return Stubs.serve(port, LlmStub::handle);
    }

    static boolean isChatPath(String path) {
        return path.endsWith("/chat/completions") || path.startsWith("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!isChatPath(path)) {
            Stubs.sendJson(exchange, 404, error("no such path: " + path));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            Stubs.sendJson(exchange, 405, error("use POST"));
            return;
        }
        Map<?, ?> request;
        try {
            Object parsed = Json.parse(Stubs.bodyText(exchange));
            if (!(parsed instanceof Map)) {
                throw new IllegalArgumentException("the body is not a JSON object");
            }
            request = (Map<?, ?>) parsed;
        } catch (IllegalArgumentException e) {
            Stubs.sendJson(exchange, 400, error(e.getMessage()));
            return;
        }
        Object messages = request.get("messages");
        String reply = null;
        int promptTokens = 0;
        if (messages instanceof List) {
            for (Object m : (List<?>) messages) {
                if (!(m instanceof Map)) {
                    continue;
                }
                String text = text(((Map<?, ?>) m).get("content"));
                promptTokens += tokens(text);
                if ("user".equals(((Map<?, ?>) m).get("role"))) {
                    reply = text;
                }
            }
        }
        if (reply == null) {
            Stubs.sendJson(exchange, 400, error("the request has no message with role \"user\""));
            return;
        }
        String id = "chatcmpl-" + COUNTER.incrementAndGet();
        long created = System.currentTimeMillis() / 1000;
        Object model = request.get("model");
        int completionTokens = tokens(reply);
        Map<String, Object> usage = Json.obj("prompt_tokens", promptTokens, "completion_tokens", completionTokens,
                "total_tokens", promptTokens + completionTokens);
        System.out.println("[llm] " + path + " model=" + model + " stream=" + request.get("stream")
                + " reply=" + reply.length() + " chars");
        if (!Boolean.TRUE.equals(request.get("stream"))) {
            Map<String, Object> message = Json.obj("role", "assistant", "content", reply);
            Map<String, Object> choice = Json.obj("index", 0, "message", message, "finish_reason", "stop");
            Stubs.sendJson(exchange, 200, Json.obj("id", id, "object", "chat.completion", "created", created,
                    "model", model, "choices", List.of(choice), "usage", usage));
            return;
        }
        List<String> pieces = split(reply, 4);
        OutputStream out = Stubs.startEventStream(exchange);
        for (int i = 0; i < pieces.size(); i++) {
            boolean last = i == pieces.size() - 1;
            Map<String, Object> delta = i == 0 ? Json.obj("role", "assistant", "content", pieces.get(i))
                    : Json.obj("content", pieces.get(i));
            Map<String, Object> choice = Json.obj("index", 0, "delta", delta, "finish_reason", last ? "stop" : null);
            Map<String, Object> chunk = Json.obj("id", id, "object", "chat.completion.chunk", "created", created,
                    "model", model, "choices", List.of(choice));
            if (last) {
                chunk.put("usage", usage);
            }
            Stubs.event(out, Json.write(chunk));
        }
        Stubs.event(out, "[DONE]");
        out.close();
    }

    /** The text of a message content: a string, or the "text" of the parts whose type is "text". */
    private static String text(Object content) {
        if (content instanceof String) {
            return (String) content;
        }
        StringBuilder sb = new StringBuilder();
        if (content instanceof List) {
            for (Object part : (List<?>) content) {
                if (part instanceof Map && "text".equals(((Map<?, ?>) part).get("type"))
                        && ((Map<?, ?>) part).get("text") instanceof String) {
                    sb.append((String) ((Map<?, ?>) part).get("text"));
                }
            }
        }
        return sb.toString();
    }

    /** A rough token count: one per code point. */
    private static int tokens(String text) {
        return text.codePointCount(0, text.length());
    }

    /** Splits text into at most n pieces without cutting a surrogate pair; empty text gives one empty piece. */
    private static List<String> split(String text, int n) {
        List<String> pieces = new ArrayList<>();
        int codePoints = tokens(text);
        int size = Math.max(1, (codePoints + n - 1) / n);
        int start = 0;
        while (start < text.length()) {
            int end = text.offsetByCodePoints(start, Math.min(size, text.codePointCount(start, text.length())));
            pieces.add(text.substring(start, end));
            start = end;
        }
        if (pieces.isEmpty()) {
            pieces.add("");
        }
        return pieces;
    }

    private static Map<String, Object> error(String message) {
        return Json.obj("error", Json.obj("message", message, "type", "invalid_request_error", "param", null,
                "code", null));
    }
}
