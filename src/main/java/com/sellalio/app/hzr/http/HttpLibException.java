/*
 * Checked exception for HTTP failures that can carry a status code next to the usual message and
 * cause.
 */
package com.sellalio.app.hzr.http;

public class HttpLibException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;
	/**
	 * Stays -1 for every constructor that takes no status code and until setStatusCode is called.
	 */
	private int statusCode = -1;


	public HttpLibException() {
		super();
	}

	public HttpLibException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public HttpLibException(Exception cause) {
		super(cause);
	}

	public HttpLibException(String msg) {
		super(msg);
	}

	public HttpLibException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public HttpLibException(String msg, Exception cause) {
		super(msg, cause);
	}

	public HttpLibException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;

	}

	/**
	 * The Throwable overloads accept any cause, not only Exception, and also leave the status code
	 * at -1.
	 */
	public HttpLibException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HttpLibException(Throwable throwable) {
		super(throwable);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
