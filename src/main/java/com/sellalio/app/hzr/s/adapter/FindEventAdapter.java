/*
 * Supplies image-only rows for a list of FindEvent beans. getView inflates an item holding one
 * ImageView and hands the bean's activity image URL to Universal Image Loader, which loads it
 * asynchronously into the row. The options field gives a banner placeholder while loading, for an
 * empty URI and on failure, with memory and disk caching and RGB_565 decoding.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.FindEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FindEventAdapter extends BaseAdapter{
	private Context context;
	List<FindEvent> data;
	private Map<Integer, View> hashMap;
	
	public FindEventAdapter(List<FindEvent> data, Context context){
		this.data = data;
		this.context = context;
		hashMap = new WeakHashMap<Integer, View>();
	}
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.android_banner)
			.showImageForEmptyUri(R.drawable.android_banner)
			.showImageOnFail(R.drawable.android_banner).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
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
		ViewHolder vh;
		// A row view stored under this position is reused, with its ViewHolder taken from the tag;
		// otherwise the item layout is inflated against the parent without attaching it.
		View rowView = hashMap.get(position);
		if (rowView != null) {
			vh = (ViewHolder) rowView.getTag();
		} else {
			vh = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.s_find_list_item,
					parent, false);
			vh.mFindImageView = (ImageView) rowView.findViewById(R.id.find_image_view);
			rowView.setTag(vh);
		}

		final FindEvent event = (FindEvent) getItem(position);
		// Every row uses the same options object, so all images share one placeholder and one
		// cache policy.
		ImageLoader.getInstance().displayImage(event.getActImage(), vh.mFindImageView, options);
		
		return rowView;
	}
	static class ViewHolder {
		ImageView mFindImageView;
	}
}
