/*
 * Response object built on ResponseBean that carries the list of signed-in users through a plain
 * getter and setter. toString prints the list using the list's own toString.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

/**
 * 签到列表返回数据
 */
public class SignUserRBean extends ResponseBean {
	/** 签到用户列表 */
	private List<SignUser> signUserList;

	@Override
	public String toString() {
		return "SignUserRBean{" +
				"signUserList=" + signUserList +
				'}';
	}

	private static final long serialVersionUID = -2018917174399799261L;

	public List<SignUser> getSignUserList() {
		return signUserList;
	}

	public void setSignUserList(List<SignUser> signUserList) {
		this.signUserList = signUserList;
	}
}
