/*
 * Shows training sessions from a list of TrainInfo beans, filling each row with the title, time,
 * address and fee. Clicking either the row or its join button opens TrainInfoActivity for that
 * row's training. Both click handlers build the same intent, pass the training id as a string
 * extra named trainId and log that id.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.activity.TrainInfoActivity;
import com.sellalio.app.hzr.s.bean.TrainInfo;
import com.sellalio.app.hzr.s.util.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TrainListAdapter extends BaseAdapter{
	private List<TrainInfo> data;
	private Context context;
	private Map<Integer, View> hashMap;
	
	public TrainListAdapter(List<TrainInfo> data, Context context){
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
		// Takes the row view stored under this position, with its ViewHolder tag, if there is one;
		// otherwise it inflates the item and looks up its views.
		View rowView = hashMap.get(position);
		if (rowView != null) {
			vh = (ViewHolder) rowView.getTag();
		} else {
			vh = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.s_train_info_list_item,
					null);
			vh.mJobTypeImage = (ImageView)rowView.findViewById(R.id.item_train_type_image);
			vh.mTrainSubject = (TextView)rowView.findViewById(R.id.item_train_subject);  
			vh.mTrainDate = (TextView)rowView.findViewById(R.id.item_train_date);
			vh.mTrainAddress = (TextView)rowView.findViewById(R.id.item_train_address);
			vh.mTrainFee = (TextView)rowView.findViewById(R.id.item_train_fee);
			vh.mJoinBtn = (Button)rowView.findViewById(R.id.train_join_btn);
			rowView.setTag(vh);
		}
		vh.mTrainSubject.setText(data.get(position).getTrainTitle());
		vh.mTrainDate.setText(data.get(position).getTrainTime());
		vh.mTrainAddress.setText(data.get(position).getTrainAddr());
		// A cost of exactly "0" shows a fixed free label; any other value, including an empty one,
		// is shown as given.
		if("0".equals(data.get(position).getTrainCost())){
			vh.mTrainFee.setText("免费");
		}else {
			vh.mTrainFee.setText(data.get(position).getTrainCost());
		}
		
		// Listeners are set again on every bind, each capturing this call's final position, so a
		// click opens the training the row was last bound to.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TrainInfoActivity.class);
				// Appending an empty string turns the id into text whatever its type, so a null id
				// becomes the text null.
				intent.putExtra("trainId", data.get(position).getTrainId()+"");
				context.startActivity(intent); 
				LogUtils.debug(data.get(position).getTrainId()+"");
			}
		});
		
		vh.mJoinBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TrainInfoActivity.class);
				intent.putExtra("trainId", data.get(position).getTrainId()+"");
				context.startActivity(intent); 
				LogUtils.debug(data.get(position).getTrainId()+"");
			}
		});
		return rowView;
	}
	
	static class ViewHolder {
		ImageView mJobTypeImage;
		TextView mTrainSubject;
		TextView mTrainDate;
		TextView mTrainAddress;
		TextView mTrainFee;
		Button mJoinBtn;
	}
}
