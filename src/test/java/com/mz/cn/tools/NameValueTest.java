package com.mz.cn.tools;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameValueTest {

	@Test
	public void pairsFormTheJsonBodyOfARequest() throws Exception {
		List<NameValue<?>> list = new ArrayList<NameValue<?>>();
		list.add(new NameValue<Integer>("cmd", 10002));
		list.add(new NameValue<String>("uid", "u7"));
		String body = "{" + list.toString().substring(1, list.toString().length() - 1) + "}";
		assertEquals("{\"cmd\": 10002, \"uid\":\"u7\"}", body);
		JSONObject json = new JSONObject(body);
		assertEquals(10002, json.getInt("cmd"));
		assertEquals("u7", json.getString("uid"));
	}
}
