/*
 * Serializable order summary holding job identifiers, a title and a send type. Every field starts
 * as an empty string except sendType, which starts as "1".
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

/**
 * 简单订单bean类
 * 
 */
public class SimpleOrderBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String jobsID = "";

	public String jobID = "";

	public String sendType = "1";// 发送类型

	public String jobTitle = "";//工作名称
}
