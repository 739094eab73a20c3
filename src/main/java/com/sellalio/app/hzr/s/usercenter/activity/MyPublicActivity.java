/*
 * Lists the user's work orders on five swipeable pull-to-refresh tabs, one adapter and list per
 * tab. Each load asks getMyWorkList for 20 orders, sending the tab position as the search state
 * and cPage as the page number. The search icon opens SearchActivity for a result. When that
 * returns result code 102, onActivityResult runs a keyword search on the tab held in index. An
 * empty tab offers a button that ends this screen with RESULT_OK and extra "result" 1. adapters,
 * lvArr and cPage are filled or sized in tab order and addressed by tab position.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.CompanyOrderListParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.s.usercenter.utils.MyPublicListViewUtils;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.usercenter.view.viewpager.ViewPageAdapter;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyPublicActivity extends MBaseActivity {

	private ViewPager viewPager;

	
	/**
	 * Tab that a keyword search applies to; starts from the "index" extra and follows each page
	 * selection.
	 */
	private   int    index;
	
	
	/**
	 * Five titles for five pages; getPageTitle indexes this array by position.
	 */
	private String[] titles = { "全部", "未开始", "进行中" ,"已完工","待评价"};

	List<TArrayListAdapter<CompanyOrderResult>>  adapters = new ArrayList<TArrayListAdapter<CompanyOrderResult>>();
	List<PullToRefreshListView> lvArr = new ArrayList<PullToRefreshListView>();
	/**
	 * Next page number per tab, all starting at 1.
	 */
	int[] cPage  = new int[]{1,1,1,1,1};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_mypublic);
        initLayout();
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyPublicActivity.this, com.sellalio.app.hzr.m.usercenter.activity.SearchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            	// Request code 101 with no transition animation; the reply arrives in
            	// onActivityResult.
            	startActivityForResult(intent, 101);
            	overridePendingTransition(0, 0);
			}
		});
    }

    private void initLayout()
    {
    	viewPager = (ViewPager) findViewById(R.id.pager);
    	List<View> viewList=new ArrayList<View>();
    	for(int i=0; i < 5; i++){
    		TArrayListAdapter<CompanyOrderResult> adapter = new TArrayListAdapter<CompanyOrderResult>(this);
    		PullToRefreshListView listview = new PullToRefreshListView(this);
    		// Shown by the list whenever its adapter has no rows.
    		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
    		Button findButton = ((Button) emptyView.findViewById(R.id.find));
    		findButton.setText("我要找工作");
    		findButton.setVisibility(View.VISIBLE);
    		findButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Ends this screen and hands the caller RESULT_OK with "result" = 1.
					Intent data = new Intent();
					data.putExtra("result", 1);
					setResult(RESULT_OK, data);
					finish();
				}
			});
    		listview.setEmptyView(emptyView);
    		// BOTH enables both pull-down refresh and pull-up load-more, which drive the listener
    		// below.
    		listview.setMode(PullToRefreshBase.Mode.BOTH);
    		MyPublicListViewUtils.loadAdapter1(getUser_2().getHeadPic(),i,listview,adapter,this);
    		viewList.add(listview);
    		adapters.add(adapter);
    		lvArr.add(listview);
    		// Copy of the loop counter captured by this tab's listener, so each listener keeps its
    		// own tab.
    		final int in=i;
    		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
    			@Override
    			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    				cPage[in] = 1;
    				loadListView(in,false);
    			}
    			
    			@Override
    			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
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
    	
    	// Set before any swipe so that a search made on the opening tab targets it.
    	index = getIntent().getIntExtra("index", 0);
    	viewPager.setAdapter(adapter);
    	TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
    	mIndicator.setViewPager(viewPager);
    	viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    	// First load for the opening tab, with cPage still 1, appends into the empty adapter.
    	loadListView(getIntent().getIntExtra("index", 0),true);
    	mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				index = position;
				// Selecting a tab restarts it at page 1 and replaces its rows.
				cPage[position] = 1;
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
     * Fetches one page of orders for tab type. isMore picks append over replace on success, and on
     * failure rolls back the page counter.
     */
    private void loadListView(final int type, final boolean isMore)
    {
    	CompanyOrderListParams params = new CompanyOrderListParams();
    	params.setAccountID(getAccountID());
    	params.setPassWord(getPassWord());
    	params.setCurrentPage(cPage[type]);
    	params.setPageSize(20);
    	params.setSearchState(type);
    	
    	MHttpManagerFactory.getMUserManager().getMyWorkList(this, params, new HttpResponseHandler<CompanyOrderListResult>() {

    		@Override
    		public void onStart() {
    		}

    		@Override
    		public void onSuccess(CompanyOrderListResult result) {
    			// Refresh replaces the rows, load-more adds below them.
    			if(!isMore) adapters.get(type).clear();
    			adapters.get(type).addListData(result.getWorkList());
    			adapters.get(type).notifyDataSetChanged();
    			lvArr.get(type).onRefreshComplete();
    		}

    		@Override
    		public void onError(String err) {
    			// A failed load-more undoes the increment from onPullUpToRefresh, so the next pull
    			// retries that page. Example: cPage 3 fails, drops to 2, next pull asks for 3
    			// again; the > 1 check keeps it at least 1.
    			if (isMore && cPage[type] > 1) {
    				cPage[type]--;
    			}
    			// The spinner is stopped on failure too.
    			lvArr.get(type).onRefreshComplete();
    		}
    	});
    }
    
    /**
     * Same request as loadListView plus a keyword. It uses the tab's current cPage without
     * resetting it and always replaces the tab's rows.
     */
    private void searchListView(final int type, String key){
    	CompanyOrderListParams params = new CompanyOrderListParams();
    	params.setSearchState(type);
    	params.setAccountID(getAccountID());
    	params.setPassWord(getPassWord());
    	params.setCurrentPage(cPage[type]);
    	params.setPageSize(20);
    	params.setKeyWord(key);
    	MHttpManagerFactory.getMUserManager().getMyWorkList(this, params, new HttpResponseHandler<CompanyOrderListResult>() {

    		@Override
    		public void onStart() {
    		}

    		@Override
    		public void onSuccess(CompanyOrderListResult result) {
    			
    			adapters.get(type).clear();
    			adapters.get(type).addListData(result.getWorkList());
    			adapters.get(type).notifyDataSetChanged();
    			lvArr.get(type).onRefreshComplete();
    		}

    		@Override
    		public void onError(String err) {
    			
    		}
    	});
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// 102 is returned by the search screen with the entered keyword
    	if(resultCode == 102){
    		String key = data.getStringExtra("key");
    		searchListView(index, key);
    	}
    }
}
