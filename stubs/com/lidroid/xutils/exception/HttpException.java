// Stand-in for xUtils 2.x HttpException, under its own name: the error handed to a failure callback.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * xUtils' HttpException also holds the HTTP status as an exception code; here a status appears
	 * only inside the message.
	 */
	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
