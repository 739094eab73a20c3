/*
 * Wraps an AlertDialog that shows itself as soon as it is constructed and lets the user pick a
 * date on a calendar. It also offers a start time and, optionally, an end time through 24-hour
 * time pickers, whose results are written into text views. getSelectValues gathers the date and
 * both times as strings. Callers attach their own OK handler through setOkBtnClickListener and
 * close the dialog with dismiss, which is all the close button does.
 */
package com.sellalio.app.hzr.m.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sellalio.app.hzr.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarPopupWindow {
	CalendarView mCalendarView;
	TextView mStartTimeTv, mEndTimeTv,mStartTimeLabel,mTitle;	//开始时间，结束时间
	/**
	 * Both pickers write here, so these hold whichever time was picked last; nothing in this class
	 * reads them.
	 */
	int hour, minute;	//时间选择器一些变量
	Button mStartBtn,mEndBtn, mOkBtn,mCloseBtn;
	Context context;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	LinearLayout buttonLayout,endTimeLayout;
	boolean showEndTime = true;
	android.app.AlertDialog ad;

	public CalendarPopupWindow(Context context){
		this(context,true);
	}

	public CalendarPopupWindow(Context context,boolean showEndTime) {
		this.context = context;
		this.showEndTime = showEndTime;
		ad = new android.app.AlertDialog.Builder(context).create();
		ad.setCancelable(false);
		// The dialog is shown before its window content is replaced, because an AlertDialog builds
		// its own layout when first shown and would otherwise override the custom content.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.calendar_popup_window);
		mCalendarView = (CalendarView) window.findViewById(R.id.calendarView);
		mStartTimeTv = (TextView) window.findViewById(R.id.start_time);
		mEndTimeTv = (TextView) window.findViewById(R.id.end_time);
		mStartTimeLabel = (TextView) window.findViewById(R.id.start_time_label);
		mTitle = (TextView) window.findViewById(R.id.title);

		mTitle.setText(sdf.format(new Date()));

		mStartBtn = (Button) window.findViewById(R.id.select_start_time_btn);
		mStartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePickerDialog(9, 00, mStartTimeTv);
			}
		});

		mEndBtn = (Button) window.findViewById(R.id.select_end_time_btn);
		mEndBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePickerDialog(18, 00, mEndTimeTv);
			}
		});

		mOkBtn = (Button) window.findViewById(R.id.ok_btn);
		mCloseBtn = (Button) window.findViewById(R.id.close_btn);
		buttonLayout = (LinearLayout) window.findViewById(R.id.buttonLayout);
		endTimeLayout = (LinearLayout) window.findViewById(R.id.end_time_layout);
		// In single-time mode the end row is hidden and the start label becomes a plain time
		// label.
		if(!showEndTime){
			endTimeLayout.setVisibility(View.GONE);
			mStartTimeLabel.setText("时间:");
		}
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mCalendarView.setSelectedDateVerticalBar(context.getResources().getDrawable(R.drawable.gd_quick_action_bar_item_selected));
		//日期选择监听事件
		mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			//获取所选定的日期year/month/dayOfMonth
			public void onSelectedDayChange(CalendarView view, int year,int month, int dayOfMonth) {
				// The month is zero-based, so picking month 2, day 7 shows year-3-7. Unlike the
				// yyyy-MM-dd format used elsewhere, the parts are not zero-padded.
				mTitle.setText(year+"-"+(month+1)+"-"+dayOfMonth);	//月份month默认从0开始，所以要显示所选择日期要加一
			}
		});

	}

	private void showTimePickerDialog(int h, int m, final TextView setTv) {
		TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				CalendarPopupWindow.this.hour = hourOfDay;
				CalendarPopupWindow.this.minute = minute;
				// Pads single digits, so 9 hours 5 minutes shows as 09:05.
				setTv.setText((hourOfDay < 10?("0"+hourOfDay):hourOfDay) + ":" + (minute < 10?("0"+minute):minute));
			}
		}, h, m, true);
		mTimePicker.setTitle("选择时间");
		mTimePicker.updateTime(h, m);
		mTimePicker.show();
	}

	/**
	 * 获取所选的日期,初始时间,结束时间
	 */
	public String[] getSelectValues(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(mCalendarView.getDate());
		// The date comes from the calendar view's current date formatted as yyyy-MM-dd, not from
		// the title text. The third slot is an empty string when the end time is hidden, so the
		// array always has three entries.
		return new String[]{sdf.format(calendar.getTime()),mStartTimeTv.getText().toString(),showEndTime ? mEndTimeTv.getText().toString() : ""};
	}

	public void setOkBtnClickListener(View.OnClickListener ok) {
		mOkBtn.setOnClickListener(ok);
	}

	public void dismiss() {
		ad.dismiss();
	}
}
