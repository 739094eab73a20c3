/*
 * Turns an ActivityType plus loosely typed params into an Intent and starts the matching screen
 * from the given activity. Each case casts params by position, so callers pass the types that case
 * expects in that order; a wrong type throws ClassCastException and too few params throw
 * ArrayIndexOutOfBoundsException. Cases routed through replace() finish the caller after starting
 * the next screen, while the others leave the caller on the back stack. start() and replace() wrap
 * the common pattern of one named extra.
 */
package com.sellalio.app.hzr.m.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.m.activity.AuthFinishActivity;
import com.sellalio.app.hzr.m.activity.CompanyAuth2Activity;
import com.sellalio.app.hzr.m.activity.CompanyAuthActivity;
import com.sellalio.app.hzr.m.activity.CreateJobActivity;
import com.sellalio.app.hzr.m.activity.CreateJobSuccessActivity;
import com.sellalio.app.hzr.m.activity.EventActivity;
import com.sellalio.app.hzr.m.activity.EventDetailActivity;
import com.sellalio.app.hzr.m.activity.ForgetPasswordActivity;
import com.sellalio.app.hzr.m.activity.JobConfigActivity;
import com.sellalio.app.hzr.m.activity.JobSignInActivity;
import com.sellalio.app.hzr.m.activity.LoginActivity;
import com.sellalio.app.hzr.m.activity.MainActivity;
import com.sellalio.app.hzr.m.activity.NoticeRenZhenActivity;
import com.sellalio.app.hzr.m.activity.PlaceChooseActivity;
import com.sellalio.app.hzr.m.activity.RegisterActivity;
import com.sellalio.app.hzr.m.activity.ScanCodeSignInActivity;
import com.sellalio.app.hzr.m.activity.SelectUserSendMsgActivity;
import com.sellalio.app.hzr.m.activity.SendMessageActivity;
import com.sellalio.app.hzr.m.activity.SiteControlActivity;
import com.sellalio.app.hzr.m.activity.UserLocationActivity;
import com.sellalio.app.hzr.m.activity.WebViewActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.usercenter.activity.KefuActivity;

import java.io.Serializable;

/**
 * 企业端界面跳转, params按各界面的顺序和类型传入
 */
public class ActivityFactory {

    /**
     * Each constant needs its own case in startActivity, since the default branch does nothing.
     */
    public static enum ActivityType {
        ACTIVITY_WELCOME,
        ACTIVITY_LOGIN,
        ACTIVITY_FORGET_PASSWORD,
        ACTIVITY_REGISTRATION,
        ACTIVITY_MAIN,
        ACTIVITY_WEB_VIEW,
        ACTIVITY_USERAUTH,
        ACTIVITY_COMPANY_AUTH,
        ACTIVITY_COMPANY_AUTH2,
        ACTIVITY_AUTH_FINISH,
        ACTIVITY_CREATE_JOB,
        ACTIVITY_CREATE_JOB_SUCCESS,
        ACTIVITY_JOB_CONFIG,
        ACTIVITY_SITE_CONTROL,
        ACTIVITY_JOB_SIGN_IN,
        ACTIVITY_SCAN_CODE_SIGN_IN,
        ACTIVITY_SELECT_USER_SEND_MESSAGE,
        ACTIVITY_SEND_MESSAGE,
        ACTIVITY_USER_LOCATION,
        ACTIVITY_EVENT,
        ACTIVITY_EVENT_DETAIL,
        ACTIVITY_CUSTOMER_SERVICE,
        ACTIVITY_PLACE_CHOOSE,
        START_QQ_ACTIVITY
    }

    public static void startActivity(ActivityType activityType, Activity activity, Object... params) {
        Intent intent;
        switch (activityType) {
        case ACTIVITY_WELCOME:
            // The welcome, login, password, registration and main screens all replace the current
            // one, so back does not return to the caller.
            replace(activity, WelcomeActivity.class);
            break;
        case ACTIVITY_LOGIN:
            replace(activity, LoginActivity.class);
            break;
        case ACTIVITY_FORGET_PASSWORD:
            replace(activity, ForgetPasswordActivity.class);
            break;
        case ACTIVITY_REGISTRATION:
            replace(activity, RegisterActivity.class);
            break;
        case ACTIVITY_MAIN:
            replace(activity, MainActivity.class);
            break;
        case ACTIVITY_WEB_VIEW:
            // 只传url一个参数
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", (String) params[0]);
            activity.startActivity(intent);
            break;
        case ACTIVITY_USERAUTH:
            // Opens on top of the caller without finishing it, unlike the company-auth screens
            // that follow.
            activity.startActivity(new Intent(activity, NoticeRenZhenActivity.class));
            break;
        case ACTIVITY_COMPANY_AUTH:
            // replace() casts the Company to Serializable, so the bean has to be serializable to
            // pass under "company".
            replace(activity, CompanyAuthActivity.class, "company", (Company) params[0]);
            break;
        case ACTIVITY_COMPANY_AUTH2:
            replace(activity, CompanyAuth2Activity.class, "company", (Company) params[0]);
            break;
        case ACTIVITY_AUTH_FINISH:
            replace(activity, AuthFinishActivity.class);
            break;
        case ACTIVITY_CREATE_JOB:
            intent = new Intent(activity, CreateJobActivity.class);
            // A null first param passes the cast and is stored as a null extra.
            intent.putExtra("editJobInfo", (SimpleOrderBean) params[0]);
            activity.startActivity(intent);
            break;
        case ACTIVITY_CREATE_JOB_SUCCESS:
            replace(activity, CreateJobSuccessActivity.class, "sendType", (String) params[0]);
            break;
        case ACTIVITY_JOB_CONFIG:
            intent = new Intent(activity, JobConfigActivity.class);
            // String.valueOf accepts any type for the job id, so an Integer 42 becomes "42",
            // whereas sendType must already be a String.
            intent.putExtra("jobID", String.valueOf(params[0]));
            intent.putExtra("sendType", (String) params[1]);
            activity.startActivity(intent);
            break;
        case ACTIVITY_SITE_CONTROL:
            activity.startActivity(new Intent(activity, SiteControlActivity.class));
            break;
        case ACTIVITY_JOB_SIGN_IN:
            // Goes through start(), which puts one Serializable extra and keeps the caller open.
            start(activity, JobSignInActivity.class, "jobId", (String) params[0]);
            break;
        case ACTIVITY_SCAN_CODE_SIGN_IN:
            intent = new Intent(activity, ScanCodeSignInActivity.class);
            intent.putExtra("jobId", (String) params[0]);
            intent.putExtra("jobDate", (String) params[1]);
            activity.startActivity(intent);
            break;
        case ACTIVITY_SELECT_USER_SEND_MESSAGE:
            start(activity, SelectUserSendMsgActivity.class, "jobId", (String) params[0]);
            break;
        case ACTIVITY_SEND_MESSAGE:
            // The cast checks only that the object is Serializable, so any serializable user
            // collection is accepted.
            start(activity, SendMessageActivity.class, "userList", (Serializable) params[0]);
            break;
        case ACTIVITY_USER_LOCATION:
            start(activity, UserLocationActivity.class, "jobsId", (String) params[0]);
            break;
        case ACTIVITY_EVENT:
            activity.startActivity(new Intent(activity, EventActivity.class));
            break;
        case ACTIVITY_EVENT_DETAIL:
            start(activity, EventDetailActivity.class, "actUrl", (String) params[0]);
            break;
        case ACTIVITY_CUSTOMER_SERVICE:
            activity.startActivity(new Intent(activity, KefuActivity.class));
            break;
        case ACTIVITY_PLACE_CHOOSE:
            intent = new Intent(activity, PlaceChooseActivity.class);
            intent.putExtras((Bundle) params[0]);
            // The Bundle's extras are copied in whole; CLEAR_TOP with SINGLE_TOP reuses a
            // PlaceChooseActivity already in the task, clearing screens above it and delivering
            // the new extras to it rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            break;
        case START_QQ_ACTIVITY:
            // Opens an external chat through a custom URI scheme with params[0] concatenated into
            // the query, so any type is accepted; if no app handles the scheme, startActivity
            // throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + params[0])));
            break;
        default:
            break;
        }
    }

    /**
     * Starts cls with one Serializable extra under key and leaves the calling activity open.
     */
    private static void start(Activity activity, Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /** 打开界面并关闭当前界面 **/
    private static void replace(Activity activity, Class<?> cls, Object... extra) {
        Intent intent = new Intent(activity, cls);
        // setFlags replaces any earlier flags with CLEAR_TOP, so if cls is already in the task,
        // the screens above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only a name and value pair is read; no extras or any other count adds nothing.
        if (extra.length == 2) {
            intent.putExtra((String) extra[0], (Serializable) extra[1]);
        }
        activity.startActivity(intent);
        // Finishing after startActivity removes the caller from the back stack.
        activity.finish();
    }
}
