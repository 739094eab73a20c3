/*
 * Extends ResponseBean with a list of SignUser entries. The list is null until setUserList stores
 * the caller's list reference, which is not copied.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

public class MessageUserRBean extends ResponseBean{
	private List<SignUser> userList;

	public List<SignUser> getUserList() {
		return userList;
	}

	public void setUserList(List<SignUser> userList) {
		this.userList = userList;
	}
}
