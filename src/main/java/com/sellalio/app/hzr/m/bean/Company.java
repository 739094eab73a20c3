/*
 * Serializable company profile that is also a response bean, with a plain getter and setter for
 * each field. Most string fields start as the empty string, while hotPhone, companyName,
 * companyLog and jPushMsg start as null, so readers of those four must allow for null. starLevel
 * starts at 4.5 and the int counters at 0. The setters store values as given, with no checks or
 * conversions.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.io.Serializable;

public class Company extends ResponseBean implements Serializable {

    /**serialVersionUID:序列化版本标识符*/
    private static final long serialVersionUID = 6598357689261946751L;

    private int isAuthentication;//认证状态
    /**
     * Reads as 4.5 on a new instance until setStarLevel is called.
     */
    private double starLevel = 4.5;

    /**
     * No initializer, so getHotPhone returns null until set.
     */
    private String hotPhone;
    private int publishCount;//已发布岗位数
    private int couponCount;//卡券数
    private String companyName;//公司名
    private String companyLog;//公司logo url
    /**
     * Empty-string defaults make the getters for these fields return "" rather than null on a new
     * instance, unless a caller later passes null to a setter.
     */
    private String loginName = "";//登录名
    private String passWord = "";//密码
    private String companyAddress = "";//公司地址
    private String companyScale = "";//公司规模
    private String industry = "";//所属行业
    private String institution = "";//所属部门
    private String principal = "";//公司负责人
    private String linkMan = "";//公司联系人
    private String businessLicensePicUrl = "";//营业执照路径
    private String cardPicUrl = "";//名片、工作证路径
    private String phoneNumber = "";//手机号
    private String verificationCode = "";//验证码
    private String generalEmail = "";//常用邮箱
    private String accountID = "";//账号
    private String jPushMsg;//极光推送消息

    /**
     * Kept separate from companyAddress; both new fields start as "".
     */
    private String companyCity = "";
    private String companyInputAddr = "";    //地址是自己输入的

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyInputAddr() {
        return companyInputAddr;
    }

    public void setCompanyInputAddr(String companyInputAddr) {
        this.companyInputAddr = companyInputAddr;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public double getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(double starLevel) {
        this.starLevel = starLevel;
    }

    public String getHotPhone() {
        return hotPhone;
    }

    public void setHotPhone(String hotPhone) {
        this.hotPhone = hotPhone;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Returns null on a new instance, since companyName has no initializer.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Also returns null until set, like getCompanyName.
     */
    public String getCompanyLog() {
        return companyLog;
    }

    public void setCompanyLog(String companyLog) {
        this.companyLog = companyLog;
    }

    @Override
    public String toString() {
        return "Company{" +
                "isAuthentication=" + isAuthentication +
                ", starLevel=" + starLevel +
                ", hotPhone='" + hotPhone + '\'' +
                ", publishCount=" + publishCount +
                ", couponCount=" + couponCount +
                ", companyName='" + companyName + '\'' +
                ", companyLog='" + companyLog + '\'' +
                ", loginName='" + loginName + '\'' +
                ", passWord='" + passWord + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", companyScale='" + companyScale + '\'' +
                ", industry='" + industry + '\'' +
                ", institution='" + institution + '\'' +
                ", principal='" + principal + '\'' +
                ", linkMan='" + linkMan + '\'' +
                ", businessLicensePicUrl='" + businessLicensePicUrl + '\'' +
                ", cardPicUrl='" + cardPicUrl + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                ", generalEmail='" + generalEmail + '\'' +
                '}';
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getBusinessLicensePicUrl() {
        return businessLicensePicUrl;
    }

    public void setBusinessLicensePicUrl(String businessLicensePicUrl) {
        this.businessLicensePicUrl = businessLicensePicUrl;
    }

    public String getCardPicUrl() {
        return cardPicUrl;
    }

    public void setCardPicUrl(String cardPicUrl) {
        this.cardPicUrl = cardPicUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getGeneralEmail() {
        return generalEmail;
    }

    public void setGeneralEmail(String generalEmail) {
        this.generalEmail = generalEmail;
    }

    /**
     * Returns "" on a new instance, the field's initial value.
     */
    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * Returns null until set, since jPushMsg has no initializer.
     */
    public String getjPushMsg() {
        return jPushMsg;
    }

    public void setjPushMsg(String jPushMsg) {
        this.jPushMsg = jPushMsg;
    }
}
