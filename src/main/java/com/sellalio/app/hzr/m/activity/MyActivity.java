/*
 * Declares a bare Activity whose onCreate only calls the superclass.
 */
package com.sellalio.app.hzr.m.activity;

import android.app.Activity;
import android.os.Bundle;

public class MyActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
