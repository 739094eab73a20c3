/*
 * Holds the filters and paging values for the request that lists a company's posted jobs, and
 * turns them into form pairs in getHttpParams. Callers fill the fields through the setters and
 * then call getHttpParams. Nothing is checked or defaulted in between.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取公司发布的职位的请求参数
 *
 */
public class CompanyOrderListParams implements BaseHttpParams {
	/**
	 * 企业账号
	 */
	private String accountID;
	/**
	 * 密码
	 */
	private String passWord;
	/**
	 * 0全部 1招聘中 2已发布 5审核中 6已过期
	 */
	private int searchState;
	/**
	 * 搜索关键字
	 */
	private String KeyWord;
	/**
	 * 当前页
	 */
	private int currentPage;
	/**
	 * 每页显示多少条
	 */
	private int pageSize;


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

	public int getSearchState() {
		return searchState;
	}

	public void setSearchState(int searchState) {
		this.searchState = searchState;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		// A new list is built on each call, so calling again after a setter change picks up the
		// latest values.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		// The int fields become text by concatenation with an empty string. An unset searchState,
		// currentPage or pageSize therefore goes out as "0", and for searchState the field comment
		// lists 0 as all states.
		params.add(new BasicNameValuePair("searchState", searchState + ""));
		// The field is named KeyWord, but the pair goes out under the lowercase key keyWord. An
		// unset keyword is handed to BasicNameValuePair as null, not as an empty string.
		params.add(new BasicNameValuePair("keyWord", KeyWord));
		params.add(new BasicNameValuePair("currentPage", currentPage + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));

		return params;
	}


}
