/*
 * Square popup for previewing an image: its side equals the screen width, it takes focus, and
 * touches outside close it. The layout is inflated from the activity rather than from the
 * constructor's context.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.util.Cache;

public class ImagePreViewPopupWindow extends PopupWindow implements View.OnClickListener {

	private Activity activity;

	public ImagePreViewPopupWindow(Context context, Activity activity){
		super(context);
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		setContentView(LayoutInflater.from(activity).inflate(R.layout.m_image_preview_popup, null));
		setWidth(Cache.getInstance().getScreenWidth());
		setHeight(Cache.getInstance().getScreenWidth());
		setOutsideTouchable(true);
		setFocusable(true);
	}


	@Override
	public void onClick(View v) {

	}
}
