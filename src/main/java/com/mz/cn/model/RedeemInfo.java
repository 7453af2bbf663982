/*
 * Serializable exchange record. RecordLoadTask passes a list of them to ExchangeRecordActivity.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class RedeemInfo implements Serializable {

	private String code;
	/**
	 * Boxed Integers, so min, max, step and times can be null. Unboxing an unset one to int throws
	 * NullPointerException.
	 */
	private Integer min;
	private Integer max;
	private Integer step;
	private Integer times;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Integer getStep() {
		return step;
	}

	public void setStep(Integer step) {
		this.step = step;
	}

	public Integer getTimes() {
		return times;
	}

	public void setTimes(Integer times) {
		this.times = times;
	}
}
