// Stand-in for xUtils 2.x HttpException (com.lidroid.xutils.exception.HttpException): the error handed to a failure callback.
package com.b.a.d;

public class c extends Exception {

	private static final long serialVersionUID = 1L;

	public c(String message) {
		super(message);
	}

	public c(Throwable cause) {
		super(cause);
	}
}
