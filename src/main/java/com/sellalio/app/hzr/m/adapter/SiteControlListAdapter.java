/*
 * Feeds a list view with one row per SiteControl item, each row showing an image, a title, a
 * two-part position text and three buttons. getView builds or reuses a row and fills it from the
 * item at that position. It wires each button to a method on the SiteControlActivity passed to the
 * constructor, handing it the item's jobs ID. The list is kept by reference, so getCount and
 * getItem read whatever the caller's list holds at the moment the view asks.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.SiteControlActivity;
import com.sellalio.app.hzr.m.bean.SiteControl;
import com.sellalio.app.hzr.m.widget.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SiteControlListAdapter extends BaseAdapter{

    private Context context;
    private List<SiteControl> data;

    /**
     * Row views keyed by list position; being a WeakHashMap, an entry can be dropped by the
     * garbage collector once its key is no longer strongly reachable.
     */
    private Map<Integer,View> hashMap;

    /**
     * Receives every button click from the rows; each handler calls back into it with that row's
     * jobs ID.
     */
    private SiteControlActivity siteControlActivity;

    /**
     * The context is used only for inflating rows and getting the ImageLoader; all click handling
     * goes to the activity.
     */
    public SiteControlListAdapter(List<SiteControl> data, Context context,SiteControlActivity siteControlActivity) {
        this.data = data;
        this.context = context;
        this.siteControlActivity = siteControlActivity;

        hashMap = new WeakHashMap<Integer, View>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SiteControl getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A view stored for this position already carries its ViewHolder as tag, so the
        // findViewById lookups are skipped; otherwise a new row is inflated and its holder is
        // attached with setTag.
        View view = hashMap.get(position);
        if (view != null){
            holder = (ViewHolder) view.getTag();
        }else {
            holder = new ViewHolder();

            // Inflated with a null parent, so the row is not attached here and layout params on
            // the root of the item layout are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.m_site_control_list_item, null);
            holder.mJobIV = (ImageView) view.findViewById(R.id.iv_site_control);
            holder.mTitle = (TextView) view.findViewById(R.id.site_control_list_title);
            holder.mPosition = (TextView) view.findViewById(R.id.tv_pubitem2);
            holder.mSignBtn = (Button) view.findViewById(R.id.sign_btn);
            holder.mSendMsgBtn = (Button) view.findViewById(R.id.send_msg_btn);
            holder.mUserLocationBtn = (Button) view.findViewById(R.id.user_location_btn);

            view.setTag(holder);

        }

        // Declared final so the anonymous click listeners below can capture this row's item.
        final SiteControl item = getItem(position);
        ImageLoader.get(context).bind(holder.mJobIV,item.getJobPicUrl(),null, R.drawable.icon_site_control_list);
        holder.mTitle.setText(data.get(position).getJobTitle());
        // The two position parts are joined with a space and parsed as HTML, so tags in them
        // render as formatting; a null part shows as the text "null".
        holder.mPosition.setText(Html.fromHtml(item.getJobPosition() + " " + item.getJobPosition2()));
        // Listeners are set again on every call, replacing any earlier one, so a reused row acts
        // on the item at its current position.
        holder.mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                siteControlActivity.jobSignIn(item.getJobsID());
            }
        });
        holder.mSendMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                siteControlActivity.sendMessage(item.getJobsID());
            }
        });
        holder.mUserLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                siteControlActivity.userLocation(item.getJobsID());
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so a reused row skips findViewById; static, so it holds no
     * reference to the adapter.
     */
    static class ViewHolder{
        ImageView mJobIV;
        TextView mTitle;
        TextView mPosition;
        Button mSignBtn;
        Button mSendMsgBtn;
        Button mUserLocationBtn;
    }
}
