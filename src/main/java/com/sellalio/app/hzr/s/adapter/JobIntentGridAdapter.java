/*
 * Fills a grid of check boxes from a list of Tag objects, one per cell. Each user toggle is
 * written back into the tag's isChecked field, and the changed tag is then reported through
 * OnItemCheckedChangeListener. The isFromUser flag tells check changes made while binding a cell
 * apart from taps by the user.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.JobIntentionGroup;
import com.sellalio.app.hzr.s.widget.tag.Tag;

import java.util.List;

/**
 * 
 * 功能：职位分类填充适配器
 */
public class JobIntentGridAdapter extends BaseAdapter {

	private List<Tag> tags;
	private JobIntentionGroup jobKind;
	private Context mContext;

	/**
	 * False only during the setChecked call in getView, so the check listener skips changes caused
	 * by binding.
	 */
	private boolean isFromUser = false;// 用于终止多次调用
	private OnItemCheckedChangeListener changeListener = null;

	public JobIntentGridAdapter(Context context, JobIntentionGroup jobkind,
			List<Tag> tags, OnItemCheckedChangeListener changeListener) {
		this.jobKind = jobkind;
		this.tags = tags;
		this.mContext = context;
		this.changeListener = changeListener;
	}

	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewholder jobItemVeiwholder;
		if (convertView == null) {
			jobItemVeiwholder = new Viewholder();
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.adapter_jobintent_item,
					null);
			jobItemVeiwholder.jobName = (CheckBox) convertView
					.findViewById(R.id.intentName);

			// The listener is attached once per inflated cell and finds its current item through
			// the position stored in the box's tag. A recycled cell later bound to position 7
			// therefore updates tags.get(7), not the item it first showed.
			jobItemVeiwholder.jobName
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isFromUser) {
								Tag jobKind = tags.get((Integer) buttonView.getTag(R.id.intentName));
								jobKind.isChecked = isChecked;
								if (changeListener != null)
									changeListener.ItemChangeed(jobKind);
							}
						}
					});
			convertView.setTag(jobItemVeiwholder);
		}

		jobItemVeiwholder = (Viewholder) convertView.getTag();

		Tag JobKind = tags.get(position);

		jobItemVeiwholder.jobName.setText(JobKind.title);
		jobItemVeiwholder.jobName.setTag(R.id.intentName, position);
		// Without clearing the flag here, restoring the saved state on a recycled cell would reach
		// the change listener as if the user had tapped it.
		isFromUser = false;
		jobItemVeiwholder.jobName.setChecked(JobKind.isChecked);
		isFromUser = true;

		return convertView;
	}

	class Viewholder {
		CheckBox jobName;
	}

	public interface OnItemCheckedChangeListener {
		public void ItemChangeed(Tag jobKind);
	}

}
