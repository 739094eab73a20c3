/*
 * Bottom sheet with two hour-minute wheels for a start and end time, defaulting to 09:00 and
 * 18:00. Confirm packs both wheels' values into a Time and passes it to the complete listener,
 * while cancel calls the cancel listener. Both buttons then dismiss the sheet, and both listeners
 * are optional.
 */
package com.sellalio.app.hzr.m.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

public class TimeActionSheet extends BaseActionSheet implements View.OnClickListener{

	private TimeWheelView	startTime,endTime;
	private OnCompleteListener	onCompleteListener;
	private OnCancalListener	onCancalListener;
	private TextView			cancal,commit;
	
	public TimeActionSheet(Context context) {
		super(context);
		inintView();
	}
	
	private void inintView(){
		setContentView(R.layout.m_layout_timesheet);
		cancal = (TextView) findViewById(R.id.cancal);
		commit = (TextView) findViewById(R.id.commit);	
		cancal.setOnClickListener(this);;
		commit.setOnClickListener(this);;			
		startTime = (TimeWheelView) findViewById(R.id.startTime);
		startTime.setTitle("开始时间");
		endTime = (TimeWheelView) findViewById(R.id.endTime);
		endTime.setTitle("结束时间");		
		startTime.setDefaultTime(9, 00);
		endTime.setDefaultTime(18, 00);
	}
	
	/**
	 * true hides the start-time wheel and false shows it; setStartTimeVisable does the same for
	 * the end-time wheel.
	 */
	public void setEndTimeVisable(boolean isSingle){
		startTime.setVisibility(isSingle?View.GONE:View.VISIBLE);;
	}
	
	public void setStartTimeVisable(boolean isSingle){
		endTime.setVisibility(isSingle?View.GONE:View.VISIBLE);;
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			if(onCompleteListener!=null){
				// Each array is {hour, minute}. Both wheels are read even when one is hidden, so a
				// hidden wheel still reports its default.
				Time time = new Time();
				time.startTime = startTime.getTime();		
				time.endTime = endTime.getTime();
				onCompleteListener.complete(time);
			}
			this.dismiss();
			break;
		case R.id.cancal:
			if(onCancalListener!=null){
				onCancalListener.cancal();
			}
			this.dismiss();
			break;		
		}
	}
	
	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}
	
	public void setOnCancalListener(OnCancalListener onCancalListener) {
		this.onCancalListener = onCancalListener;
	}

	public interface OnCancalListener{
		public abstract void cancal();
	}

	public interface OnCompleteListener{
		public abstract void complete(Time time);
	}
	
	public class Time{
		public int[] startTime;
		public int[] endTime;
	}

}
