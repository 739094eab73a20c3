/*
 * Shows the user's coupons on three swipeable tabs (unused, expired, used) and can return a tapped
 * coupon to the caller. initLayout first builds three empty list pages through loadList, then
 * requests the coupon list. On a "true" state, loadList1 sorts each coupon into a tab by its
 * isUsed code and refreshes the adapters and tab titles. Index i of arr, arrAdapter and the pager
 * pages refers to the same tab, so the three must stay in that order.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CouponListParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.Coupon;
import com.sellalio.app.hzr.m.usercenter.provider.result.CouponListResult;
import com.sellalio.app.hzr.m.usercenter.utils.TransitionDate;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.m.usercenter.view.viewpager.ViewPageAdapter;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户优惠劵页面.
 */
public class CouponListActivity extends MBaseActivity
{
    private ViewPager viewPager;
    /**
     * Tab titles in page order; getPageTitle appends the count, so three unused coupons show the
     * first title followed by (3).
     */
    private String[] titles = { "未使用", "已过期", "已使用" };
    ViewPageAdapter adapterPage;
    /**
     * Holds the coupons of each tab, while arrAdapter holds the matching list adapter; loadList
     * fills both in tab order.
     */
    List<List<Coupon>> arr = new ArrayList<List<Coupon>>();
    List<TArrayListAdapter<Coupon>> arrAdapter = new ArrayList<TArrayListAdapter<Coupon>>();
    TabPageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m_activity_coupon);

        initLayout();
    }

    private void initLayout()
    {
        viewPager = (ViewPager) this.findViewById(R.id.pager);

        findViewById(R.id.excoupon).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent in = new Intent();
                in.setClass(CouponListActivity.this, ExchangeCoupon.class);
                startActivity(in);
            }
        });

        // loadList must run before the request, so that arr and arrAdapter already hold three
        // entries when the response arrives.
        loadList();
        CouponListParams params = new CouponListParams();
        params.setAccountID(getAccountID());
        params.setPassWord(getPassWord());
        MHttpManagerFactory.getMUserManager().getCouponList(this, params, new HttpResponseHandler<CouponListResult>()
        {

            @Override
            public void onSuccess(CouponListResult result)
            {
                // Any other state, and every error, leaves the tabs empty without a message.
                if (result.getState().equals("true"))
                {
                    loadList1(result);
                }
            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onError(String message)
            {

            }
        });

    }

    /**
     * 加载优惠券列表.
     */
    private void loadList()
    {
        List<View> viewList = new ArrayList<View>();
        List<Coupon> list0 = new ArrayList<Coupon>();
        List<Coupon> list1 = new ArrayList<Coupon>();
        List<Coupon> list2 = new ArrayList<Coupon>();

        arr.add(list0);
        arr.add(list1);
        arr.add(list2);

        for (int i = 0; i < 3; i++)
        {
            RelativeLayout layout = new RelativeLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ListView listview = new ListView(this);
            
            layout.addView(listview);
            
            // The ListView is added to the RelativeLayout first, so getParent returns that layout.
            // The empty view is then added beside it, fills the page and shows whenever the
            // adapter has no rows.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
            ((ViewGroup)listview.getParent()).addView(emptyView, params);
            listview.setEmptyView(emptyView);
            
            listview.setDividerHeight(0);
            listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listview.setVerticalScrollBarEnabled(false);
            TArrayListAdapter<Coupon> adapter = new TArrayListAdapter<Coupon>(this);
            adapter.setLayout(R.layout.view_m_coupon_item);
            adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<Coupon>()
            {
                @Override
                public void OnDrawViewEx(Context aContext, final Coupon templateItem, ViewGropMap view, int aIndex)
                {
                    final TextView money = (TextView) view.getView(R.id.money);
                    final TextView title = (TextView) view.getView(R.id.title);
                    final TextView condition = (TextView) view.getView(R.id.condition);
                    final TextView endDate = (TextView) view.getView(R.id.endDate);

                    final ImageView state = (ImageView) view.getView(R.id.state);
                    money.setText(templateItem.getCouponAmount());
                    title.setText(templateItem.getCouponName());
                    condition.setText(String.format(getString(R.string.condition), templateItem.getUsedConditions()));
                    endDate.setText(String.format(getString(R.string.enddate), templateItem.getuEndTime()));
                    Date end = TransitionDate.StrToDate(templateItem.getuEndTime(),
                            "yyyy-MM-dd HH:mm:ss");

                    // 172800000 ms is 2 * 24 * 3600 * 1000, i.e. 48 hours. The state icon shows
                    // only when the coupon ends within 48 hours or has already ended: 47 hours
                    // left shows it, 49 hours hides it.
                    if (end.getTime() - System.currentTimeMillis() > 172800000L)
                    {
                        state.setVisibility(View.GONE);
                    }
                    else
                    {
                        state.setVisibility(View.VISIBLE);
                    }
                    view.getView(R.id.item).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Only a caller that passed flag=true gets a selection. The coupon's
                            // amount and ID go back as strings with result code 104 and the screen
                            // closes; otherwise a tap does nothing.
                            if (getIntent().getBooleanExtra("flag", false))
                            {
                                Intent data = new Intent();
                                data.putExtra("coupon", templateItem.getCouponAmount() + "");
                                data.putExtra("couponID", templateItem.getCouponID() + "");
                                setResult(104, data);
                                finish();
                            }
                        }
                    });
                }
            });
            arrAdapter.add(adapter);
            listview.setAdapter(adapter);
            viewList.add(layout);
        }

        adapterPage = new ViewPageAdapter(viewList)
        {

            @Override
            public CharSequence getPageTitle(int position) {
                // The list size is read on every call, so the indicator's notifyDataSetChanged is
                // what refreshes the counts.
                return titles[position] + "(" + arr.get(position).size() + ")";
            }
        };
        adapterPage.setListV(viewList);
        viewPager.setAdapter(adapterPage);
        // A limit equal to the page count keeps all three pages alive while their data is filled
        // in.
        viewPager.setOffscreenPageLimit(adapterPage.getCount());
        mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

    }

    private void loadList1(CouponListResult result)
    {
        List<Coupon> list = result.getCouponList();
        // An empty or missing list shows a toast, but the adapters and tab titles are still
        // refreshed below.
        if (list == null || list.size() == 0)
        {
            ToastUtils.showMessage(this, "暂无优惠券");
        }
        if (list != null)
        {
            for (Coupon c : list)
            {
                // Code "0" goes to the first tab, "2" to the second and "1" to the third. Any
                // other code is dropped.
                if (c.getIsUsed().equals("0"))
                {
                    arr.get(0).add(c);
                }
                else if (c.getIsUsed().equals("1"))
                {
                    arr.get(2).add(c);
                }
                else if (c.getIsUsed().equals("2"))
                {
                    arr.get(1).add(c);
                }
            }
        }
        // Refreshes all three tabs, including ones that received no coupons.
        for (int i = 0; i < 3; i++)
        {
            arrAdapter.get(i).addListData(arr.get(i));
            arrAdapter.get(i).notifyDataSetChanged();

        }
        // Redraws the tab strip so the counts from getPageTitle match the filled lists.
        mIndicator.notifyDataSetChanged();
    }
}
