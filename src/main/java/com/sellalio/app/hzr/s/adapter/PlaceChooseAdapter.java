/*
 * List adapter showing each PlaceStructure's name in a one-line text row, reusing recycled rows
 * when the list hands them back.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.hzr.PlaceStructure;

import java.util.ArrayList;

/**
 * 省市区列表
 */
public class PlaceChooseAdapter extends BaseAdapter {
	private ArrayList<PlaceStructure> data;
	private Context context;

	public PlaceChooseAdapter(ArrayList<PlaceStructure> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Unlike MyAdapterLeft, this has no null check, so a null list throws when the view asks
		// for the count.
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
		if (convertView == null) {
			// The built-in simple_list_item_1 root is a TextView, so the cast below holds.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(data.get(position).name);
		return convertView;
	}
}
