/*
 * Shows each Language item's value field in a platform spinner dropdown row and reuses recycled
 * rows. Positions map directly to list indexes.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.hzr.m.bean.Language;

import java.util.ArrayList;

/**
 * 语言下拉列表
 */
public class LanguageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Language> data;

	public LanguageAdapter(Context context, ArrayList<Language> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The platform row layout's root is a TextView, and the cast that sets the text relies on
		// that.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
		}
		((TextView) convertView).setText(data.get(position).value);
		return convertView;
	}
}
