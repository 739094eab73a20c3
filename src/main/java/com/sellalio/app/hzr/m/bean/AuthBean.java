/*
 * Response bean carrying the company name and business licence picture; both are read through
 * getters only.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

/**
 * 企业认证信息
 */
public class AuthBean extends ResponseBean {
    private String companyName;
    private String businessLicensePic;

    public String getCompanyName() {
        return companyName;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }
}
