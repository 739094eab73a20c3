package com.sellalio.app.hzr.m.usercenter.common.entity;

/**
 * 登录
 */
public class LoginEntity {
}
