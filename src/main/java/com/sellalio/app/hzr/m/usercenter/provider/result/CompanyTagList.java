package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.io.Serializable;

/**
 * 企业标签
 */
public class CompanyTagList implements Serializable {
}
