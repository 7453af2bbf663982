// Stand-in for the WeChat Open SDK's IWXAPI under its obfuscated name: a(intent, handler) = handleIntent.
package com.d.a.b.h;

import android.content.Intent;

public interface a_2 {

	boolean a(Intent intent, b handler);
}
