/*
 * Reply holding the list of sign-in work dates. Each nested item pairs a date string with the
 * integer defult flag.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

import java.util.List;

/**
 * 签到工作日期，defult 为 1 的是当天
 */
public class UserSignWorkDateResp extends ResponseBean {
    private List<SignWorkDateItem> workDateList;

    public static class SignWorkDateItem {
        private int defult;
        private String workDate;

        public int getDefult() {
            return defult;
        }

        public String getWorkDate() {
            return workDate;
        }
    }

    public List<SignWorkDateItem> getWorkDateList() {
        return workDateList;
    }
}
