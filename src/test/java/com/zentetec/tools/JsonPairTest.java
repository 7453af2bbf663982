/*
 * Checks that JsonPair's toString gives valid JSON after a round trip through CryptoUtils: an int
 * stays a number, quotes and backslashes inside a string survive, and a null string becomes JSON
 * null.
 */
package com.zentetec.tools;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class JsonPairTest {

	@Test
	public void aRequestBodyIsJsonEvenWithQuotesInUserText() throws Exception {
		// Set first because decryptAes is given it as key, and encryptPayload must use the same
		// key for the text to come back.
		GlobalState.cipherSeed = "2016@CIPHER_KEY@com.velmero";
		List<JsonPair> params = new ArrayList<JsonPair>();
		params.add(new JsonPair("cmd", 10003));
		params.add(new JsonPair("uid", "100001"));
		params.add(new JsonPair("nickname", "a\"b\\c"));
		params.add(new JsonPair("IMSI", (String) null));
		String body = CryptoUtils.decryptAes(CryptoUtils.encryptPayload(params.toString()), GlobalState.cipherSeed);
		JSONObject json = new JSONObject(body);
		assertEquals(10003, json.get("cmd"));
		assertEquals("100001", json.get("uid"));
		assertEquals("a\"b\\c", json.getString("nickname"));
		assertEquals(JSONObject.NULL, json.get("IMSI"));
	}
}
