/*
 * Builds and shows an alert whose OK button forwards to the optional callback; the cancel button,
 * when present, only closes it.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 按类型创建对话框: 1 只有确定按钮, 2 确定/取消; 点确定时回调
 */
public class ShowDifferentTypeDialog {

    public interface DialogCallBack {
        /**
         * Receives the which argument of onClick, which is always DialogInterface.BUTTON_POSITIVE
         * because only OK has a listener.
         */
        void dialogToDo(int whichButton);
    }

    public static Dialog createDialogByType(Activity activity, int type, String title, String message,
                                            final DialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.dialogToDo(which);
                        }
                    }
                });
        // Any type other than 2, not only 1, gives the OK-only form.
        if (type == 2) {
            builder.setNegativeButton("取消", null);
        }
        // show() creates and displays the dialog, so the returned dialog is already on screen.
        return builder.show();
    }
}
