/*
 * Base fragment that gives subclasses a protected contentView field. Its onCreate only calls the
 * superclass.
 */
package com.sellalio.app.hzr.m.usercenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

	protected View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
