package com.sellalio.app.hzr.s.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

/**
 * 选择身高(type 1, cm)或体重(type 2, kg)的底部滚轮, 返回不带单位的数字
 */
public class PopUserInfoActionSheet {

    public interface OnPopSelected {
        void onItemSelected(String selectedStr);
    }

    public static Dialog showSheet(Context context, final OnPopSelected selectedListener,
                                   DialogInterface.OnCancelListener cancelListener, int type) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumWidth(10000);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setText(type == 1 ? "请选择身高(cm)" : "请选择体重(kg)");
        layout.addView(title);
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(type == 1 ? 140 : 30);
        picker.setMaxValue(type == 1 ? 200 : 100);
        picker.setValue(type == 1 ? 165 : 50);
        picker.setWrapSelectorWheel(false);
        layout.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onItemSelected(String.valueOf(picker.getValue()));
                }
                dlg.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, lp);
        buttons.addView(ok, lp);
        layout.addView(buttons);
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }
        dlg.setContentView(layout);
        Window w = dlg.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        dlg.show();
        return dlg;
    }
}
