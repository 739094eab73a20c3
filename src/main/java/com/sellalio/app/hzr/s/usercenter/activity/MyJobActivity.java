/*
 * Hosts five job-list fragments in a pager, with five tab text views kept highlighted to match the
 * visible page. onCreate reads the "index" extra into currentPageIndex before initView wires the
 * tabs, adapter, starting page and page listener. A tab click only moves the pager, using the
 * tab's tag as the page index. The page listener then stores the new position and calls
 * updateSelected. updateSelected clears every tab and highlights the one for currentPageIndex.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.widget.HackyViewPager;

public class MyJobActivity extends MBaseActivity implements View.OnClickListener {
	private TextView mJobTypeState1TextView;
	private TextView mJobTypeState2TextView;
	private TextView mJobTypeState3TextView;
	private TextView mJobTypeState4TextView;
	private TextView mJobTypeState5TextView;
	private HackyViewPager mViewPager;
	/**
	 * Page now shown, 0..4; set from the "index" extra, updated by onPageSelected and read by
	 * updateSelected.
	 */
	private int currentPageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_job);
		currentPageIndex=getIntent().getIntExtra("index", 0);
		initView();
	}

	void initView() {
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		mJobTypeState1TextView = (TextView) findViewById(R.id.btn_jobtype_1);
		mJobTypeState1TextView.setOnClickListener(this);
		mJobTypeState2TextView = (TextView) findViewById(R.id.btn_jobtype_2);
		mJobTypeState2TextView.setOnClickListener(this);
		mJobTypeState3TextView = (TextView) findViewById(R.id.btn_jobtype_3);
		mJobTypeState3TextView.setOnClickListener(this);
		mJobTypeState4TextView = (TextView) findViewById(R.id.btn_jobtype_4);
		mJobTypeState4TextView.setOnClickListener(this);
		mJobTypeState5TextView = (TextView) findViewById(R.id.btn_jobtype_5);
		mJobTypeState5TextView.setOnClickListener(this);
		// Tab 1 starts highlighted; the updateSelected call at the end of initView moves the
		// highlight if the opening page is another, e.g. index 3 highlights tab 4.
		mJobTypeState1TextView.setSelected(true);
		mJobTypeState1TextView
				.setBackgroundResource(R.drawable.bg_daohang_pre);
		mViewPager.setAdapter(new OrderListPagerAdapter(
				getSupportFragmentManager()));
		// The starting page is set before the listener is attached, so onPageSelected never runs
		// for it.
		mViewPager.setCurrentItem(currentPageIndex);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPageIndex = position;
				updateSelected();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Needed because the listener above missed the starting page; without it the highlight
		// would stay on tab 1.
		updateSelected();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_jobtype_1:
		case R.id.btn_jobtype_2:
		case R.id.btn_jobtype_3:
		case R.id.btn_jobtype_4:
		case R.id.btn_jobtype_5:
			// each tab button's tag holds its page index
			mViewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
			break;
		}
	}

	/**
	 * Builds one JobListFragment per position. Returning POSITION_NONE tells the pager that no
	 * page keeps its place, so notifyDataSetChanged makes it remove and re-add every page.
	 */
	class OrderListPagerAdapter extends FragmentPagerAdapter {
		public OrderListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Must match the five tab text views and the 0..4 cases in updateSelected.
			return 5;
		}

		@Override
		public Fragment getItem(int position) {
			return JobListFragment.newInstance(position);
		}
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * Highlights the tab for currentPageIndex after clearing all five; a value outside 0..4
	 * changes nothing.
	 */
	void updateSelected() {
		switch (currentPageIndex) {
		case 0:
			clearSelected();
			mJobTypeState1TextView.setSelected(true);
			mJobTypeState1TextView
					.setBackgroundResource(R.drawable.bg_daohang_pre);
			break;
		case 1:
			clearSelected();
			mJobTypeState2TextView.setSelected(true);
			mJobTypeState2TextView
					.setBackgroundResource(R.drawable.bg_daohang_pre);
			break;
		case 2:
			clearSelected();
			mJobTypeState3TextView.setSelected(true);
			mJobTypeState3TextView
					.setBackgroundResource(R.drawable.bg_daohang_pre);
			break;
		case 3:
			clearSelected();
			mJobTypeState4TextView.setSelected(true);
			mJobTypeState4TextView
					.setBackgroundResource(R.drawable.bg_daohang_pre);
			break;
		case 4:
			clearSelected();
			mJobTypeState5TextView.setSelected(true);
			mJobTypeState5TextView
					.setBackgroundResource(R.drawable.bg_daohang_pre);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns all five tabs to unselected with the plain bg_daohang background.
	 */
	public void clearSelected() {
		mJobTypeState1TextView.setSelected(false);
		mJobTypeState1TextView.setBackgroundResource(R.drawable.bg_daohang);

		mJobTypeState2TextView.setSelected(false);
		mJobTypeState2TextView.setBackgroundResource(R.drawable.bg_daohang);

		mJobTypeState3TextView.setSelected(false);
		mJobTypeState3TextView.setBackgroundResource(R.drawable.bg_daohang);
		mJobTypeState4TextView.setSelected(false);
		mJobTypeState4TextView.setBackgroundResource(R.drawable.bg_daohang);
		mJobTypeState5TextView.setSelected(false);
		mJobTypeState5TextView.setBackgroundResource(R.drawable.bg_daohang);
	}

}
