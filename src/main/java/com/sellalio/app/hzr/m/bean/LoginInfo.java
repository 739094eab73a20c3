/*
 * Gson fills these public fields, reading the JSON key users_id into userId. integral keeps "0"
 * when the key is absent.
 */
package com.sellalio.app.hzr.m.bean;

import com.google.gson.annotations.SerializedName;

public class LoginInfo{
	public String head;
	public String nickname;
	@SerializedName("users_id")
	public String userId;
	public String rand;
	public String phone;
	public String integral="0";//积分
}
