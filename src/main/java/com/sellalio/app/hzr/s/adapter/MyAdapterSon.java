/*
 * Same rows and highlighting as MyAdapterLeft; a null list shows no rows through the inherited
 * getCount.
 */
package com.sellalio.app.hzr.s.adapter;

import android.content.Context;

import com.sellalio.app.hzr.s.bean.JobIntension;

import java.util.List;

/**
 * 职位子分类列表, list 可为 null
 */
public class MyAdapterSon extends MyAdapterLeft {
	public MyAdapterSon(Context context, List<JobIntension> data) {
		super(context, data);
	}
}
