/*
 * Shows a list of Event items in rows built from event_list_item, each with a title, an address
 * line and an image. getView fills the text and image on every call, so the row it returns always
 * shows the data for that position.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Event;
import com.sellalio.app.hzr.m.widget.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventListAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, so the count and the rows follow that list's current
	 * contents.
	 */
	private List<Event> data;

	private Context context;

	private Map<Integer, View> hashMap;

	public EventListAdapter(List<Event> data, Context context) {
		this.data = data;
		this.context = context;
		hashMap = new WeakHashMap<Integer, android.view.View>();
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = hashMap.get(position);
		ViewHolder holder = null;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.event_list_item, null);
			holder.mTitle = (TextView) view
					.findViewById(R.id.item_event_title);
			holder.mImage = (ImageView) view
					.findViewById(R.id.item_event_image);
			holder.mRemark = (TextView) view
					.findViewById(R.id.item_event_remark);

			view.setTag(holder);
		}

		// The event image is bound through the app's ImageLoader, with android_banner passed as
		// the last argument.
		ImageLoader.get(context).bind(holder.mImage,
				data.get(position).getActImage(), null,
				R.drawable.android_banner);
		holder.mTitle.setText(data.get(position).getActTitle());
		holder.mRemark.setText(data.get(position).getActAddr());
		return view;
	}

	static class ViewHolder {
		TextView mTitle;
		TextView mRemark;
		ImageView mImage;
	}
}
