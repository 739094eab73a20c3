/*
 * CircleImageView subclass adding only the constructor that layout inflation calls, so all drawing
 * comes from CircleImageView.
 */
package com.sellalio.app.hzr.s.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalio.app.hzr.m.widget.CircleImageView;

/**
 * 圆形遮罩头像
 */
public class CustomShapeImageView extends CircleImageView {

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
