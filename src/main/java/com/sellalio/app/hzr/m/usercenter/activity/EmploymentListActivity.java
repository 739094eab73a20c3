/*
 * Shows the list layout and keeps the caller's "index" extra in a field, with 0 when the extra is
 * absent.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;

import com.sellalio.app.hzr.R;

/**
 * 求职列表Activity.
 */
public class EmploymentListActivity extends MBaseActivity
{

    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_mianslist);
        index = getIntent().getIntExtra("index", 0);
    }
}
