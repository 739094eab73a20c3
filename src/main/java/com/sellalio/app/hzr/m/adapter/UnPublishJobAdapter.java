/*
 * Feeds a list view with one row per JobInfo, showing its name, head count, number of work-time
 * entries and a salary total. getView reuses or inflates a row through a tagged ViewHolder, then
 * recomputes the total from the item's work times on every call. The list is kept by reference, so
 * count and items follow the caller's list.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.bean.WorkTime;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class UnPublishJobAdapter extends BaseAdapter{

    private Context context;
    private List<JobInfo> data;
    private Map<Integer,View> hashMap;
    public UnPublishJobAdapter(List<JobInfo> data,Context context) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view stored for this position supplies its holder through its tag; otherwise a new row
        // is inflated with a null parent and tagged.
        View view = hashMap.get(position);
        if (view != null){
            holder = (ViewHolder) view.getTag();
        }else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.m_un_publish_job_item, null);
            holder.mJobIntensionName = (TextView) view.findViewById(R.id.jobIntensionName);
            holder.mJobPeople = (TextView) view.findViewById(R.id.job_people_sum);
            holder.mJobDays = (TextView) view.findViewById(R.id.job_days);
            holder.mJobsalary = (TextView) view.findViewById(R.id.job_salary);
            view.setTag(holder);
        }
        holder.mJobIntensionName.setText(data.get(position).getJobIntensionName());
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource ID instead.
        holder.mJobPeople.setText(data.get(position).getJobPeople() + "");
        List<WorkTime> workTimes = data.get(position).getWorkTime();
        // The day count is the size of the work-time list, or 0 when the list is null; three
        // WorkTime entries show "3".
        holder.mJobDays.setText(workTimes!=null?workTimes.size()+"":0+"");
        // Total is the sum over work times of people times salary: 2 people with salaries "100"
        // and "150.5" give 2 × 100 + 2 × 150.5 = 501.0.
        double money = 0 ;
        if (workTimes != null){
            for (int i=0; i<workTimes.size(); i++){
                WorkTime time = workTimes.get(i);
                // Double.valueOf throws NumberFormatException on non-numeric text and
                // NullPointerException on null; such an entry is left out of the total.
                double salary;
                try {
                    salary = Double.valueOf(time.getJobsalary2());
                } catch (NumberFormatException | NullPointerException e) {
                    continue;
                }
                money += data.get(position).getJobPeople() * salary;
            }
        }


        // money is a double, so the text always has a decimal part, such as "501.0", or "0.0" with
        // no usable entries; totals of 10,000,000 or more print in exponent form like "1.0E7".
        holder.mJobsalary.setText(money + "");
        return view;
    }

    /**
     * Holds the four text views of a row so a reused row skips findViewById.
     */
    static class ViewHolder{
        TextView mJobIntensionName;
        TextView mJobPeople;
        TextView mJobDays;
        TextView mJobsalary;
    }
}
