/*
 * Popup offering two ways to get an image: taking a photo, which passes photoName to
 * FunctionUtils.takePhoto, or choosing from ImageListActivity. The chosen image comes back to the
 * host activity's onActivityResult under request code PHOTO_FROM_LIB. Both buttons dismiss the
 * popup, and any other clicked view, such as cancel, only dismisses. photoName is read at click
 * time, so setPhotoName must run before the photo button is pressed for the name to apply.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.image.ImageListActivity;
import com.sellalio.app.hzr.s.util.Cache;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.Utility;

public class ImagePopup extends PopupWindow implements
		View.OnClickListener {
	private Activity activity;
	private String photoName;
	private static final int PHOTO_FROM_LIB = 0x0010;
	private TextView popTitle;

	public ImagePopup(Activity activity){
		super(activity);
		this.activity = activity;
		initView();
	}

	public void setPhotoName(String photoName){
		this.photoName = photoName;
	}

	private void initView(){
		View view = LayoutInflater.from(activity).inflate(R.layout.m_image_popup, null);
		view.findViewById(R.id.btn_photo).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		view.findViewById(R.id.btn_select).setOnClickListener(this);
		popTitle = (TextView) view.findViewById(R.id.title);
		setContentView(view);
		setBackgroundDrawable(new ColorDrawable(0xa5cccccc));
		setWidth(Cache.getInstance().getScreenWidth());
		setHeight(Utility.getPX(126));
		// Outside touches dismiss the popup, and being focusable lets it receive the back key.
		setOutsideTouchable(true);
		setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btn_photo:
			FunctionUtils.takePhoto(activity, photoName);
			dismiss();
			break;
		case R.id.btn_select:
			Intent intentSelect = new Intent(activity,
					ImageListActivity.class);
			intentSelect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivityForResult(intentSelect, PHOTO_FROM_LIB);
			dismiss();
			break;
		default:
			dismiss();
			break;
			}
	}

	public void setTitle(String str) {
		popTitle.setText(str);
		popTitle.setVisibility(View.VISIBLE);
	}
}
