/*
 * Binds a string key to a value of any type through NameValue and adds no behaviour of its own.
 */
package com.mz.cn.tools;

/**
 * One "key":value member of a request body; a list of them prints as [a, b], which
 * CipherUtil.encryptParam turns into a JSON object.
 */
public class JsonPair extends NameValue<Object> {

	public JsonPair(String key, Object value) {
		super(key, value);
	}
}
