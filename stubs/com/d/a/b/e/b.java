// Stand-in for the WeChat Open SDK's BaseResp (modelbase.BaseResp) under its obfuscated name:
// field a = errCode (0 = success), a() = getType (5 = pay).
package com.d.a.b.e;

public abstract class b {

	public int a;

	public abstract int a();
}
