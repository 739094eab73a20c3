/*
 * Packages a recharge-code redemption: account, password and the code to redeem. getHttpParams
 * emits these as three form pairs in that fixed order.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EnergyPackChargeParams implements BaseHttpParams {

	private String accountID; 
	private String passWord;
	private String energyPackCode;// 充值码
	
	public String getEnergyPackCode() {
		return energyPackCode;
	}

	public void setEnergyPackCode(String energyPackCode) {
		this.energyPackCode = energyPackCode;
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

	@Override
	public List<NameValuePair> getHttpParams() {
		// Values go in unchanged, so any of the three fields left unset is sent with a null value.
		// The caller sets all three before building the list.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID ));
		params.add(new BasicNameValuePair("passWord", passWord));
		params.add(new BasicNameValuePair("energyPackCode", energyPackCode));
		return params;
	}

}
