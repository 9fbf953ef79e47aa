/*
 * Generic wrapper holding a state, a message, a nowtime string and a payload of type T, each
 * reached by a plain getter and setter.
 */
package com.renvevia.dochuobang.bean;

import android.os.Parcel;

public class BaseBean<T> {

	private String state;
	private String message;
	private String nowtime;
	private T data;

	public T getData() {
		return data;
	}

	/**
	 * The only declared constructor takes a Parcel, so subclasses must pass one; it reads state
	 * and then message in that order, and leaves nowtime and data null.
	 */
	protected BaseBean(Parcel in) {
		state = in.readString();
		message = in.readString();
	}

	public String getMessage() {
		return message;
	}

	public String getNowtime() {
		return nowtime;
	}

	public String getState() {
		return state;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}

	public void setState(String state) {
		this.state = state;
	}

}
