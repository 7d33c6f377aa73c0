/*
 * Unchecked exception carrying an optional message code and arguments. Every constructor stores
 * the new instance in the static ThreadLocal MQ_THREAD_EXCEPTION, so code on the same thread can
 * read the latest one until remove() clears it; on pooled threads the value otherwise stays with
 * the thread.
 */
package com.example.customeracquisition.config;

import com.example.customeracquisition.enums.ErrorCodes;

/**
 * 通用异常
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = -1814155355569144196L;

	public static final ThreadLocal<BusinessException> MQ_THREAD_EXCEPTION= new ThreadLocal<>();
	
	private String msgCode;
	
	private String[] args;
	
	public String getMsgCode() {
		return msgCode;
	}
	
	public String[] getArgs() {
		return args;
	}
	
	public String getMsgInfo() {
		return this.getMessage();
	}
	/**
	 * 异常信息
	 * 
	 * @param message
	 */
	public BusinessException(String message) {
		super(message);
		MQ_THREAD_EXCEPTION.set(this);
	}
	
	/**
	 * 异常信息
	 * 
	 * @param message
	 */
	public BusinessException(String msgId, String message) {
		super(message);
		this.msgCode = msgId;
		MQ_THREAD_EXCEPTION.set(this);
	}
	
	public BusinessException(ErrorCodes errorCodes) {
		super(errorCodes.getName());
		this.msgCode = errorCodes.getCode();
		MQ_THREAD_EXCEPTION.set(this);
	}
	
	/**
	 * Only this constructor fills args, as a single element holding the message; elsewhere args
	 * stays null, as does msgCode for the message-only constructor.
	 */
	public BusinessException(String msgId, String message, Throwable cause) {
		super(message, cause);
		this.args = new String[1];
		this.args[0] = message;
		this.msgCode = msgId;
		MQ_THREAD_EXCEPTION.set(this);
	}
	
	public static void remove() {
		MQ_THREAD_EXCEPTION.remove();
	} 
}
