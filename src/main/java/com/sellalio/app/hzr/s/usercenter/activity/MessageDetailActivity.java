/*
 * Shows one message passed from the list screen as a JSON string in the intent extra "message". It
 * fills the title, content and date, and the date text goes through Html.fromHtml. Any failure
 * while parsing or filling is caught and printed, and the views keep what the layout defines.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Message;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;

public class MessageDetailActivity extends MBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_messagedetail);
		
		initLayout();
	}
	private void initLayout() {
		try {
			Message message = JSONUtil.parseJSONString(getIntent().getStringExtra("message"), Message.class);
			((TextView)findViewById(R.id.tv_m_title)).setText(message.getMessageTitle());
			((TextView)findViewById(R.id.tv_m_content)).setText(message.getMessageContent());
			((TextView)findViewById(R.id.tv_m_date)).setText(Html.fromHtml(message.getMessageDate()));
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
