/*
 * List adapter that shows each JobIntension's name in a one-line text row, coloured blue at
 * selectItem and black everywhere else. setSelectItem only stores the index. The caller must call
 * notifyDataSetChanged afterwards for the colours to redraw.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.JobIntension;

import java.util.List;

/**
 * 职位分类列表, 选中项高亮
 */
public class MyAdapterLeft extends BaseAdapter {
	private Context context;
	private List<JobIntension> data;
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectItem = -1;

	public MyAdapterLeft(Context context, List<JobIntension> data) {
		this.context = context;
		this.data = data;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public JobIntension getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows use the built-in simple_list_item_1 layout, whose root is a TextView, which is
			// why the cast below holds.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView tv = (TextView) convertView;
		tv.setText(getItem(position).getJobIntensionName());
		tv.setTextColor(context.getResources().getColor(position == selectItem ? R.color.dodgerblue : R.color.black));
		return convertView;
	}
}
