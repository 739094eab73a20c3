/*
 * Shows the signed-in user's training list as a pull-to-refresh list that loads from the server 20
 * rows at a time. onCreate sets up the adapter and its row-drawing callback, then requests page 1.
 * Pull-down resets currentPage to 1 and replaces the rows; pull-up moves to the next page and
 * appends. loadList reads the shared currentPage field at call time, so it must be updated before
 * each call. A tap on a row opens TrainInfoActivity for that training.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.MyTrainListParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.MyTrainListResult;
import com.sellalio.app.hzr.s.bean.TrainInfo;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.activity.TrainInfoActivity;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

/**
 * 我的培训
 */
public class TrainActivity extends MBaseActivity {

	/**
	 * Holds every row loaded so far; pages are appended to it, and only a pull-down refresh clears
	 * it.
	 */
	private TArrayListAdapter<TrainInfo> adapter;
	/**
	 * 1-based page number sent to the server. The pull listeners change it before calling
	 * loadList, and a failed page load rolls it back.
	 */
	private int currentPage = 1;

	PullToRefreshListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_mytrain);
		listview = (PullToRefreshListView) this.findViewById(R.id.lv);
		// Shown by the list widget in place of rows when the adapter has no data, including before
		// the first page arrives.
		listview.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_no_data, null));
		adapter = new TArrayListAdapter<TrainInfo>(this);
		adapter.setLayout(R.layout.s_user_train_list_item);
		adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<TrainInfo>() {
			@Override
			public void OnDrawViewEx(Context aContext,
					final TrainInfo templateItem, ViewGropMap view, int aIndex) {
				TextView mTrainSubject = (TextView) view
						.getView(R.id.item_train_subject);
				TextView mTrainDate = (TextView) view
						.getView(R.id.item_train_date);
				TextView mTrainAddress = (TextView) view
						.getView(R.id.item_train_address);
				TextView mTrainFee = (TextView) view
						.getView(R.id.item_train_fee);

				Button joinBtn = (Button) view.getView(R.id.train_join_btn);

				mTrainSubject.setText(templateItem.getTrainTitle());
				mTrainDate.setText(templateItem.getTrainTime());
				mTrainAddress.setText(templateItem.getTrainAddr());
				// A cost of exactly "0" shows the free label. Any other value, including an empty
				// string, is shown as it is.
				if ("0".equals(templateItem.getTrainCost())) {
					mTrainFee.setText("免费");
				} else {
					mTrainFee.setText(templateItem.getTrainCost());
				}

				view.getView(R.id.rl_main).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The id goes into the extra as a String, because of the +""
						// concatenation.
						Intent intent = new Intent(TrainActivity.this,TrainInfoActivity.class);
						intent.putExtra("trainId", templateItem.getTrainId()+"");
						startActivity(intent);
					}
				});

			}
		});
		listview.setAdapter(adapter);
		// Passing true means nothing is cleared. On first load the adapter is empty, so this just
		// fills page 1.
		loadList(true);

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resets to page 1 and passes false so the success handler clears old rows before
				// adding the fresh page.
				currentPage = 1;
				loadList(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: after pages 1 and 2 are shown, pulling up requests page 3 and appends
				// its rows. If the request fails, onError steps back to 2.
				currentPage++;
				loadList(true);
			}

		});

	}

	/**
	 * isMore decides whether the result is appended (true) or replaces the list (false). The page,
	 * a size of 20 and fixed area code "1" are sent with the account credentials. Both callbacks
	 * end the widget's refresh animation.
	 */
	private void loadList(final boolean isMore) {
		MyTrainListParams params = new MyTrainListParams();
		params.setAccountID(this.getAccountID());
		params.setPassWord(this.getPassWord());
		params.setCurrentPage(String.valueOf(currentPage));
		params.setPageSize("20");
		params.setAreaCode("1");
		MHttpManagerFactory.getMUserManager().getMyTrainList(this, params,
				new HttpResponseHandler<MyTrainListResult>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(MyTrainListResult result) {
						if (!isMore) {
							adapter.clear();
						}
						adapter.addListData(result.getTrainList());
						adapter.notifyDataSetChanged();
						listview.onRefreshComplete();
					}

					@Override
					public void onError(String message) {
						// Only rolls back a page-forward move. Page 1 is never decremented, so a
						// failed first load or a failed refresh keeps currentPage at 1.
						if (isMore && currentPage > 1) {
							currentPage--;
						}
						listview.onRefreshComplete();
					}
				});
	}
}
