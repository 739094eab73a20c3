/*
 * Pairs the display text of one job intention with its ID code, both as Strings; User keeps a list
 * of these in jobIntentionList.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

public class UserJobIntention implements Serializable {
    /**
     * 求职汉字
     */
    private String jobIntention;

    public String getJobIntention() {
        return jobIntention;
    }

    public void setJobIntention(String jobIntention) {
        this.jobIntention = jobIntention;
    }

    /**
     * 求职代号
     */
    private String jobIntentionID;

    public String getJobIntentionID() {
        return jobIntentionID;
    }

    public void setJobIntentionID(String jobIntentionID) {
        this.jobIntentionID = jobIntentionID;
    }
}
