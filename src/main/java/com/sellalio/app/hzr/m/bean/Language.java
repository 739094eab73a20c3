/*
 * One priced language option as public fields. isDefault starts false.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

public class Language extends ResponseBean{

	public String value;
	public String price;
	public boolean isDefault = false;
}
