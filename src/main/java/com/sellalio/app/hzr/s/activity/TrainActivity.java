/*
 * Hosts five training-list fragments in a ViewPager with a tab indicator, under a custom header
 * whose back icon closes the screen. The tab titles in CONTENT and the fragments array are paired
 * by index, and the inner adapter serves both from the same position. A progress dialog built in
 * onCreate is shown and hidden around each pager update pass.
 */
package com.sellalio.app.hzr.s.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 查询培训课程列表
 */
public class TrainActivity extends FragmentActivity implements View.OnClickListener{
	
	private static final String[] CONTENT = new String[] { "全部", "基础", "进阶","高级","专场"};
	  
	/**
	 * The order must match CONTENT, since tab i shows title CONTENT[i] and fragment fragments[i];
	 * the last slot is SpecialTrainFragment.
	 */
	private Fragment[]  fragments = new Fragment[]{new AllTrainFragment(),new BasicTrainFragment(),
			new AdvancedTrainFragment(),new SeniorTrainFragment(),
			new  SpecialTrainFragment()};

	ImageView headLeftIcon;
	
	TextView headTitleTv;
	
	protected ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android accepts window features only before content is added, so this call has to come
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_train);
		
		headLeftIcon=(ImageView) findViewById(R.id.head_left_icon);
		headTitleTv=(TextView) findViewById(R.id.head_title);
		headTitleTv.setText("麦星学院");
		
        FragmentPagerAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager); 
        
        headLeftIcon.setOnClickListener(this);
        
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(
				R.string.progress_loading));
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.spinner));
		progressDialog.setCancelable(true);
		// This later setMessage replaces the text taken from the string resource above.
		progressDialog.setMessage("正在载入列表...");
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			TrainActivity.this.finish();
			break;
		default:
			break;
		}
	}
	
	
	
	 class GoogleMusicAdapter extends FragmentPagerAdapter {
		 
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}
		 
	    @Override
        public Fragment getItem(int position) {
	        // getCount is 5, so positions run from 0 to 4 and the modulo leaves them unchanged;
	        // position 4 returns SpecialTrainFragment.
	        return fragments[position % CONTENT.length];
	    }
	 
	    @Override
        public CharSequence getPageTitle(int position) {
	        return CONTENT[position % CONTENT.length].toUpperCase();
	    }
	 
	    @Override
        public int getCount() {
	        return CONTENT.length;
	    }
	    
	    
	    @Override
		public void startUpdate(ViewGroup container) {
	    	// The pager brackets each batch of page changes with startUpdate and finishUpdate, so
	    	// the dialog is visible only while that batch runs.
	    	progressDialog.show();
	    	super.startUpdate(container);
		}
	    
	    @Override
		public void finishUpdate(ViewGroup container) {
	    	progressDialog.dismiss();
	    	super.finishUpdate(container);
		}
	}

}
