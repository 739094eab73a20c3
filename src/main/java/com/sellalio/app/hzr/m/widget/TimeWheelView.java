/*
 * Compound view pairing an hour wheel (0 to 23) with a minute wheel (0 to 59) under an optional
 * title. Both wheels are cyclic, so scrolling past the end wraps around. setDefaultTime positions
 * the wheels and getTime reads them back as an {hour, minute} array.
 */
package com.sellalio.app.hzr.m.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.widget.wheel.WheelView;
import com.sellalio.app.hzr.m.widget.wheel.adapters.NumericWheelAdapter;

public class TimeWheelView extends RelativeLayout {

	private TextView title;
	private WheelView hourWheel,minuteWheel;
	private NumericWheelAdapter hourAdapter,minuteAdapter;
	
	public TimeWheelView(Context context) {
		super(context);
		inintView(context);
	}
	
	public TimeWheelView(Context context,AttributeSet attrs) {
		super(context, attrs);
		inintView(context);
	}	
	
	private void inintView(Context context){
		View view = LayoutInflater.from(context)
			.inflate(R.layout.m_layout_timewheel, this);
		title = (TextView) view.findViewById(R.id.title);
		hourWheel = (WheelView) view.findViewById(R.id.hour);
		// Three white shades, from fully opaque to fully transparent, are passed as the wheel's
		// shadow colors.
		hourWheel.setShadowColor(Color.parseColor("#FFFFFFFF"), Color.parseColor("#88FFFFFF"), Color.parseColor("#00FFFFFF"));
		minuteWheel = (WheelView) view.findViewById(R.id.minute);
		minuteWheel.setShadowColor(Color.parseColor("#FFFFFFFF"), Color.parseColor("#88FFFFFF"), Color.parseColor("#00FFFFFF"));
		hourAdapter = new NumericWheelAdapter(context, 0, 23);
		minuteAdapter = new NumericWheelAdapter(context, 0, 59);
		hourWheel.setViewAdapter(hourAdapter);
		minuteWheel.setViewAdapter(minuteAdapter);
		hourWheel.setCyclic(true);
		minuteWheel.setCyclic(true);
	}
	
	public void setTitle(String title){
		this.title.setVisibility(View.VISIBLE);
		this.title.setText(title);
	}
	
	public int[] getTime(){
		// Each item's text is parsed back to a number. Since both adapters start at 0, position
		// and value match, so hour position 7 gives 7.
		int[] time = {Integer.valueOf(hourAdapter.getItemText(hourWheel.getCurrentItem()).toString()),
				Integer.valueOf(minuteAdapter.getItemText(minuteWheel.getCurrentItem()).toString())};
		return time;
	}
	
	public void setDefaultTime(int hour,int minutes){
		// Out-of-range input falls back to 0, so setDefaultTime(25, 30) yields 00:30. Values can
		// serve as positions because the adapters start at 0.
		int h = (hour>=0&&hour<=23)?hour:0;
		int m = (minutes>=0&&minutes<=59)?minutes:0;
		hourWheel.setCurrentItem(h);
		minuteWheel.setCurrentItem(m);
	}
	
	
}
