/*
 * Shows four job-list fragments as swipeable tabs under a tab indicator. Titles in CONTENT and the
 * fragments array are paired by index and served from one position by the inner adapter, whose
 * count of 4 keeps positions in range.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.sellalio.app.hzr.R;
import com.viewpagerindicator.TabPageIndicator;

public class TypeActivity extends FragmentActivity{
	
	
	private static final String[] CONTENT = new String[] { "全部", "最新岗位", "离我最近","工资最高"};
	  
	/**
	 * The order must match CONTENT, since tab i gets title CONTENT[i] and fragment fragments[i].
	 */
	private Fragment[]  fragments = new Fragment[]{new AllJobFragment(),new NewJobFragment(),
			new NearJobFragment(),new PayJobFragment()};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_type);
		
        FragmentPagerAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager); 

		
	}

	  class GoogleMusicAdapter extends FragmentPagerAdapter {
		 
			public GoogleMusicAdapter(FragmentManager fm) {
				super(fm);
			}
			 @Override
	        public Fragment getItem(int position) {
		        return fragments[position % CONTENT.length];
		    }
		 
		    @Override
	        public CharSequence getPageTitle(int position) {
		        // Upper-casing only changes letters that have a case; all other characters in the
		        // title pass through unchanged.
		        return CONTENT[position % CONTENT.length].toUpperCase();
		    }
		 
		    @Override
	        public int getCount() {
		        return CONTENT.length;
		    }
		}
}
