/*
 * Shows the user's salary records on two swipeable tabs, each a pull-to-refresh list with its own
 * adapter. initLayout builds both pages, links the tab indicator, opens the page given by the
 * "index" extra and loads it. loadListView asks the user manager for 20 salaries at a time: the
 * page position is sent as the salary state, and cPage gives the page number. The reply either
 * replaces or extends that tab's rows. The lists adapters, lvArr and cPage are all addressed by
 * the same page position.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.SalaryListListParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.Salary;
import com.sellalio.app.hzr.s.usercenter.provider.result.SalaryListResult;
import com.sellalio.app.hzr.s.usercenter.utils.SalaryListViewUtils;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.usercenter.view.viewpager.ViewPageAdapter;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MoneyListActivity extends MBaseActivity {

	private ViewPager viewPager;

	/**
	 * Tab titles by page position; getPageTitle reads them, so there must be one per page built in
	 * initLayout.
	 */
	private String[] titles = { "全部", "进行中"};

	/**
	 * adapters, lvArr and cPage are filled or sized in page order 0..1, so index i names the same
	 * page in all three.
	 */
	List<TArrayListAdapter<Salary>>  adapters = new ArrayList<TArrayListAdapter<Salary>>();
	List<PullToRefreshListView> lvArr = new ArrayList<PullToRefreshListView>();
	/**
	 * Next page number to request per tab, starting at 1: pull-down resets it to 1 and pull-up
	 * increments it.
	 */
	int[] cPage  = new int[]{1,1};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_moneylist);
        initLayout();
    }

    private void initLayout()
    {
    	viewPager = (ViewPager) findViewById(R.id.pager);
    	List<View> viewList=new ArrayList<View>();
    	for(int i=0; i < 2; i++){
    		TArrayListAdapter<Salary> adapter = new TArrayListAdapter<Salary>(this);
    		PullToRefreshListView listview = new PullToRefreshListView(this);
    		SalaryListViewUtils.loadAdapter1(i,listview,adapter);
    		viewList.add(listview);
    		adapters.add(adapter);
    		lvArr.add(listview);
    		// Copy of the loop counter that the anonymous listener can capture, so each listener
    		// keeps its own page index.
    		final int in=i;
    		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
    			@Override
    			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    				cPage[in] = 1;
    				loadListView(in,false);
    			}
    			
    			@Override
    			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    				// Example: with cPage[1] at 2, pulling up on the second tab requests page 3
    				// and appends its rows.
    				cPage[in]++;
    				loadListView(in,true);
    			}
    		});
    	}
    	ViewPageAdapter adapter = new ViewPageAdapter(viewList){
    		@Override
    		public CharSequence getPageTitle(int position) {
    			return titles[position];
    		}
    	};
    	
    	viewPager.setAdapter(adapter);
    	TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
    	mIndicator.setViewPager(viewPager);
    	// The same "index" extra (default 0) picks the opening page and the first load;
    	// isMore=true appends to the still-empty adapter.
    	viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    	loadListView(getIntent().getIntExtra("index", 0),true);
    	mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Reselecting a page replaces its rows, using whatever page number cPage already
				// holds for it.
				loadListView(position,false);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
    }
    
    

    /**
     * Requests one page of salaries for tab type, sending type as the state string (tab 1 sends
     * "1"). isMore decides in onSuccess whether the rows are appended or replace the old ones.
     */
    private void loadListView(final int type, final boolean isMore)
    {
    	SalaryListListParams params = new SalaryListListParams();
    	params.setAccountID(getAccountID());
    	params.setPassWord(getPassWord());
    	params.setCurrentPage(cPage[type]);
    	params.setPageSize(20);
    	params.setSalaryState(type+"");
    	
    	MHttpManagerFactory.getMUserManager().getSalaryList(this, params, new HttpResponseHandler<SalaryListResult>() {

    		@Override
    		public void onStart() {
    		}

    		@Override
    		public void onSuccess(SalaryListResult result) {
    			// A refresh (isMore false) drops the old rows first; a load-more keeps them and
    			// adds the new page below.
    			if(!isMore) adapters.get(type).clear();
    			adapters.get(type).addListData(result.getSalaryList());
    			adapters.get(type).notifyDataSetChanged();
    			// Ends the pull-to-refresh spinner once the rows are in.
    			lvArr.get(type).onRefreshComplete();
    		}

    		@Override
    		public void onError(String err) {
    			
    		}
    	});
    }

    
}
