/*
 * A title-less dialog whose content getSingleDialog builds in code: a message and one OK button.
 * The method returns this dialog for chaining and does not show it itself.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 只有一个确定按钮的提示框
 */
public class SingleDialog extends Dialog {

    public SingleDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before content is set, so it runs here ahead of
        // getSingleDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SingleDialog getSingleDialog(CharSequence text, final View.OnClickListener onOk) {
        Context c = getContext();
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView tv = new TextView(c);
        tv.setTextSize(16);
        tv.setText(text);
        layout.addView(tv);
        Button ok = new Button(c);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onOk runs; a null onOk just closes the dialog.
                dismiss();
                if (onOk != null) {
                    onOk.onClick(v);
                }
            }
        });
        layout.addView(ok);
        setContentView(layout);
        return this;
    }
}
