/*
 * Carries a company's profile for display: identity and contact text, rating and counts, an
 * authentication flag, image paths, a tag list and a push message. Each field is private and is
 * reached through a plain getter and setter pair with no checks or conversions, so values leave
 * exactly as they were stored. Counts and flags are kept as strings, which leaves parsing to the
 * caller. The class is Serializable and has a fixed version id.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.io.Serializable;
import java.util.List;

/**
 * 企业信息
 */
public class CompanyInfoResult implements Serializable {
	/**
	 * Fixed so that instances serialized earlier can still be read after compatible field changes;
	 * changing this value makes such stored data fail to deserialize.
	 */
	private static final long serialVersionUID = 3816048671616606258L;
	/**
	 * 状态
	 */
	private String state;
	/**
	 * 异常
	 */
	private String exception;
	/**
	 * 注册手机号
	 */
	private String loginName;
	/**
	 * 星级
	 */
	private String starLevel;
	/**
	 * 招募合数
	 */
	private String publishCount;
	/**
	 * 是否认证 0代表未认证，1代表已认证
	 */
	private String isAuthentication;
	/**
	 * 优惠券数量
	 */
	private String couponCount;
	/**
	 * 热线号码
	 */
	private String hotPhone;
	/**
	 * 企业logoo图片路径(小)
	 */
	private String companyLogo;
	/**
	 * 企业背景图片路径
	 */
	private String companyBackGround;
	/**
	 * 联系人
	 */
	private String linkMan;
	/**
	 * 联系电话
	 */
	private String likeManPhone;
	/**
	 * 户名称
	 */
	private String companyName;
	/**
	 * 地址
	 */
	private String companyAddress;
	/**
	 * 企业介绍
	 */
	private String intro;
	/**
	 * 企业标签列表
	 */
	private List<CompanyTagList> companyTagList;

	/**
	 * 极光推送
	 */
	private String jPushMsg;


	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getCompanyBackGround() {
		return companyBackGround;
	}

	public void setCompanyBackGround(String companyBackGround) {
		this.companyBackGround = companyBackGround;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLikeManPhone() {
		return likeManPhone;
	}

	public void setLikeManPhone(String likeManPhone) {
		this.likeManPhone = likeManPhone;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object; it is
	 * null until setCompanyTagList runs.
	 */
	public List<CompanyTagList> getCompanyTagList() {
		return companyTagList;
	}

	/**
	 * Keeps the caller's list by reference, not a copy.
	 */
	public void setCompanyTagList(List<CompanyTagList> companyTagList) {
		this.companyTagList = companyTagList;
	}

	/**
	 * The status is text here, unlike the boolean state in BaseResult, which this class does not
	 * extend, so callers compare strings.
	 */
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


	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public String getPublishCount() {
		return publishCount;
	}

	public void setPublishCount(String publishCount) {
		this.publishCount = publishCount;
	}

	/**
	 * The flag comes back as the stored String, so a check for the authenticated case compares
	 * against "1" as text rather than as a number.
	 */
	public String getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(String isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public void setCouponCount(String couponCount) {
		this.couponCount = couponCount;
	}

	public String getHotPhone() {
		return hotPhone;
	}

	public void setHotPhone(String hotPhone) {
		this.hotPhone = hotPhone;
	}

	/**
	 * The accessor names keep the field's lowercase j, giving getjPushMsg and setjPushMsg rather
	 * than getJPushMsg.
	 */
	public String getjPushMsg() {
		return jPushMsg;
	}

	public void setjPushMsg(String jPushMsg) {
		this.jPushMsg = jPushMsg;
	}
}
