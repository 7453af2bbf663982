// Stand-in for the WeChat Open SDK's IWXAPIEventHandler under its obfuscated name: a(req) = onReq, a(resp) = onResp.
package com.d.a.b.h;

public interface b {

	void a(com.d.a.b.e.a_2 req);

	void a(com.d.a.b.e.b resp);
}
