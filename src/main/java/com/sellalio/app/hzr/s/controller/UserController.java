/*
 * Dispatches user events to UserService, covering login, verification codes, registration, profile
 * upload, info and question submission, school lookup and authentication, and forwards params
 * unchanged. Unmatched codes reach the empty default branch and do nothing.
 */
package com.sellalio.app.hzr.s.controller;

import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.service.BaseService;
import com.sellalio.app.hzr.s.service.UserService;

public class UserController extends BaseController {
	
	public static final int USER_LOGIN = 1;
	public static final int GET_VERIFY_CODE = 2;
	public static final int USER_REGISTER = 3;
	public static final int UPLOAD_PROFILE = 4;
	public static final int UPLOAD_USER_ID_CARD_F = 5;

	public static final int UPLOAD_USER_ID_CARD_B = 6;

	public static final int SUBMIT_USER_INFO = 7;

	public static final int SUBMIT_USER_QUESTION = 8;

	public static final int QUERY_SCHOOL = 9;

	/**
	 * Values jump from 9 to 16. The switch only needs each case label to be distinct, and a
	 * duplicate value would not compile.
	 */
	public static final int LOAD_USER_INFO = 16;

	public static final int OTHER_LOGIN = 17;

	public static final int USERAUTH_INFO = 18;

	public static final int USERAUTH_UPLOAD = 19;

	/**
	 * Typed copy of the base service that handleEvent calls.
	 */
	private UserService service;
	
	public UserController(BaseService service,BaseActivity activity) {
		super(service,activity);
		// The cast fixes the required service type, so a mismatched service throws
		// ClassCastException here rather than at the first dispatch.
		this.service = (UserService)service;
	}

	@Override
	public void handleEvent(int eventType,Object... params){
        switch (eventType){
            case USER_LOGIN:
            	service.login(params);
            	break;
            case GET_VERIFY_CODE:
                    service.getVerifyCode(params);
                break;
            case USER_REGISTER:
                service.userRegister(params);
                break;
            case UPLOAD_PROFILE:
                service.uploadUserImages(params);
                break;
            case SUBMIT_USER_INFO:
                service.submitUserInfo(params);
                break;
			case SUBMIT_USER_QUESTION:
				service.submitUserQuestion(params);
				break;
            case QUERY_SCHOOL:
                service.querySchool(params);
                break;
			case LOAD_USER_INFO:
				service.loadUserInfo(params);
				break;
			case OTHER_LOGIN:
				service.otherLogin(params);
				break;
			case USERAUTH_INFO:
				service.userAuthInfo(params);
				break;
			case USERAUTH_UPLOAD:
				service.userAuthUpload(params);
				break;
            default:
                break;
        }
	}
}
