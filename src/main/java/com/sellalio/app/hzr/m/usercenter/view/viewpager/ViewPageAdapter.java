/*
 * Pages a ViewPager through a list of ready-built views, adding a position's view when the pager
 * asks and removing it on destroy; the view itself is the page key, hence the identity check in
 * isViewFromObject.
 */
package com.sellalio.app.hzr.m.usercenter.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成View为页面的ViewPager适配器
 */
public class ViewPageAdapter extends PagerAdapter {

    private List<View> listV;

    public ViewPageAdapter(List<View> listV) {
        this.listV = listV;
    }

    public void setListV(List<View> listV) {
        this.listV = listV;
        // Notifying makes the pager read the new count and pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listV.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = listV.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
