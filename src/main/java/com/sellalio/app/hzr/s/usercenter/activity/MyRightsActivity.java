/*
 * Shows a fixed list of thirteen "ss" strings in s_view_myrights_item rows. Each row's btn_rights
 * opens SendRightsActivity.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;

import java.util.ArrayList;
import java.util.List;

public class MyRightsActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_myrights);
        initLayout();
    }

    private void initLayout()
    {
    	List<String>  ss = new ArrayList<String>();
    	ss.add("ss");ss.add("ss");ss.add("ss");ss.add("ss");ss.add("ss");
    	ss.add("ss");ss.add("ss");ss.add("ss");ss.add("ss");ss.add("ss");
    	ss.add("ss");ss.add("ss");ss.add("ss");
    	ListView  listview = (ListView) findViewById(R.id.listview);
    	TArrayListAdapter<String> adapter = new TArrayListAdapter<String>(this);
    	adapter.setLayout(R.layout.s_view_myrights_item);
    	// Runs each time a row is drawn and gives its button a new click listener; the item string
    	// and index go unused.
    	adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<String>() {

			@Override
			public void OnDrawViewEx(Context aContext, String aDrawItem,
					ViewGropMap aViewCollection, int aIndex) {
				Button  btnRights = (Button) aViewCollection.getView(R.id.btn_rights);
				btnRights.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in = new Intent();
						in.setClass(MyRightsActivity.this, SendRightsActivity.class);
						startActivity(in);
					}
				});
			}
		});
    	// Rows are added before the adapter is attached, so the list shows them on its first
    	// layout.
    	adapter.addListData(ss);
    	listview.setAdapter(adapter);
    }
    
}
