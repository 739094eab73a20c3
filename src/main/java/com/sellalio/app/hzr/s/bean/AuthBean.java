/*
 * Response carrying a student's real name, ID card number and the idCardFront and idCardOpposite
 * values, plus the state and error fields inherited from ResponseBean.
 */
package com.sellalio.app.hzr.s.bean;

/**
 * 学生认证信息
 */
public class AuthBean extends ResponseBean {
    private String realName;
    private String idCardNo;
    private String idCardFront;
    private String idCardOpposite;

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardOpposite() {
        return idCardOpposite;
    }
}
