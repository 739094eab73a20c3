/*
 * Holds the account and company summary returned at login and persists it between runs. The
 * instance accessors store and return values unchanged. setEntity writes the whole object as one
 * JSON string into the private preferences file "login" under the key "result". getEntity reads
 * that string back and parses it into a new LoginResult, so it only finds data after a setEntity
 * call has stored it.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;

public class LoginResult {
	/**
	 * 用户ID
	 */
	private String accountID;
	/**
	 * 用户密码
	 */
	private String password;
	/**
	 * 状态
	 */
	private String state;
	/**
	 * 异常
	 */
	private String exception;
	/**
	 * 头像
	 */
	private String companyLogo;
	/**
	 * 用户名称
	 */
	private String companyName;
	/**
	 * 星级
	 */
	private float starLevel;
	/**
	 * 招募合数
	 */
	private int publishCount;
	/**
	 * 是否认证
	 */
	private int isAuthentication;
	/**
	 * 优惠券
	 */
	private int couponCount;
	/**
	 * 热线号码
	 */
	private String hotPhone;

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * starLevel is a float and the counts are ints here, while CompanyInfoResult keeps values of
	 * the same names as strings.
	 */
	public float getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}

	public int getPublishCount() {
		return publishCount;
	}

	public void setPublishCount(int publishCount) {
		this.publishCount = publishCount;
	}

	public int getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(int isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public int getCouponCount() {
		return couponCount;
	}

	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}

	public String getHotPhone() {
		return hotPhone;
	}

	public void setHotPhone(String hotPhone) {
		this.hotPhone = hotPhone;
	}

	/**
	 * Nothing is validated, and each call overwrites the entry stored by the previous one under
	 * the same key.
	 */
	public static void setEntity(Context context, LoginResult result) {
		SharedPreferences.Editor edit = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		try {
			// If serialization throws, the trace is printed and nothing is put, so the commit
			// below leaves any earlier stored value as it was.
			edit.putString("result", JSONUtil.writeEntityToJSONString(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		edit.commit();
	}

	public static LoginResult getEntity(Context context) {
		SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		LoginResult result = null;
		try {
			// When nothing has been saved, the empty default goes to the parser. Any exception is
			// caught and the method returns null, so callers must check for null; otherwise each
			// call returns a newly parsed object.
			result = JSONUtil.parseJSONString(sp.getString("result", ""), LoginResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
