/*
 * Response object built on ResponseBean that carries the list of SiteControl entries through a
 * getter and setter. toString prints the list using the list's own toString.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

/**
 * 站点管理列表返回数据
 */
public class SiteControlRBean extends ResponseBean {
	/** 站点管理列表 */
	private List<SiteControl> controllerList;

	@Override
	public String toString() {
		return "SiteControlRBean{" +
				"controllerList=" + controllerList +
				'}';
	}

	private static final long serialVersionUID = -5239010898526688318L;

	public List<SiteControl> getControllerList() {
		return controllerList;
	}

	public void setControllerList(List<SiteControl> controllerList) {
		this.controllerList = controllerList;
	}
}
