/*
 * Confirmation screen that puts the "content" extra of the starting Intent into tv_content.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

public class SubmitFinishActivity extends MBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_submit_finish);
		initLayout();
	}

	private void initLayout() {
		TextView tvContent = (TextView) findViewById(R.id.tv_content);
		String content = getIntent().getStringExtra("content");
		// Only an empty string keeps the layout's default text. A missing extra arrives as null
		// and is still passed to setText.
		if (!"".equals(content)) {
			tvContent.setText(content);
		}
	}
}
