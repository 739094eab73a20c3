package com.sellalio.app.hzr.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellalio.app.hzr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: returns RESULT_OK with the picked picture's file path as "path".
 */
public class ImageListActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Filled once in onCreate; the adapter and the click handler both index it by grid position,
	 * so it must not change while the grid is shown.
	 */
	private final List<ImageItem> imageList = new ArrayList<ImageItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_list);
		loadImages();
		GridView gridView = (GridView) findViewById(R.id.image_grid);
		gridView.setAdapter(new ImageAdapter());
		gridView.setOnItemClickListener(this);
	}

	private void loadImages() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor leaves the list empty, so the grid shows no cells.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imagePath = cursor.getString(0);
			imageList.add(item);
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("path", imageList.get(position).imagePath);
		setResult(RESULT_OK, data);
		finish();
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(ImageListActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Row height is a third of the grid's current width, e.g. 300 px for a 900 px wide
				// grid.
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
			}
			ImageLoader.getInstance().displayImage("file://" + imageList.get(position).imagePath, imageView);
			return imageView;
		}
	}
}
