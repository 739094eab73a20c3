package com.sellalio.app.hzr.m.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * 工作搜索复选框
 */
public class SearchBean {
	/**
	 * 名称
	 */
	public String name;

	/**
	 * 坐标位置
	 */
	public LatLng location;

}
