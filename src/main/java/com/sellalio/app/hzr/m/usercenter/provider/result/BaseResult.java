/*
 * Base for result types that carry a boolean state flag and an exception text as public fields;
 * AppraiseResult and EmployUser extend it.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.io.Serializable;

public class BaseResult implements Serializable {
	/** 异常 */
	public String exception;

	/** 状态 */
	public boolean state;
}
