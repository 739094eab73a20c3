/*
 * Builds in code and at once shows a title-less dialog with a person's name and phone above two
 * equal-width buttons. The buttons have no text or action until setPositiveButton and
 * setNegativeButton are called, which may happen after the dialog is visible. Neither button
 * closes the dialog by itself, so the listeners call dismiss() when done.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.m.bean.MapUser;

/**
 * 地图上点击人员后弹出的信息框(姓名, 电话), 创建即显示
 */
public class UserInfoAlertDialog {

    private final Dialog dialog;
    private final Button positive;
    private final Button negative;

    public UserInfoAlertDialog(Context context, MapUser user, Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView info = new TextView(context);
        info.setTextSize(16);
        info.setText("姓名: " + user.getRealName() + "\n电话: " + user.getPhone());
        layout.addView(info);
        LinearLayout buttons = new LinearLayout(context);
        positive = new Button(context);
        negative = new Button(context);
        // Width 0 with weight 1 on both buttons splits the row in half; both buttons share this
        // one LayoutParams object.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(positive, lp);
        buttons.addView(negative, lp);
        layout.addView(buttons);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
