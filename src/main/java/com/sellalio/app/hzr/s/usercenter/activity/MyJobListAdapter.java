/*
 * List adapter that shows CompanyOrderResult job rows in s_view_mypublic_item views. It keeps each
 * row's child views in a ViewHolder so recycled views skip lookups. Rows come from jobList, which
 * is created on first call to getJobList. getView fills the text fields and turns the numeric
 * check state into a label through getState.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderResult;

import java.util.ArrayList;
import java.util.List;

public class MyJobListAdapter extends BaseAdapter {

	private List<CompanyOrderResult> jobList;
	private LayoutInflater layoutInflater;

	public MyJobListAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * @return the jobList
	 */
	public List<CompanyOrderResult> getJobList() {
		// Created on demand so callers always get a non-null list to fill; until then getCount
		// reports 0.
		if (jobList == null) {
			jobList = new ArrayList<CompanyOrderResult>();
		}
		return jobList;
	}

	@Override
	public int getCount() {

		return jobList == null ? 0 : jobList.size();
	}

	@Override
	public CompanyOrderResult getItem(int position) {

		// Assumes jobList exists, which holds for any position below getCount.
		return jobList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New row views are inflated and their children looked up once; recycled ones get the
		// holder back from their tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.s_view_mypublic_item,
					parent, false);
			holder = new ViewHolder();
			holder.tvPosition = (TextView) convertView.findViewById(R.id.cb_pubitem);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_pubitem1);
			holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_pubitem2);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_pubitem3);
			holder.tvState = (TextView) convertView.findViewById(R.id.tv_pubitem4);
			holder.tvArea = (TextView) convertView
					.findViewById(R.id.tv_pubitem_location);
			holder.tvSaraly = (TextView) convertView.findViewById(R.id.tv_saraly);

			holder.btn = (Button) convertView.findViewById(R.id.btn_pubitem0);
			holder.btn1 = (Button) convertView.findViewById(R.id.btn_legalRights);
			holder.btn2 = (Button) convertView.findViewById(R.id.btn_checkSalary);
			holder.btn3 = (Button) convertView.findViewById(R.id.btn_appraise);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CompanyOrderResult job = getItem(position);
		holder.tvPosition.setText(job.getJobPosition());
		holder.tvTitle.setText(job.getJobTitle());
		// Example: check state 4 shows "已录取"; a state outside 1..7 shows an empty label.
		holder.tvState.setText(getState(job.getCheckState()));
		holder.tvState.setVisibility(View.VISIBLE);
		holder.tvDate.setText(job.getJobTime());
		holder.tvCompany.setText(job.getCompanyName());
		holder.tvArea.setText(job.getJobAddr());
		holder.tvSaraly.setTextColor(Color.BLACK);
		// Salary is shown as the raw value followed by the per-day unit "元/天".
		holder.tvSaraly.setText(job.getJobSalary()+"元/天");
		return convertView;
	}

	static class ViewHolder {
		TextView tvPosition;
		TextView tvTitle;
		TextView tvCompany;
		TextView tvDate;
		TextView tvState;
		TextView tvArea;
		TextView tvSaraly;
		Button btn;
		Button btn1;
		Button btn2;
		Button btn3;
	}

	/**
	 * Maps check states 1..7 to display labels; any other value falls through the switch and
	 * returns "".
	 */
	private static String getState(int state1) {
		String st1 = "";
		switch (state1) {
		case 1:
			st1 = "等待审核";
			break;
		case 2:
			st1 = "用户取消";
			break;
		case 3:
			st1 = "未通过";
			break;
		case 4:
			st1 = "已录取";
			break;
		case 5:
			st1 = "待评价";
			break;
		case 6:
			st1 = "已评价";
			break;
		case 7:
			st1 = "7已评价";
			break;
		}
		return st1;

	}
}
