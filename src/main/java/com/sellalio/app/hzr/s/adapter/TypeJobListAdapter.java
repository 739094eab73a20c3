/*
 * Supplies job rows to a list view from a list of JobInfo objects. getCount and getItem read
 * straight from the list passed to the constructor, which is kept by reference. getView either
 * looks up a view already stored under the row's position or inflates a new one, and keeps the
 * row's child widgets in a ViewHolder stored as the view's tag. It then fills the title, date,
 * address and price from the entry at that position, and shows the full icon when the job's status
 * is "full".
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.JobInfo;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TypeJobListAdapter extends BaseAdapter implements View.OnClickListener {

    //data
    private List<JobInfo> data;

    //context
    private Context context;

    //view cache
    private Map<Integer, View> hashMap;

    //ctor
    public TypeJobListAdapter(List<JobInfo> data,Context context) {
        this.data = data;
        this.context = context;
        // The map's keys are the Integer row positions, and a WeakHashMap drops an entry once its
        // key is no longer strongly reachable.
        this.hashMap = new WeakHashMap<Integer, View>();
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
        View view;
        ViewHolder holder;
        // A view found under this position already carries its ViewHolder as its tag, set when it
        // was inflated, so the findViewById lookups are skipped.
        if((view=hashMap.get(position))!=null){
            holder = (ViewHolder)view.getTag();
        }else {
            holder = new ViewHolder();
            // With a null parent, the layout parameters on the layout's root are not applied when
            // inflating.
            view=LayoutInflater.from(context).inflate(R.layout.s_job_info_list_item, null);
            holder.mJobTypeText = (TextView) view.findViewById(R.id.item_job_type_text);
            holder.mJobTitle = (TextView)view.findViewById(R.id.item_job_title);
            holder.mJobDate = (TextView)view.findViewById(R.id.item_job_date);
            holder.mJobAddress=(TextView)view.findViewById(R.id.item_job_address);
            holder.mJobPrice = (TextView) view.findViewById(R.id.item_job_price);
            holder.mFullIcon=(ImageView)view.findViewById(R.id.full_icon);
            view.setTag(holder);
        }
        holder.mJobTitle.setText(data.get(position).getJobTitle());
        holder.mJobDate.setText(data.get(position).getJobDate());
        holder.mJobAddress.setText(data.get(position).getJobAddress());
        holder.mJobPrice.setText(data.get(position).getJobPrice());
        //设置招聘状态为满员
        if("full".equals(data.get(position).getJobStatus())){
            holder.mFullIcon.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    //view hodler
    static class ViewHolder{
        /**
         * Each field refers to one widget from the row layout, found once when the row is
         * inflated.
         */
        TextView mJobTypeText,mJobTitle,mJobDate,mJobAddress,mJobPrice;
        ImageView mFullIcon;
    }
}
