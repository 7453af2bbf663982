/*
 * Renders one key and value as a JSON member. The int constructor marks the value as a number so
 * it prints bare; String values print quoted, and a null String prints as null.
 */
package com.zentetec.tools;

/**
 * One "key":value member of a request body. A List of them prints as [a, b], which
 * CryptoUtils.encryptPayload turns into a JSON object.
 */
public class JsonPair {

	private String key;
	private String value;
	private boolean number;

	public JsonPair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public JsonPair(String key, int value) {
		this.key = key;
		this.value = String.valueOf(value);
		this.number = true;
	}

	@Override
	public String toString() {
		if (number)
			return "\"" + key + "\":" + value;
		if (value == null)
			return "\"" + key + "\":null";
		// Backslashes are escaped before quotes so the backslashes added for quotes aren't
		// doubled: a"b prints as "a\"b". The key is printed as given.
		return "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
