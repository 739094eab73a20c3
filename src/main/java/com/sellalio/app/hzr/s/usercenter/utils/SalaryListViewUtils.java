/*
 * Draws salary entries in the shared order-list row: loadAdapter1 installs the layout and a
 * per-row draw callback on the adapter, and that callback hides order-only views, fills title,
 * amount, date, address and a state label, and wires a click that opens MoneyDetailActivity for
 * the salary.
 */
package com.sellalio.app.hzr.s.usercenter.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter.IOnDrawViewEx;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyDetailActivity;
import com.sellalio.app.hzr.s.usercenter.provider.result.Salary;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.util.DateUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

/**
 * 工资列表(沿用订单列表的行布局, 只显示工资相关的内容)
 */
public class SalaryListViewUtils {

    public static void loadAdapter1(int index, PullToRefreshListView listview, TArrayListAdapter<Salary> adapter) {
        adapter.setLayout(R.layout.s_view_mypublic_item);
        listview.setAdapter(adapter);
        adapter.setDrawViewEx(new IOnDrawViewEx<Salary>() {
            @Override
            public void OnDrawViewEx(final Context aContext, final Salary item, ViewGropMap view, int aIndex) {
                // These views belong to the order list; they are hidden on every draw so no
                // order-only content shows in a salary row.
                for (int id : new int[]{R.id.cb_pubitem, R.id.tag_bg_tv, R.id.tv_pubitem2,
                        R.id.job_other_weal_layout, R.id.ll_bottom}) {
                    view.getView(id).setVisibility(View.GONE);
                }
                ((TextView) view.getView(R.id.tv_pubitem1)).setText(item.getJobTitle());
                ((TextView) view.getView(R.id.tv_saraly)).setText(item.getSalaryMoney());
                ((TextView) view.getView(R.id.tv_saraly1)).setText("元");
                ((TextView) view.getView(R.id.tv_pubitem3)).setText(formatTime(item.getSalaryTime()));
                ((TextView) view.getView(R.id.tv_pubitem_location)).setText(item.getJobAddr());
                ((TextView) view.getView(R.id.tv_pubitem4)).setText(getState(item.getSalaryState()));
                // A new listener is bound on each draw, capturing the current item, so a clicked
                // row opens the salary last drawn into it.
                view.getView(R.id.ll_public).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(aContext, MoneyDetailActivity.class);
                        // The detail screen receives the order ID and the same state value used
                        // for the label.
                        intent.putExtra("orderID", item.getOrderID());
                        intent.putExtra("salaryState", item.getSalaryState());
                        aContext.startActivity(intent);
                    }
                });
            }
        });
    }

    /** 20160117 -> 2016-01-17 **/
    private static String formatTime(String time) {
        try {
            return DateUtils.dateFormat.format(DateUtils.yyyyMMdd.parse(time));
        } catch (Exception e) {
            // Any failure, such as text that does not match the pattern, returns the input
            // unchanged, so a value like abc is shown as abc.
            return time;
        }
    }

    private static String getState(int state) {
        // Maps the state to its label: 4 settling, 0 not yet transferred, 1 transferred, 2 receipt
        // confirmed; any other value gives an empty label.
        switch (state) {
        case 4:
            return "结算中";
        case 0:
            return "未转账";
        case 1:
            return "已转账";
        case 2:
            return "收款确认";
        default:
            return "";
        }
    }
}
