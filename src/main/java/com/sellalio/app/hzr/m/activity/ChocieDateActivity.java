/*
 * Lets the user pick one or more calendar dates, attaches a time range or a single time to each,
 * and sends the resulting WorkTime list back to the caller. The "flag" extra sets the mode: with
 * 0, several dates can be selected and each gets a start~end range; with 1 or 2, only one date can
 * be selected and it gets just the end time or just the start time. Selecting a date opens a
 * TimeActionSheet, which either completes and adds a WorkTime or cancels and deselects the date.
 * The submit button returns the list under "timeDate".
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.m.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.s.util.DateUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.TimeActionSheet;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 选择日期
 * */
public class ChocieDateActivity extends MBaseActivity implements OnDateSelectedListener, TimeActionSheet.OnCompleteListener, TimeActionSheet.OnCancalListener {

	/**提交**/
	@ViewInject(id = R.id.iv_submit, click = "onClick")
	ImageView submit;

	/** 日历控件 **/
	@ViewInject(id = R.id.calendarView)
	MaterialCalendarView calendarView;

	/**
	 * Created once and reused for every selected date.
	 */
	private TimeActionSheet timeAction;
	/**
	 * Remembers the date that opened the time sheet, so that complete or cancal can act on it.
	 */
	private CalendarDay curDate;

	private ArrayList<WorkTime> workTimes = new ArrayList<WorkTime>();
	/**
	 * Set only while cancal deselects a date, so that onDateSelected does not treat that
	 * deselection as the user removing an entry.
	 */
	private boolean isCancal = false;
	// 当前为开始时间还是结束时间标识 0:开始、结束时间 1:结束时间 2:开始日期
	private int isEndFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_chociedate);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("flag")) {
			isEndFlag = bundle.getInt("flag");
		}

		/** 初始化 **/
		inintActivity();
	}

	//日期选择
	private void inintActivity() {
		// 显示所有日期（其他月份、范围外、禁用）
		calendarView.setShowOtherDates(7);
		// Flag 0 allows many dates; flags 1 and 2 allow one.
		calendarView.setSelectionMode(isEndFlag != 0 ? MaterialCalendarView.SELECTION_MODE_SINGLE : MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        calendarView.setArrowColor(this.getResources().getColor(R.color.gray_common));
        calendarView.setSelectionColor(this.getResources().getColor(R.color.dodger_blue));
		// Dates before today cannot be chosen.
		calendarView.setMinimumDate(CalendarDay.today().getDate());
		calendarView.setOnDateChangedListener(this);
		timeAction = new TimeActionSheet(this);
		timeAction.setOnCompleteListener(this);
		timeAction.setOnCancalListener(this);
		// Flag 0 changes nothing in the sheet; flag 1 calls setEndTimeVisable and flag 2 calls
		// setStartTimeVisable.
		switch (isEndFlag) {
		case 0:
			break;
		case 1:
			timeAction.setEndTimeVisable(true);
			break;
		case 2:
			timeAction.setStartTimeVisable(true);
			break;
		}
	}

	@Override
	public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

		// A selected date shows the time sheet, and nothing is added until the sheet completes.
		if (selected) {
			curDate = date;
			if (timeAction != null) timeAction.show();
		} else if (!isCancal) {
			// For a deselected date, the entry whose formatted date matches is removed; the break
			// right after the removal stops the for-each before it would go on over the changed
			// list.
			for (WorkTime workDate : workTimes) {
				if (workDate.getWorkDate().equals(DateUtils.formatDate(date.getDate()))) {
					workTimes.remove(workDate);
					ToastUtils.showMessage(this, workTimes.size()+"");
					break;
				}
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_submit:
			Intent resultIntent = new Intent();
			resultIntent.putExtra("timeDate", workTimes);
			setResult(RESULT_OK, resultIntent);
			finish();
			break;
		}

	}

	@Override
	public void cancal() {
		// The flag is set around the call so the deselect callback skips its removal loop, since
		// no WorkTime was added for this date.
		isCancal = true;
		calendarView.setDateSelected(curDate, false);
		isCancal = false;
	}

	@Override
	public void complete(TimeActionSheet.Time time) {

		WorkTime newTime = new WorkTime();
		newTime.setWorkDate(DateUtils.formatDate(curDate.getDate()));
		// Example with flag 0, start 9:5 and end 18:0: the text becomes "09:05~18:00". With flag 1
		// and end 18:30 it becomes "18:30:00".
		switch (isEndFlag) {
		case 0:
			newTime.setWorkTime(
				new StringBuilder( toDoubleStr(time.startTime[0]) )
				.append(":")
				.append( toDoubleStr(time.startTime[1]) )
				.append("~")
				.append( toDoubleStr(time.endTime[0]) )
				.append(":")
				.append( toDoubleStr(time.endTime[1]))
				.toString());
			break;
		case 1:
			newTime.setWorkTime(
				new StringBuilder( toDoubleStr(time.endTime[0]) )
				.append(":")
				.append( toDoubleStr(time.endTime[1]) )
				.append(":00")
				.toString());
			break;
		case 2:
			newTime.setWorkTime(
				new StringBuilder( toDoubleStr(time.startTime[0]))
				.append(":")
				.append( toDoubleStr(time.startTime[1]))
				.append(":00")
				.toString());
			break;
		}

		// Single-date modes keep only the latest date; the calendar drops the old one silently.
		if (isEndFlag != 0) workTimes.clear();
		workTimes.add(newTime);
	}

	/** 10点以下数字，加0。【1：01】-->【01：01】 **/
	private String toDoubleStr(long num) {

		// Example: 7 gives "07" and 12 gives "12". Only numbers below 10 get the leading zero.
		return ( num < 10 ? "0"+num : num+"");
	}

}
