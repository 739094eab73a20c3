/*
 * Shows a full-screen, swipeable guide of background images with a page indicator, on launches
 * where LocalSaveUtils.isFirstStartApp does not return "no"; in that case it opens WelcomeActivity
 * and finishes instead. Each page is a GuideFragment built by GuideVPAdapter from its position.
 * The length of BG_ICON_IDS sets both the page count and which page is last. Tapping the last
 * image opens WelcomeActivity, saves the start status and closes the guide. The pause and resume
 * events are also passed on to JPush.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity extends FragmentActivity  {

	ViewPager mVpGuide ;
	FragmentManager mManager ;
	GuideVPAdapter mAdapter ;
	CirclePageIndicator mIndicator ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_guide);
		// finish() does not return from onCreate, so the pager below is still set up in both
		// cases.
		if ("no".equals(LocalSaveUtils.isFirstStartApp())) {
			Intent intent = new Intent(this,WelcomeActivity.class);
			startActivity(intent);
			finish();
		}
		mVpGuide = (ViewPager) findViewById(R.id.vpGuide);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		init();
	}
	
	void init()
	{
		mManager = getSupportFragmentManager();
		mAdapter = new GuideVPAdapter(mManager);
		mVpGuide.setAdapter(mAdapter);
		mIndicator.setViewPager(mVpGuide);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	public static class GuideFragment extends Fragment
	{
		/**
		 * The length of this array sets both getCount and the last-page check, so adding a
		 * drawable adds a page and moves the tap target to it.
		 */
		static final int [] BG_ICON_IDS = new int[]{R.drawable.bg_guide_1,R.drawable.bg_guide_2,R.drawable.bg_guide_3};
		
		ImageView mIvVPGuideFrgmnt ;
		private static final String ARG_SECTION_NUMBER = "section_number";
		/**
		 * The position is stored in the arguments Bundle, which Android keeps when it recreates
		 * the fragment.
		 */
		public static GuideFragment newInstance(int pos)
		{
			GuideFragment fragment = new GuideFragment();
			Bundle arg = new Bundle();
			arg.putInt(ARG_SECTION_NUMBER, pos);
			fragment.setArguments(arg);
			return fragment;
		}

		/**
		 * Android needs a public no-argument constructor to recreate fragments, and the arguments
		 * carry the state.
		 */
		public GuideFragment()
		{
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.s_vp_guide_fragment_layout,container,false);
			mIvVPGuideFrgmnt = (ImageView) rootView.findViewById(R.id.ivVPGuideFrgmnt);
			// The adapter only passes positions from 0 to getCount()-1, so this index is always
			// within the array.
			int sectionNum = getArguments().getInt(ARG_SECTION_NUMBER);
			mIvVPGuideFrgmnt.setImageResource(BG_ICON_IDS[sectionNum]);
			
			// With three images, only the page at index 2 gets a click listener.
			if (sectionNum == BG_ICON_IDS.length-1) {
				mIvVPGuideFrgmnt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),WelcomeActivity.class));
						LocalSaveUtils.saveStartAppStatus();
						// Finishing the host activity removes the guide from the back stack, so
						// pressing back in WelcomeActivity does not return to it.
						getActivity().finish();
					}
				});
			}
			
			return rootView;
		}
	}
	
	/**
	 * FragmentStatePagerAdapter calls getItem to create a new GuideFragment for each position it
	 * needs and may destroy pages that are off screen.
	 */
	private class GuideVPAdapter extends FragmentStatePagerAdapter
	{

		public GuideVPAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			return GuideFragment.newInstance(pos);
		}

		@Override
		public int getCount() {
			return GuideFragment.BG_ICON_IDS.length;
		}
	}
}
