/*
 * Base dialog for bottom sheets: it spans the screen width, wraps its content height and sits at
 * the bottom. It ignores both back-press cancel and outside touches, and leaves the content to
 * subclasses, which can use the stored inflater.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.sellalio.app.hzr.R;

public class BaseActionSheet extends Dialog {

	public Context mContext;
	public LayoutInflater inflater;

	public BaseActionSheet(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}
