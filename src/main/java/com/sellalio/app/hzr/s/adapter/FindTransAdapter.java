/*
 * Works like the event image list but for FindTrains beans: each row is an inflated item holding
 * one ImageView, into which Universal Image Loader displays the bean's training image URL. Count
 * and items come straight from the list given to the constructor, and the position itself serves
 * as the item id.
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
import com.sellalio.app.hzr.s.bean.FindTrains;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FindTransAdapter extends BaseAdapter{
	private Context context;
	List<FindTrains> data;
	private Map<Integer, View> hashMap;
	/**
	 * The banner drawable stands in while loading, when the URI is empty and when loading fails.
	 * Images are cached in memory and on disk and decoded as RGB_565, which halves memory per
	 * pixel against ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.android_banner)
			.showImageForEmptyUri(R.drawable.android_banner)
			.showImageOnFail(R.drawable.android_banner).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	public FindTransAdapter(List<FindTrains> data, Context context){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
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

		final FindTrains train = (FindTrains) getItem(position);
		// Display is asynchronous, so the row is returned before the image arrives.
		ImageLoader.getInstance().displayImage(train.getTrainImage(), vh.mFindImageView, options);
		
		return rowView;
	}
	
	static class ViewHolder {
		ImageView mFindImageView;
	}
}
