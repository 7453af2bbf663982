/*
 * Pulls the resultStatus value out of a raw payment result string. Call parseResult before
 * getResultStatus; the status stays null when the input is null or no part matches.
 */
package com.mz.cn.tools;

/**
 * The result string of an Alipay payment: resultStatus={..};memo={..};result={..}
 */
public class AlipayResult {

	private String rawResult;
	private String resultStatus;

	public AlipayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parseResult() {
		if (rawResult == null) {
			return;
		}
		// Splits on every ";" and keeps the text between "resultStatus={" and the final "}", so
		// "resultStatus={42};memo={}" yields "42". A later matching part overwrites an earlier
		// one.
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
