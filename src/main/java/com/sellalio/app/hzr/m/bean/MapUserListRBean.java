/*
 * Extends ResponseBean with a list of MapUser entries, which is null until set. toString prints
 * the list.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

public class MapUserListRBean extends ResponseBean {
	/**
	 * Fixed stream identifier. Changing it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = -1321805818514829550L;
	private List<MapUser> userList;

	@Override
	public String toString() {
		return "MapUserListRBean{" +
				"userList=" + userList +
				'}';
	}

	public List<MapUser> getUserList() {
		return userList;
	}

	public void setUserList(List<MapUser> userList) {
		this.userList = userList;
	}
	
	
}
