/*
 * Keeps a trace id for the current thread in the SLF4J MDC under "traceId", so log output can
 * include it. The id is either copied from a request header of the same name or generated, and
 * every stored value is cut to 36 characters.
 */
package com.example.customeracquisition.utils;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;

public class TraceUtil {

    public final static String TRACE_ID = "traceId";

    /**
     * Generates an id only when none is present, so an id already taken from a header is kept.
     */
    public static void initTrace() {
        String traceId = MDC.get(TRACE_ID);
        if (StringUtils.isBlank(traceId)) {
            traceId = generateTraceId();
            setTraceId(traceId);
        }
    }

    public static void getTraceFrom(HttpServletRequest request) {
        String traceId = request.getHeader(TRACE_ID);
        if (StringUtils.isNotBlank(traceId)) {
            setTraceId(traceId);
        }
    }

    public static void clearTrace() {
        // Removes every MDC entry on this thread, not only the trace id.
        MDC.clear();
    }

    public static void setTraceId(String traceId) {
        // Keeps the first 36 characters, so a 40-character header value loses its last 4.
        traceId = StringUtils.left(traceId, 36);
        MDC.put(TRACE_ID, traceId);
    }

    public static String getTraceId() {
        return MDC.get(TRACE_ID);
    }

    private static String generateTraceId() {
        // Gives 32 hex characters, which fits the 36 limit.
        return UUID.randomUUID().toString().replace("-", "");
    }

}
