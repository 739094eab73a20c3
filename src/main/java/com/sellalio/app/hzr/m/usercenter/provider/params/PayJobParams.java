/*
 * Builds the form parameters for a payment request: credentials, order number, channel, type,
 * post-payment info and a caller-supplied token. When payType is "1", company name, receiving
 * address and fee are appended; for any other type they are left out even if set. All fields are
 * read when getHttpParams runs.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayJobParams implements BaseHttpParams {

	private String accountID;
	private String passWord;
	private String payID;// 订单编号
	private String payChannel;// 支付渠道
	private String payType;// 支付类型
	private String postPayInfo;
	/**
	 * Sent exactly as set; this class does not derive the token from the credentials.
	 */
	private String token;
	private String companyName;
	private String recAddress;
	private String fee;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getPostPayInfo() {
		return postPayInfo;
	}

	public void setPostPayInfo(String postPayInfo) {
		this.postPayInfo = postPayInfo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getRecAddress() {
		return recAddress;
	}

	public void setRecAddress(String recAddress) {
		this.recAddress = recAddress;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		// Concatenating with an empty string turns an unset value into the text "null", whereas
		// accountID, passWord, postPayInfo and token remain null values.
		params.add(new BasicNameValuePair("payID", payID + ""));
		params.add(new BasicNameValuePair("payChannel", payChannel + ""));
		params.add(new BasicNameValuePair("payType", payType + ""));
		params.add(new BasicNameValuePair("postPayInfo", postPayInfo));
		params.add(new BasicNameValuePair("token", token));
		// The constant is on the left, so a null payType simply skips the block. For example,
		// payType "1" yields 10 pairs and "2" yields 7.
		if ("1".equals(payType)) {
			params.add(new BasicNameValuePair("companyName", companyName));
			params.add(new BasicNameValuePair("recAddress", recAddress));
			params.add(new BasicNameValuePair("fee", fee));
		}
		return params;
	}

}
