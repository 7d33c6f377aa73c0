/*
 * Registers itself as a Spring MVC interceptor that frames each request with a trace. preHandle
 * passes the request to TraceUtil and initializes the trace; for handler methods annotated with
 * WebLog it also logs the description, HTTP method, URI and trace id. afterCompletion clears the
 * trace.
 */
package com.example.customeracquisition.config;

import com.example.customeracquisition.annotation.WebLog;
import com.example.customeracquisition.utils.TraceUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 请求流水号与接口日志：请求进入时开启流水号（请求头 traceId 优先），记录 {@link WebLog} 的接口描述，
 * 请求结束时（异常处理器写完响应之后）清除
 */
@Configuration
public class WebLogInterceptor implements HandlerInterceptor, WebMvcConfigurer {

    private static final Logger log = LoggerFactory.getLogger(WebLogInterceptor.class);

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Added with no path patterns, so it covers every path the dispatcher maps.
        registry.addInterceptor(this);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        TraceUtil.getTraceFrom(request);
        TraceUtil.initTrace();
        // Non-method handlers, such as static resources, get a trace but no log line.
        if (handler instanceof HandlerMethod) {
            WebLog webLog = ((HandlerMethod) handler).getMethodAnnotation(WebLog.class);
            if (webLog != null) {
                log.info("{} {} {}，traceId={}", webLog.description(), request.getMethod(), request.getRequestURI(), TraceUtil.getTraceId());
            }
        }
        // Always true, so the interceptor never blocks a request.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // afterCompletion runs whether or not the handler threw, so the trace is cleared on both
        // paths.
        TraceUtil.clearTrace();
    }
}
