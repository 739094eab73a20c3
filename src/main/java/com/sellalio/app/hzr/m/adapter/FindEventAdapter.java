/*
 * Shows FindEvent items as rows that hold only an image, loaded asynchronously by Universal Image
 * Loader. ImageLoader.getInstance() has to be configured with init before any row is displayed.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.FindEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FindEventAdapter extends BaseAdapter {

	List<FindEvent> data;

	private Context context;

	private Map<Integer, View> hashMap;
	/**
	 * android_banner is shown while loading, for an empty URI and on failure. Images are cached in
	 * memory and on disk and rotated according to their EXIF data. RGB_565 uses 2 bytes per pixel
	 * instead of 4, so a 1000 by 500 image takes 1,000,000 bytes rather than 2,000,000.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.android_banner)
			.showImageForEmptyUri(R.drawable.android_banner)
			.showImageOnFail(R.drawable.android_banner).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public FindEventAdapter(List<FindEvent> data, Context context) {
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
		// The row id is simply its position in the list.
		return position;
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
					R.layout.m_find_list_item, null);
			holder.mFindImageView = (ImageView) view
					.findViewById(R.id.find_image_view);
			view.setTag(holder);
		}

		// displayImage returns at once, and the bitmap arrives later in the view held by the row's
		// holder.
		FindEvent findEvent = (FindEvent) getItem(position);
		ImageLoader.getInstance().displayImage(findEvent.getActImage(),
				holder.mFindImageView, options);

		return view;
	}

	static class ViewHolder {
		ImageView mFindImageView;
	}

}
