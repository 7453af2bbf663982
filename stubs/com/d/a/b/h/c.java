// Stand-in for the WeChat Open SDK's WXAPIFactory under its obfuscated name (billing): a = createWXAPI.
// WeChat isn't here, so handleIntent hands the handler a pay response (type 5) that is not paid
// (errCode -2, cancelled). Only a test's own call to markNextPaid() makes the next one paid (errCode 0).
package com.d.a.b.h;

import android.content.Context;
import android.content.Intent;

public class c {

	public static final int TYPE_PAY = 5;
	public static final int ERR_OK = 0;
	public static final int ERR_USER_CANCEL = -2;

	private static boolean nextPaid;

	/** For tests only: the next pay response handed out says paid. */
	public static synchronized void markNextPaid() {
		nextPaid = true;
	}

	private static synchronized int takeErrCode() {
		int errCode = nextPaid ? ERR_OK : ERR_USER_CANCEL;
		nextPaid = false;
		return errCode;
	}

	public static a_2 a(Context context, String appId) {
		return new a_2() {
			public boolean a(Intent intent, b handler) {
				if (intent == null || handler == null) {
					return false;
				}
				// Any non-null intent yields a pay response here, whereas the WeChat SDK parses
				// the response from the intent's extras and returns false when there is none.
				PayResp resp = new PayResp();
				resp.a = takeErrCode();
				handler.a(resp);
				return true;
			}
		};
	}

	static class PayResp extends com.d.a.b.e.b {

		public int a() {
			return TYPE_PAY;
		}
	}
}
