/*
 * Collects company profile edits and the account credentials and packs them into a loopj
 * RequestParams, with the logo and background attached as files read from local paths. Unlike the
 * sibling classes it does not implement BaseHttpParams, and it returns RequestParams rather than a
 * name-value list. Set the fields first, then call getHttpParams.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class MeUpdateCompanyInfoParams {
	private String accountID;
	private String passWord;
	/**
	 * Holds a local file path, not image content; getHttpParams opens it as a File.
	 */
	private String companyLogo;
	private String companyBackGround;
	private String companyAddress;
	private String linkMan;
	private String likeManPhone;
	private String intro;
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
	public String getCompanyLogo() {
		return companyLogo;
	}
	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}
	public String getCompanyBackGround() {
		return companyBackGround;
	}
	public void setCompanyBackGround(String companyBackGround) {
		this.companyBackGround = companyBackGround;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public String getLikeManPhone() {
		return likeManPhone;
	}
	public void setLikeManPhone(String likeManPhone) {
		this.likeManPhone = likeManPhone;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public RequestParams getHttpParams() {
		RequestParams params = new RequestParams();
		params.put("accountID", accountID);
		params.put("passWord", passWord);
		// A null path skips this entry. If the file does not exist, put throws
		// FileNotFoundException, which is printed and swallowed, so the request is still built
		// without the logo and all other fields are added.
		try {
			if(companyLogo!=null)
			params.put("companyLogo", new File(companyLogo));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Kept in its own try block so that a missing logo file does not stop the background from
		// being attached.
		try {
			if(companyBackGround!=null)
			params.put("companyBackGround", new File(companyBackGround));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("companyAddress", companyAddress);
		params.put("linkMan", linkMan);
		params.put("likeManPhone", likeManPhone);
		params.put("intro", intro);
		return params;
	}

}
