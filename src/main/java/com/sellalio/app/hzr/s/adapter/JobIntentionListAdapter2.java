/*
 * Lists job intention groups; each row shows the group's type as a title above a ShowAllGridView
 * of its tags. getView builds a new JobIntentGridAdapter for the group on every call and gives it
 * the same change listener passed to this adapter, so check changes in any group reach one
 * listener.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.view.ShowAllGridView;
import com.sellalio.app.hzr.s.bean.JobIntentionGroup;

import java.util.ArrayList;

public class JobIntentionListAdapter2 extends BaseAdapter {

	private ArrayList<JobIntentionGroup> JobIntentionGroups;
	private Context mContext;
	private JobIntentGridAdapter.OnItemCheckedChangeListener changeListener;

	public JobIntentionListAdapter2(Context context,
			ArrayList<JobIntentionGroup> list,
			JobIntentGridAdapter.OnItemCheckedChangeListener changeListener) {
		this.JobIntentionGroups = list;
		this.mContext = context;
		this.changeListener = changeListener;

	}

	public int getCount() {

		// A null group list counts as empty rather than failing.
		return JobIntentionGroups == null ? 0 : JobIntentionGroups.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// The row is inflated and its two views looked up only when the list has no recycled view
		// to offer; a recycled row keeps its ViewHolder in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.s_job_intention_list_item,
					null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.item_job_intention_type);
			viewHolder.jobGroup = (ShowAllGridView) convertView
					.findViewById(R.id.intentGroup);

			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();

		JobIntentionGroup jobKind = JobIntentionGroups.get(position);

		viewHolder.title.setText(jobKind.getType());

		// Replacing the grid's adapter on each bind makes a recycled row show the new group's
		// tags.
		JobIntentGridAdapter adapter = new JobIntentGridAdapter(mContext,
				jobKind, jobKind.getTags(), changeListener);
		viewHolder.jobGroup.setAdapter(adapter);

		return convertView;
	}

	class ViewHolder {
		TextView title;
		ShowAllGridView jobGroup;
	}
}
