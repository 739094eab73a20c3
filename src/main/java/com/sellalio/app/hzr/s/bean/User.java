/*
 * Carries a user's profile and account data as an API response; it extends ResponseBean, so the
 * same object also holds that class's response fields. Most members are plain getter/setter pairs.
 * The exceptions are getPc and getLinkAddr, which read the first and second segments of the
 * pipe-separated linkAddr, and the three money getters, which report an empty string as "0".
 * idCardFront and idCardOpposite are public with no accessors, and jobIntentionList is
 * package-private, so code in this package may use those fields directly.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;
import java.util.List;

/**
 * api提供对象
 */
public class User extends ResponseBean implements Serializable{

    /**
     * Fixed serialization version, so instances serialized before a compatible field change can
     * still be deserialized; changing the value makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = -2001988354160668030L;


    /**
     * 紧急联系人
     */
    private String emergencyContact;

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }


    /**
     * 紧急联系电话
     */
    private String emergencyPhone;

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }


    private String practicalExperience;
    public String getPracticalExperience() {
        return practicalExperience;
    }

    public void setPracticalExperience(String practicalExperience) {
        this.practicalExperience = practicalExperience;
    }

    /**
     * QQ号码
     */
    private String qq;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * 邮件
     */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 所在城市代号|所在城市汉字|所在地区
     */
    private String linkAddr;

    /**
     * Returns the second pipe-separated segment when linkAddr contains a pipe, otherwise the whole
     * string. linkAddr must be set first, because contains is called on it directly. For example,
     * "A|B|C" gives "B" and "A" gives "A".
     */
    public String getLinkAddr() {
        String addr;
        if (linkAddr.contains("|")) {
            // split takes a regex, so the pipe must be escaped; an unescaped "|" matches the empty
            // string. Trailing empty segments are dropped, so "A|" yields just ["A"] and ends up
            // in the empty-string branch below.
            String[] tmp = linkAddr.split("\\|");
            if (tmp.length >= 2) {
                addr = tmp[1];
            } else {
                // Reached when fewer than two segments survive the split, as with "A|" or "|", so
                // the caller gets "" instead of an index error.
                addr = "";
            }
        } else {
            addr = linkAddr;
        }
        return addr;
    }

    public void setLinkAddr(String linkAddr) {
        this.linkAddr = linkAddr;
    }

    /**
     * Returns the first pipe-separated segment, or "" when linkAddr has no pipe. It has no field
     * or setter of its own and is derived entirely from linkAddr, which must be non-null here too.
     * For example, "A|B|C" gives "A" and "A" gives "".
     */
    public String getPc() {
        String addr = "";
        if (linkAddr.contains("|")) {
            String[] tmp = linkAddr.split("\\|");
            // Guards the case where every segment is empty: "|".split("\\|") returns a zero-length
            // array, and tmp[0] would then throw.
            if (tmp.length >= 1) {
                addr = tmp[0];
            }
        }
        return addr;
    }

    /**
     * 民信验证码
     */
    private String mxNO;

    public String getMxNO() {
        return mxNO;
    }

    public void setMxNO(String mxNO) {
        this.mxNO = mxNO;
    }

    /**
     * 学校名称
     */
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * 求职意向列表
     */
    List<UserJobIntention> jobIntentionList;

    /**
     * Returns the stored list reference itself, so changes the caller makes to that list are seen
     * by this object.
     */
    public List<UserJobIntention> getJobIntentionList() {
        return jobIntentionList;
    }

    public void setJobIntentionList(List<UserJobIntention> jobIntentionList) {
        this.jobIntentionList = jobIntentionList;
    }

    /**
     * 身份证号
     */
    private String idCardNo;

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * 性别
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 认证状态
     */
    private int isAuthentication;

    /**
     * Stored as an int, like isAtSchool, so an unset value reads as 0.
     */
    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    /**
     * 账户编号
     */
    private String accountID;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * 体重
     */
    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * 注册时间
     */
    private String regTime;

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    /**
     * 二维码URL
     */
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * 昵称
     */
    private String niName;

    public String getNiName() {
        return niName;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }

    /**
     * 头像（绝对路径）
     */
    private String headPic;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * 是否绑定支付宝
     */
    private String isBindAlipay;

    public String getIsBindAlipay() {
        return isBindAlipay;
    }

    public void setIsBindAlipay(String isBindAlipay) {
        this.isBindAlipay = isBindAlipay;
    }

    /**
     * 用户密码
     */
    private String passWord;

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * 用户类型
     */
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * 星级
     */
    private String starLevel;

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * 邀请码
     */
    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * 等级名称
     */
    private String userLevelName;

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    /**
     * 冻结金额
     */
    private String frozenMoney;

    public String getFrozenMoney() {

        // Turns an empty string into "0" so callers can show or parse a number. Null does not
        // match "".equals and is returned as null. For example, "" gives "0" and "12.50" gives
        // "12.50".
        return "".equals(frozenMoney) ? "0" : this.frozenMoney;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    /**
     * 身高
     */
    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * 帐户余额
     */
    private String accountMoney;

    public String getAccountMoney() {
        // Applies the same empty-to-"0" rule as getFrozenMoney; null passes through unchanged.
        return "".equals(accountMoney) ? "0" : accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    /**
     * 帐户积分
     */
    private String accountIntegral;

    /**
     * 可用金额
     */
    private String availableMoney;

    public String getAvailableMoney() {
        // Uses the same rule again, so only the exact empty string is replaced.
        return "".equals(availableMoney) ? "0" : this.availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    /**
     * 年龄
     */
    private String age;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * 等级
     */
    private String userLevel;

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * 真实姓名
     */
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 支付宝账户
     */
    private String alipayAccount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    /**
     * Unlike the three money getters, this returns the stored value as is, so an empty string
     * stays empty.
     */
    public String getAccountIntegral() {
        return accountIntegral;
    }

    public void setAccountIntegral(String accountIntegral) {
        this.accountIntegral = accountIntegral;
    }

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 个人描述
     */
    private String specialty;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
    private String userName;
    /**
     * 身份证正面URL
     */
    public String idCardFront;

    /**
     * 身份证反面URL
     */
    public String idCardOpposite;

    /**
     * 个人简历
     */
    private  String resume;

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * jpushmsg
     */
    private String jPushMsg;

    public String getjPushMsg() {
        return jPushMsg;
    }

    public void setjPushMsg(String jPushMsg) {
        this.jPushMsg = jPushMsg;
    }

    /**
     * 是否在校生
     */
    private int isAtSchool;

    public int getIsAtSchool() {
        return isAtSchool;
    }

    public void setIsAtSchool(int isAtSchool) {
        this.isAtSchool = isAtSchool;
    }

    /**
     * Prints only a subset of the fields, so contact details, linkAddr, ID-card data, the
     * job-intention list and isAtSchool do not appear. Every value, the int isAuthentication
     * included, is wrapped in single quotes. The money fields print their raw stored values, not
     * the "0"-substituted getter results.
     */
    @Override
    public String toString() {
        return "User{" +
                "isAuthentication='" + isAuthentication + '\'' +
                ", accountID='" + accountID + '\'' +
                ", weight='" + weight + '\'' +
                ", regTime='" + regTime + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", niName='" + niName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", isBindAlipay='" + isBindAlipay + '\'' +
                ", passWord='" + passWord + '\'' +
                ", userType='" + userType + '\'' +
                ", starLevel='" + starLevel + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", userLevelName='" + userLevelName + '\'' +
                ", frozenMoney='" + frozenMoney + '\'' +
                ", height='" + height + '\'' +
                ", accountMoney='" + accountMoney + '\'' +
                ", availableMoney='" + availableMoney + '\'' +
                ", age='" + age + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", realName='" + realName + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", accountIntegral='" + accountIntegral + '\'' +
                ", loginName='" + loginName + '\'' +
                ", specialty='" + specialty + '\'' +
                '}';
    }
}
