package com.sellalio.app.hzr.s.bean;

/**
 * 删除收藏返回
 */
public class ResultBean extends ResponseBean {
}
