/*
 * Turns an exception raised by a Spring MVC handler into a JSON body written straight to the
 * response. resolveException picks a status and message by exception type, addResult fills a
 * LinkedHashMap in the order status, message, data, traceId, and the map is logged, serialized
 * with fastjson and written as UTF-8. Returning an empty ModelAndView tells Spring the exception
 * is handled without rendering a view.
 */
package com.example.customeracquisition.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.customeracquisition.constant.BaseRspConstants;
import com.example.customeracquisition.utils.TraceUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

@Component
/*
 *将异常处理器的优先级设置得较高
 *我们注册的异常处理器是HandlerExceptionResolver的实现类
*/
@Order(-10000)
public class UnitedExceptionResolver implements HandlerExceptionResolver {

	private static final Logger log = LoggerFactory.getLogger(UnitedExceptionResolver.class);

	@Override
	public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception e) {
		Map<String, Object> result = new LinkedHashMap<>();
		// Fallback read only by the BusinessException branch when the exception has no message;
		// the MethodArgumentNotValidException branch overwrites it and the others pass their own
		// text.
		String message = e != null && e.getMessage() != null ? e.getMessage() : "1";
		if (e instanceof ConstraintViolationException) {
			resolveConstraintViolationException(e, result);
		} else if (e instanceof BindException) {
			BindException be = (BindException) e;
			BindingResult bindingResult = be.getBindingResult();

			// Only the first error's default message is reported; if the binding result holds no
			// errors, result stays empty and the body written is {}.
			if (bindingResult.hasErrors()) {
				/* 此处用getDefaultMessage() */
				addResult(result, bindingResult.getAllErrors().get(0).getDefaultMessage(), BaseRspConstants.RSP_CODE_FAIL, e);
			}
		} else if (e instanceof HttpMessageNotReadableException) {
			addResult(result, "\u5165\u53c2\u6821\u9a8c\u5931\u8d25", BaseRspConstants.RSP_CODE_FAIL, e);
		} else if (e instanceof MissingServletRequestParameterException) {
			addResult(result, "\u5165\u53c2\u6821\u9a8c\u5931\u8d25", BaseRspConstants.RSP_CODE_FAIL, e);
		} else if (e instanceof MethodArgumentNotValidException) {
			MethodArgumentNotValidException ve = (MethodArgumentNotValidException) e;
			List<ObjectError> allErrors = ve.getBindingResult().getAllErrors();
			// Joins every error's default message with ';', so errors a and b give a;b.
			message = allErrors.stream().map(s -> s.getDefaultMessage()).collect(Collectors.joining(";"));
			addResult(result, message, BaseRspConstants.RSP_CODE_FAIL, e);
		} else if (e instanceof BusinessException) {
			// Keeps the exception's own code and message; one built without a code reports the
			// success status via addResult.
			addResult(result, message, ((BusinessException) e).getMsgCode(), e);
		} else {
			addResult(result, "\u7cfb\u7edf\u5f02\u5e38", BaseRspConstants.RSP_CODE_FAIL, e);
		}

		log.error("\u7a0b\u5e8f\u51fa\u73b0\u5f02\u5e38\uff1a" + JSON.toJSONString(result), e);

		response.setContentType("application/json");
		/*
		 * accept-charset设置的是客户端渲染的编码，content-type设置的是返回给客户端的格式
		 */
		response.setCharacterEncoding("UTF-8");
		response.setHeader("Cache-Control", "no-cache, must-revalidate");
		try {
			// WriteMapNullValue keeps the null data entry in the body; an IOException while
			// writing is only logged and the method still returns.
			response.getWriter().write(JSON.toJSONString(result, SerializerFeature.WriteDateUseDateFormat,
					SerializerFeature.WriteNullNumberAsZero, SerializerFeature.WriteMapNullValue,
					SerializerFeature.WriteNullListAsEmpty, SerializerFeature.WriteNullStringAsEmpty,
					SerializerFeature.WriteNullBooleanAsFalse));
		} catch (IOException ex) {
			log.error("\u4e0e\u5ba2\u6237\u7aef\u901a\u8baf\u5f02\u5e38\uff1a" + ex.getMessage(), ex);
		}
		return new ModelAndView();
	}

	private void resolveConstraintViolationException(Exception e, Map<String, Object> result) {
		ConstraintViolationException ve = (ConstraintViolationException) e;
		Set<ConstraintViolation<?>> violations = ve.getConstraintViolations();
		StringBuilder sb = new StringBuilder();
		int size = violations.size();
		// One-element array because the lambda may only capture effectively final locals, yet the
		// counter must change per violation.
		final int[] num = { 1 };
		/*
		 * sets.forEach();是Iterable提供的方法
		 */
		violations.forEach((entry) -> {
			// Compares before incrementing, so the separator follows every message but the last:
			// with three violations num reads 1, 2, 3 and only the third matches size. Order
			// follows the set's iteration.
			if (size == num[0]++) {
				sb.append(entry.getMessage());
			} else {
				sb.append(entry.getMessage()).append("\u5e76\u4e14");
			}
		});
		addResult(result, sb.toString(), BaseRspConstants.RSP_CODE_FAIL, e);
	}

	private final void addResult(final Map<String, Object> result, final String message, final String code,
			Exception e) {
		result.put("status", code);
		// A null, empty or whitespace-only code is replaced by the success code; data is always
		// null and traceId is whatever TraceUtil returns here.
		if (!StringUtils.hasText(code)) {
			result.put("status", BaseRspConstants.RSP_CODE_SUCCESS);
		}
		result.put("message", message);
		result.put("data", null);
		/* 流水号 */
		result.put("traceId", TraceUtil.getTraceId());
		log.error("\u7cfb\u7edf\u9519\u8bef\uff1a", e);
	}

}
