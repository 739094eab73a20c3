/*
 * Plain holder for the views of a standard header: container, left back area with icon and text,
 * centre title, and right-hand text areas.
 */
package com.sellalio.app.hzr.m.modal;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 描述: 标准头部布局
 */
public class HolderHeader {
    public RelativeLayout hContainer;
    
    //后退的布局
    public TextView lineLeft;
    
    public ImageView headLeftIcon;
    
    public TextView headLeftTv;
    
    //中间布局
    public TextView headTitleTv;
    
    //右边布局
    public TextView lineRight;
    
    public TextView headRightTv;
}
