/*
 * Carries one account's fields between on-device storage, the sign-in and billing requests and the
 * float service intent; every value, the bind flag included, is kept as a plain string.
 */
package com.sydera.sdk;

public class UserInfo {
	/**
	 * Empty until a sign-in answer fills it from data.userid; LoginUtils keeps it under
	 * "vqsuserid".
	 */
	public String userid;
	public String username;
	/** an MD5 hex */
	public String password;
	public String deviceinfo;
	/**
	 * Copied as the service's string from the sign-in answer's data.isBind, then kept under
	 * "vqsisbind".
	 */
	public String isBind;
	public String mail;
	public String new_password;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDeviceinfo() {
		return deviceinfo;
	}

	public void setDeviceinfo(String deviceinfo) {
		this.deviceinfo = deviceinfo;
	}

	public String getIsBind() {
		return isBind;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getNew_password() {
		return new_password;
	}

	public void setNew_password(String new_password) {
		this.new_password = new_password;
	}
}
