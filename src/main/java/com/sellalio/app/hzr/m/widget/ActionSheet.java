/*
 * Builds and shows a bottom-anchored dialog in code: a grey title row, one row per ITEMS entry and
 * a cancel row, each a full-width text row made by item(). Tapping an entry passes its ITEMS index
 * to the callback and dismisses the dialog; the cancel row and touches outside cancel it, which
 * reaches cancelListener, not the selection callback. The dialog is returned so callers can close
 * it themselves.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

/**
 * 底部选择框: 0 拍照, 1 从相册选择
 */
public class ActionSheet {

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    /**
     * The index into this array is the value handed to onClick, so reordering entries changes what
     * callers receive.
     */
    private static final String[] ITEMS = {"拍照", "从相册选择"};

    private ActionSheet() {
    }

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener, String title) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumWidth(10000);
        TextView titleTv = item(context, layout, title);
        titleTv.setTextColor(Color.GRAY);
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied into a final local so each listener keeps its own index, as the loop variable
            // cannot be captured.
            final int which = i;
            item(context, layout, ITEMS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSheetSelected.onClick(which);
                    dlg.dismiss();
                }
            });
        }
        item(context, layout, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(), unlike dismiss(), triggers the OnCancelListener set just below.
                dlg.cancel();
            }
        });
        dlg.setOnCancelListener(cancelListener);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        Window w = dlg.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        dlg.show();
        return dlg;
    }

    private static TextView item(Context context, LinearLayout layout, String text) {
        TextView tv = new TextView(context);
        // 14 dp converted to pixels and truncated; at density 2.0 that is 28 px on each side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
