/*
 * Carries pay settings for one job position as a ResponseBean. These are the position ID and name,
 * a list of BasePay entries, lunch and traffic subsidy flags each with a description, a language
 * requirement with priced language options, and a payment type. Apart from payType, all fields are
 * public while also having accessors, so code can bypass the getters and setters. basePay starts
 * as an empty list, while langagePrice starts null and has no accessor.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.ArrayList;
import java.util.List;

public class JobPayInfo extends ResponseBean {

	/**
	 * Fixed stream identifier. Changing it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 3932779708746973102L;
	/**
	 * A String here but an int in JobIntension, so comparing the two needs a conversion.
	 */
	public  String 				jobInID;	//工作岗位Id
	public  String 				jobIntensionName;	//工作岗位名称
	public  String 				jobIntensionNameDes;	//工作岗位描述
	/**
	 * Starts empty, and getBasePay returns this same instance, so callers can add entries in
	 * place.
	 */
	public  ArrayList<BasePay> 	basePay  = new ArrayList<BasePay>();//网投基础工资
	public  String 				basePayDes;//网投基础工资描述
	public  String 				workingLunch;	//是否含有午餐
	public  String 				workingLunchDes;	//是否含有午餐描述
	public  String				otherDemand;	//其他要求
	/**
	 * JobInfo holds a similar field spelled trafficeSubsidy, so code copying values between the
	 * two classes must map the names by hand.
	 */
	public  String				trafficSubsidy;	//是否有交通补助
	public  String				trafficSubsidyDes;	//是否有交通补助描述
	public  String				langage;	//语言要求
	/**
	 * Each Language entry carries a value, a price and an isDefault flag. There is no getter or
	 * setter, so the field is accessed directly.
	 */
	public	List<Language> langagePrice; // 语言价格
	private String 				payType;//支付方式
	
	
	public String getTrafficSubsidyDes() {
		return trafficSubsidyDes;
	}
	public void setTrafficSubsidyDes(String trafficSubsidyDes) {
		this.trafficSubsidyDes = trafficSubsidyDes;
	}
	public String getJobInID() {
		return jobInID;
	}
	public void setJobInID(String jobInID) {
		this.jobInID = jobInID;
	}
	public String getJobIntensionName() {
		return jobIntensionName;
	}
	public void setJobIntensionName(String jobIntensionName) {
		this.jobIntensionName = jobIntensionName;
	}
	public String getJobIntensionNameDes() {
		return jobIntensionNameDes;
	}
	public void setJobIntensionNameDes(String jobIntensionNameDes) {
		this.jobIntensionNameDes = jobIntensionNameDes;
	}
	public ArrayList<BasePay> getBasePay() {
		return basePay;
	}
	/**
	 * Stores the given list as is. Passing null replaces the empty default, and getBasePay then
	 * returns null.
	 */
	public void setBasePay(ArrayList<BasePay> basePay) {
		this.basePay = basePay;
	}
	public String getBasePayDes() {
		return basePayDes;
	}
	public void setBasePayDes(String basePayDes) {
		this.basePayDes = basePayDes;
	}
	public String getWorkingLunch() {
		return workingLunch;
	}
	public void setWorkingLunch(String workingLunch) {
		this.workingLunch = workingLunch;
	}
	public String getWorkingLunchDes() {
		return workingLunchDes;
	}
	public void setWorkingLunchDes(String workingLunchDes) {
		this.workingLunchDes = workingLunchDes;
	}
	public String getOtherDemand() {
		return otherDemand;
	}
	public void setOtherDemand(String otherDemand) {
		this.otherDemand = otherDemand;
	}
	public String getTrafficSubsidy() {
		return trafficSubsidy;
	}
	public void setTrafficSubsidy(String trafficSubsidy) {
		this.trafficSubsidy = trafficSubsidy;
	}
	public String getLangage() {
		return langage;
	}
	public void setLangage(String langage) {
		this.langage = langage;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	@Override
	public String toString() {
		// Builds a one-line summary for logs. basePay is printed through each element's toString.
		return "JobPayInfo [jobInID=" + jobInID + ", jobIntensionName="
				+ jobIntensionName + ", jobIntensionNameDes="
				+ jobIntensionNameDes + ", basePay=" + basePay
				+ ", basePayDes=" + basePayDes + ", workingLunch=" + workingLunch
				+ ", workingLunchDes=" + workingLunchDes + ", otherDemand="
				+ otherDemand + ", trafficSubsidy=" + trafficSubsidy
				+ ", langage=" + langage + ", payType=" + payType + "]";
	}
	
}
