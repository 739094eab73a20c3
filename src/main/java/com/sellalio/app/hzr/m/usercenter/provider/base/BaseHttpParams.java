/*
 * Parameter objects implement this to expose their request fields as name-value pairs.
 */
package com.sellalio.app.hzr.m.usercenter.provider.base;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 接口参数基类
 */
public interface BaseHttpParams {
	
	public final static String version = "1.0";
	public final static String rsp_format = "json";
	
	public List<NameValuePair> getHttpParams();
}
