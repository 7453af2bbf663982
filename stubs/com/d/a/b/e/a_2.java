// Stand-in for the WeChat Open SDK's BaseReq (modelbase.BaseReq) under its obfuscated name: a parameter type only.
package com.d.a.b.e;

public abstract class a_2 {
}
