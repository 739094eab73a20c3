/*
 * Holds references to a header's container, left icon, text views and two line views, with no
 * behavior.
 */
package com.sellalio.app.hzr.s.modal;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HolderHeader {

	public RelativeLayout hContainer;
	public ImageView headLeftIcon;
	public TextView headLeftTv;
	public TextView headTitleTv;
	public TextView headRightTv;
	public TextView lineLeft;
	public TextView lineRight;

}
