/*
 * Only the search button sets a result, using the trimmed text. The back button just closes, so
 * the caller gets RESULT_CANCELED. Both paths finish with transitions turned off by
 * overridePendingTransition(0, 0).
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sellalio.app.hzr.R;

/**
 * 订单搜索, 返回结果码 102 和 "key"
 */
public class SearchActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_search);
		findViewById(R.id.iv_user_back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_search) {
			Intent data = new Intent();
			data.putExtra("key", ((EditText) findViewById(R.id.et_search)).getText().toString().trim());
			setResult(102, data);
		}
		finish();
		overridePendingTransition(0, 0);
	}
}
