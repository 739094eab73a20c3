/*
 * Profile reply holding the logo, two address lines, contact person, intro, card picture, general
 * email, login name and company scale, all strings. There are getters but no setters, so the
 * values come from whatever builds the bean.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

/**
 * 企业资料
 */
public class ModifyCompanyBean extends ResponseBean {
    private String companyLogo;
    private String companyAddress;
    private String companyAddress2;
    private String linkMan;
    private String intro;
    private String cardPic;
    private String generalEmail;
    private String loginName;
    private String companyScale;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyAddress2() {
        return companyAddress2;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getIntro() {
        return intro;
    }

    public String getCardPic() {
        return cardPic;
    }

    public String getGeneralEmail() {
        return generalEmail;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getCompanyScale() {
        return companyScale;
    }
}
