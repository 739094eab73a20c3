/*
 * Holds a job listing's header text, paging values, a count and the users hired for it. Every
 * field is public and read or written directly, with the boolean state and exception text
 * inherited from BaseResult.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 已评码数结果
 * 
 */
public class AppraiseResult extends BaseResult {
	/** 工作日期 */
	public String jobdate;

	/** 结算确认状态信息 */
	public String checkStateInfo;

	/** 雇用人数 */
	public String employPeople;

	/** 职位标题 */
	public String jobTitle;

	/** 上架时间 */
	public String rackingTime;

	/** 总页数 */
	public String total;

	/** 每页记录数 */
	public String pageSize;

	/** 当前页 */
	public String currentPage;

	/** 已评合数 */
	public int count;

	/**
	 * Starts as an empty list, so callers can iterate or add without a null check unless the field
	 * is reassigned.
	 */
	public List<EmployUser> userList = new ArrayList<EmployUser>();
}
