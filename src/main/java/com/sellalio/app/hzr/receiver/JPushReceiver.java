/*
 * Handles the JPush broadcasts and branches on the intent action. Registration ids are saved
 * locally. A received notification bumps the unread hint on the index screen for the last
 * logged-in side ("USER" or "COMPANY") and may refresh that account from the server. An opened
 * notification clears the hint and opens the matching message centre, or the welcome screen when
 * no side is known. A successful refresh is saved locally and announced through an app broadcast
 * (S_KEY_BROADCAST_FLAG or M_KEY_BROADCAST_FLAG), sent with the context stored by the latest
 * onReceive.
 */
package com.sellalio.app.hzr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyInfoResult;
import com.sellalio.app.hzr.s.activity.IndexActivity;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.IndexController;
import com.sellalio.app.hzr.s.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.JpushParams;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Overwritten on every onReceive and read later by sendKeyInfoBroadcast from the asynchronous
     * HTTP callbacks.
     */
    private Context context;
    /**
     * Action names for the broadcasts that announce a refreshed user (S side) or company (M side)
     * record.
     */
    public static final String S_KEY_BROADCAST_FLAG = "com.sellalio.app.hzr.info_update_s";
    public static final String M_KEY_BROADCAST_FLAG = "com.sellalio.app.hzr.info_update_m";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        this.context = context;
        // printBundle iterates every key of the extras before any branch runs, so this receiver
        // relies on each intent carrying extras.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Chooses which side's controllers, storage and screens the notification branches use; any
        // value other than "USER" or "COMPANY" skips the hint updates.
        String lastUserType = LocalSaveUtils.getLastLoginUserType();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            LocalSaveUtils.saveJPushRegistrationId(regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // Both sides reach their controller through the IndexActivity singleton, so that index
            // screen must already be created when a notification arrives. The alert text is passed
            // on so resetUserInfo can compare it with the stored message.
            if ("USER".equals(lastUserType)) {
                //更新S端提示
                IndexController sIndexController = IndexActivity.getInstance().getController();
                sIndexController.receiveNewMessage();
                //更新用户信息
                resetUserInfo(0, bundle.getString("cn.jpush.android.ALERT"));
            } else if ("COMPANY".equals(lastUserType)) {
                //更新M端提示
                com.sellalio.app.hzr.m.controller.IndexController mIndexController = com.sellalio.app.hzr.m.activity.IndexActivity.getInstance().getController();
                mIndexController.receiveNewMessage();
                //更新用户信息
                resetUserInfo(1, bundle.getString("cn.jpush.android.ALERT"));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Stays null only if no branch assigns it; the final else guarantees a target, so
            // putExtras below always has an intent.
            Intent i = null;
            if ("USER".equals(lastUserType)) {
                //更新S端提示
                IndexController sIndexController = IndexActivity.getInstance().getController();
                sIndexController.readNewMessage();
                //跳转到S端消息中心
                i = new Intent(context, MessageActivity.class);
            } else if ("COMPANY".equals(lastUserType)) {
                //更新M端提示
                com.sellalio.app.hzr.m.controller.IndexController mIndexController = com.sellalio.app.hzr.m.activity.IndexActivity.getInstance().getController();
                mIndexController.readNewMessage();
                //跳转到M端消息中心
                i = new Intent(context, com.sellalio.app.hzr.m.usercenter.activity.MessageActivity.class);
            } else {
                //跳转到欢迎页
                i = new Intent(context, WelcomeActivity.class);
            }
            i.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP reuses
            // an existing instance of the target instead of stacking a new one.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds a log string with one line per extra. The notification id is read as an int and the
     * connection flag as a boolean, because reading those two as strings would not show their
     * values; every other key is read with getString.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {

                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Type 0 refreshes the saved User and any other value refreshes the saved Company. Each one
     * asks the server only when the alert text equals the jPushMsg kept on the local record, so
     * unrelated notifications cause no request. Errors and non-"true" states leave local data
     * untouched and send no broadcast.
     */
    private void resetUserInfo(int type, String info) {
        if (type == 0) {
            //user
            final User user = LocalSaveUtils.loadUser();
            if (info.equals(user.getjPushMsg())) {
                JpushParams params = new JpushParams();
                params.setAccountID(user.getAccountID());
                params.setPassWord(user.getPassWord());
                MHttpManagerFactory.getMUserManager().jPushUserInfo(context, params, new HttpResponseHandler<User>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(User result) {
                        if ("true".equals(result.getState())) {
                            // The whole server User replaces the local one before listeners are
                            // told, so receivers of the broadcast read fresh data.
                            LocalSaveUtils.saveUser(result);
                            sendKeyInfoBroadcast(S_KEY_BROADCAST_FLAG);
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        } else {
            //company
            final Company company = com.sellalio.app.hzr.m.util.LocalSaveUtils.loadCompany();
            if (info.equals(company.getjPushMsg())) {
                JpushParams params = new JpushParams();
                params.setAccountID(company.getAccountID());
                params.setPassWord(company.getPassWord());
                com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory.getMUserManager().
                        jPushUserinfo(context, params, new com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler<CompanyInfoResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(CompanyInfoResult result) {
                        if ("true".equals(result.getState())) {
                            // Unlike the user branch, only the authentication flag is copied from
                            // the result into the locally loaded company. Integer.valueOf parses
                            // it from text, so for example "1" is stored as 1.
                            company.setIsAuthentication(Integer.valueOf(result.getIsAuthentication()));
                            com.sellalio.app.hzr.m.util.LocalSaveUtils.saveCompany(company);
                            sendKeyInfoBroadcast(M_KEY_BROADCAST_FLAG);
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        }
    }

    /**
     * Listeners can tell separate refreshes apart by the "time" extra, which holds the send moment
     * in milliseconds.
     */
    public void sendKeyInfoBroadcast(String BroadcastKey) {
        //发送获取新消息通知是否认证广播
        Intent intent = new Intent();
        intent.setAction(BroadcastKey);
        intent.putExtra("time", System.currentTimeMillis());
        context.sendBroadcast(intent);
    }
}
