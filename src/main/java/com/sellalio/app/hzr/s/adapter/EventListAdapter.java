/*
 * Supplies rows for a list of Event beans, each showing the event's title, its address in the
 * remark line and its image. getView reads the bean at the position from the list given to the
 * constructor, so that list's size and order decide what the list shows. Images are fetched
 * asynchronously by Universal Image Loader with the shared options.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.Event;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 活动列表适配器
 * 
 */
public class EventListAdapter extends BaseAdapter {
	private List<Event> data;
	private Context context;
	private Map<Integer, View> hashMap;
	
	/**
	 * Shows the same banner drawable while loading, for an empty URI and on failure. Images are
	 * cached in memory and on disk, honour EXIF orientation and decode as RGB_565, which takes two
	 * bytes per pixel against four for ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
									.showImageOnLoading(R.drawable.android_banner)
									.showImageForEmptyUri(R.drawable.android_banner)
									.showImageOnFail(R.drawable.android_banner).cacheInMemory(true)
									.cacheOnDisk(true).considerExifParams(true)
									.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	public EventListAdapter(List<Event> data, Context context){
		this.data = data;
		this.context = context;
		hashMap = new WeakHashMap<Integer, View>();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		View rowView = hashMap.get(position);
		if (rowView != null) {
			vh = (ViewHolder) rowView.getTag();
		} else {
			vh = new ViewHolder();
			// Passing the parent with attach set to false resolves the item root's layout
			// parameters against the list without adding the row; the list adds the returned row
			// itself.
			rowView = LayoutInflater.from(context).inflate(R.layout.event_list_item, parent,
					false);
			vh.mTitle = (TextView)rowView.findViewById(R.id.item_event_title);
			vh.mImage = (ImageView)rowView.findViewById(R.id.item_event_image);
			vh.mRemark = (TextView)rowView.findViewById(R.id.item_event_remark);
			rowView.setTag(vh);
		}
		final Event event = (Event)getItem(position);
		vh.mTitle.setText(event.getActTitle());
		vh.mRemark.setText(event.getActAddr());
		ImageLoader.getInstance().displayImage(event.getActImage(), vh.mImage, options);
		return rowView;
	}
	
	static class ViewHolder{
		TextView mTitle;
		ImageView mImage;
		TextView mRemark;
	}
}
