/*
 * Holds one entry of the job-intention list: a display name and its ID, both kept as text.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

/**
 * 求职意向列表内容
 */
public class JobIntention {
	
	/**
	 * {"JobIntention":"厨师","ID":"10001"}
	 */
	private String jobIntention;
	
	/**
	 * Matches the ID entry in the sample above, a numeric-looking value kept as a String.
	 */
	private String jobIntentionID;

	public String getJobIntention() {
		return jobIntention;
	}

	public void setJobIntention(String jobIntention) {
		this.jobIntention = jobIntention;
	}

	public String getJobIntentionID() {
		return jobIntentionID;
	}

	public void setJobIntentionID(String jobIntentionID) {
		this.jobIntentionID = jobIntentionID;
	}
	
	

}
