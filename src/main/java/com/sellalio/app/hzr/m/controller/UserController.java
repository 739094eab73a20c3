/*
 * Maps numbered user events onto UserService calls. These cover login, verification codes, company
 * registration, sign-up and message user lists, group messages, site control lists, sign-in by
 * hand or by scanned code, password reset, user and date info, authentication info and upload, and
 * phone number change. Each case passes params on unchanged, and results come back through the
 * service.
 */
package com.sellalio.app.hzr.m.controller;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.BaseService;
import com.sellalio.app.hzr.m.service.UserService;

/**
 * 用户页面controller
 */
public class UserController extends BaseController {

    /**
     * 登录请求
     */
    public static final int USER_LOGIN = 1;

    /**
     * 获取验证码
     */
    public static final int GET_VERIFY_CODE = 2;

    /**
     * 公司注册
     */
    public static final int USER_REGISTER = 3;

    /**
     * 加载报名人员列表
     */
    public static final int LOAD_SING_USER_LIST = 4;

    /**
     * 发送消息用户列表
     */
    public static final int LOAD_SEND_USER_LIST = 5;

    /**
     * 发送组消息
     */
    public static final int SEND_GROUP_MESSAGE = 6;

    /**
     * 站长管理列表
     */
    public static final int LOAD_SITE_CONTROL_LIST = 7;

    /**
     * 用户签到
     */
    public static final int USER_SIGN = 8;

    /**
     * 忘记密码
     */
    public static final int FORGET_PASSWORD = 9;

    /**
     * 扫码签到
     */
    public static final int SCAN_CODE_USER_SIGN = 16;

    /**
     * 获取用户信息
     */
    public static final int LOAD_USER_INFO = 17;

    /**
     * 获取日期信息
     */
    public static final int LOAD_DATE_INFO = 18;

    /**
     * 用户认证信息
     */
    public static final int USER_AUTH_INFO = 19;

    /**
     * 用户认证信息上传
     */
    public static final int USER_AUTH_UPLOAD = 20;

    /**
     * 用户更换手机号码
     */
    public static final int USER_PHONE_CHANGE = 21;


    /**
     * UserService
     */
    private UserService service;

    /**
     * 基类构造函数
     *
     * @param service
     * @param activity
     */
    public UserController(BaseService service, BaseActivity activity) {
        super(service, activity);
        // The cast throws ClassCastException unless the service is a UserService.
        this.service = (UserService) service;
    }

    @Override
    public void handleEvent(int eventType, Object... params) {
        // The codes are 1 to 9 and then 16 to 21; a value with no case is ignored silently.
        switch (eventType) {
            case USER_LOGIN:
                service.login(params);
                break;
            case GET_VERIFY_CODE:
                service.getVerifyCode(params);
                break;
            case USER_REGISTER:
                // USER_REGISTER is served by companyRegister2.
                service.companyRegister2(params);
                break;
            case LOAD_SING_USER_LIST:
                // LOAD_SING_USER_LIST loads the signed-up user list through loadSignUserList.
                service.loadSignUserList(params);
                break;
            case LOAD_SEND_USER_LIST:
                service.loadSendMsgUserList(params);
                break;
            case SEND_GROUP_MESSAGE:
                service.sendGroupMessage(params);
                break;
            case LOAD_SITE_CONTROL_LIST:
                service.loadSiteControlList(params);
                break;
            case USER_SIGN:
                service.userSign(params);
                break;
            case FORGET_PASSWORD:
                service.forgetPassword(params);
                break;
            // SCAN_CODE_USER_SIGN uses userScanCodeSign, which is a separate call from the plain
            // USER_SIGN path.
            case SCAN_CODE_USER_SIGN:
                service.userScanCodeSign(params);
                break;
            case LOAD_USER_INFO:
                service.loadUserInfo(params);
                break;
            case LOAD_DATE_INFO:
                service.loadDateInfo(params);
                break;
            case USER_AUTH_INFO:
                service.userAuthInfo(params);
                break;
            case USER_AUTH_UPLOAD:
                service.userAuthUpload(params);
                break;
            // USER_PHONE_CHANGE is served by changePhone.
            case USER_PHONE_CHANGE:
                service.changePhone(params);
                break;
        }
    }
}
