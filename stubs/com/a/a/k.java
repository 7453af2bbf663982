// Stand-in for Gson under its obfuscated name (com.google.gson.Gson): hands on to the real Gson 2.10.1.
// b = toJson; a and fromJson = fromJson with a Class.
package com.a.a;

import com.google.gson.Gson;

public class k {

	private final Gson gson = new Gson();

	public String b(Object src) {
		return gson.toJson(src);
	}

	public <T> T a(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
