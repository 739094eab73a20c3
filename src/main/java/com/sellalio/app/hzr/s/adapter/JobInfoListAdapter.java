/*
 * Builds job rows from a list of Job beans. getView fills one inflated item with the company logo,
 * title, short job type tag, member level badge, closing date, work area, salary, company name and
 * a row of benefit tags. Two status flags from the bean then override the salary cell, and the
 * order of those two checks decides which label is shown.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.RoundCornerImageView;
import com.sellalio.app.hzr.s.widget.tag.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JobInfoListAdapter extends BaseAdapter implements View.OnClickListener{
	private List<Job> data;
	private Context context;
	private Map<Integer, View> hashMap;
	
	public JobInfoListAdapter(List<Job> data, Context context){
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Reuses a row view stored under this position when one is present, taking its ViewHolder
		// from the tag; otherwise it inflates the item layout and looks up each child once.
		View rowView = hashMap.get(position);
		if (rowView != null) {
			vh = (ViewHolder) rowView.getTag();
		} else {
			vh = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.s_job_info_list_item,
					null);
			vh.mCompanyLogo = (RoundCornerImageView)rowView.findViewById(R.id.item_job_company_logo);
			vh.mJobTitle = (TextView)rowView.findViewById(R.id.item_job_title);
			vh.mJobTypeTag = (TextView)rowView.findViewById(R.id.tag_bg_tv);
			vh.mUserLevel = (ImageView)rowView.findViewById(R.id.user_level);
			vh.mJobDate = (TextView)rowView.findViewById(R.id.item_job_date);
			vh.mJobAddress = (TextView)rowView.findViewById(R.id.item_job_address);
			vh.mJobPrice = (TextView)rowView.findViewById(R.id.item_job_price);
			vh.mJobUnit  =  (TextView)rowView.findViewById(R.id.job_unit);
			vh.mJobOtherWeal= (TagListView)rowView.findViewById(R.id.job_other_weal_layout);
			vh.mCompanyName  =  (TextView)rowView.findViewById(R.id.item_job_company);
			vh.mFullIcon  =  (ImageView)rowView.findViewById(R.id.full_icon);
			
			rowView.setTag(vh);
		}
		
		String type = data.get(position).getJobTypeName();
		type = StringUtils.getJobType(type);
		
		// Member level picks the badge background. Each of "1", "2", "3" and "4" maps to its own
		// drawable, and level "3" also hides the badge. Any other value leaves the badge as it
		// was.
		if ("4".equals(data.get(position).getMemberLevel())) {
			vh.mUserLevel
					.setBackgroundResource(R.drawable.icon_hjl);
		} 
		if ("1".equals(data.get(position).getMemberLevel())) {
			vh.mUserLevel
					.setBackgroundResource(R.drawable.icon_hxb);
		} 
		if ("2".equals(data.get(position).getMemberLevel())) {
			vh.mUserLevel
					.setBackgroundResource(R.drawable.icon_hxg);
		} 
		if ("3".equals(data.get(position).getMemberLevel())) {
			vh.mUserLevel
					.setBackgroundResource(R.drawable.icon_hzy);
			vh.mUserLevel.setVisibility(View.GONE);
		}
		// A logo URL that is neither null nor empty is loaded as given; otherwise a fixed drawable
		// URI is passed to the image loader, so the logo view still gets an image.
		if(data.get(position).getCompanyLogo()!=null&&!data.get(position).getCompanyLogo().equals("")){
			ImageLoader.getInstance().displayImage(data.get(position).getCompanyLogo(), vh.mCompanyLogo);
		}else {
			ImageLoader.getInstance().displayImage("drawable://2130837762", vh.mCompanyLogo);
		}
		vh.mJobTitle.setText(data.get(position).getJobTitle());
		vh.mJobTypeTag.setText(StringUtils.getJobShortName(data.get(position).getJobTypeName()));
		// Keeps only the text before the first space of the end time, so a value holding a date
		// and a time shows just the date. A value with no space is shown whole.
		vh.mJobDate.setText(data.get(position).getEndTime().split(" ")[0]);
		vh.mJobAddress.setText(data.get(position).getWorkArea());
		vh.mJobPrice.setText(data.get(position).getJobSalary());
		
		// The utility lays the benefit names and their colours into the tag view, using the two
		// numeric limits passed here.
		UIUtils.addJobOtherWealToListItemLimits(data.get(position).getJobOtherWeal(), data.get(position).getJobOtherWealColor(), vh.mJobOtherWeal,context,10,4);
		vh.mCompanyName.setText(data.get(position).getCompanyName());
		
		// A filled job replaces the salary with a fixed label at text size 16 sp. The label gets
		// wrap-content parameters with a 10 pixel top margin, and the unit text is hidden.
		if("1".equals(data.get(position).getIsFilled())){
			vh.mJobPrice.setText("已招满");
			vh.mJobPrice.setTextSize(16);
			
			LinearLayout.LayoutParams rl1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rl1.setMargins(0, 10, 0, 0);
			vh.mJobPrice.setLayoutParams(rl1);
			vh.mJobUnit.setVisibility(View.GONE);
		}
		// This check runs after the filled check, so when both flags are "1" this label is the one
		// left on screen.
		if("1".equals(data.get(position).getIsEnd())){
			vh.mJobPrice.setText("已截止");
			vh.mJobPrice.setTextSize(16);
			
			LinearLayout.LayoutParams rl1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rl1.setMargins(0, 10, 0, 0);
			vh.mJobPrice.setLayoutParams(rl1);
			vh.mJobUnit.setVisibility(View.GONE);
		}
		
		return rowView;
	}

	static class ViewHolder {
		RoundCornerImageView mCompanyLogo;
		TextView mJobTitle;
		ImageView mUserLevel;
		TextView mCompanyName;
		TextView mJobTypeTag;
		TextView mJobDate;
		TextView mJobAddress; 
		TextView mJobPrice;
		TextView mJobUnit;
		TagListView mJobOtherWeal;
		ImageView mFullIcon;
	}

	@Override
	public void onClick(View v) {
		
	}
}
