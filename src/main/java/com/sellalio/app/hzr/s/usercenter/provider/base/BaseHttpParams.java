/*
 * Parameter objects supply request name-value pairs plus shared format and version constants.
 */
package com.sellalio.app.hzr.s.usercenter.provider.base;

import java.util.List;

import org.apache.http.NameValuePair;

public interface BaseHttpParams {

	public final String rsp_format = "json";

	public final String version = "1.0";

	public List<NameValuePair> getHttpParams();
}
