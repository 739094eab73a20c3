/*
 * Shows two paged, pull-to-refresh lists of candidates for the intent's order and lets the user
 * pass, hire or delete people in them. initLayout builds both lists, their row drawing and refresh
 * handlers, the ViewPager with tabs and the edit toggle, while cbEvent wires the select-all box
 * and the bottom action button. loadListView fetches one page into list 0 or 1. The operate
 * methods send the chosen order IDs and then reload the visible list. mIndex tracks the visible
 * page, and isBian switches the second list between edit (delete) mode and pass mode.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.InterviewListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.InterviewOperateParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateOrderState2Params;
import com.sellalio.app.hzr.m.usercenter.provider.result.BaseResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.EmploymentListResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.InterviewOperateResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UserList;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.m.usercenter.view.viewpager.ViewPageAdapter;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PersonListActivity extends MBaseActivity {
	private TextView title;
	private ViewPager viewPager;
	private String jobsID;
	private String orderID;
	/**
	 * Both lists are indexed by page position, 0 for the first tab and 1 for the second;
	 * loadListView, the row checkboxes and the action buttons all look up entries by that index.
	 */
	List<TArrayListAdapter<UserList>> adapters = new ArrayList<TArrayListAdapter<UserList>>();
	List<PullToRefreshListView> lvArr = new ArrayList<PullToRefreshListView>();
	private String[] titles;
	/**
	 * Starts true, so the second list first opens in edit mode with each row's bottom bar shown
	 * and the action button reading delete; btnBian flips it.
	 */
	private boolean isBian = true;
	private TextView btnE, btnBian, tvP;
	String type;
	private CheckBox cbAll;
	/**
	 * Position of the visible page, 0 until a page is selected; besides choosing the list for
	 * select-all and the action button, it is sent as the data type of every list request.
	 */
	int mIndex;
	/**
	 * Page counters for each list: reset to 1 on pull-down and page switch, incremented by 1 on pull-up.
	 */
	int cPage0 = 1;
	int cPage1 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_personlist);
		title = (TextView) findViewById(R.id.title);
		viewPager = (ViewPager) findViewById(R.id.pager);
		orderID = getIntent().getStringExtra("orderID");
		jobsID = getIntent().getStringExtra("jobsID");
		// "0" hire confirmation, "1" interview screening.
		type = getIntent().getStringExtra("index");
		// 面试名单删除按钮
		btnE = (TextView) findViewById(R.id.btn_1);
		// cbAll and tvP are only found in cbEvent, after initLayout, so both must be set before
		// any page change, edit click or second-list response reaches the listeners that use them.
		initLayout();
		cbEvent();
	}

	private void initLayout() {
		// type==0 为对录用者切换 面试人名单 录用人名单
		if ("0".equals(type)) {
			titles = new String[] { "拟录用名单", "录用名单" };
			title.setText("录用确认");
		} else {
			titles = new String[] { "面试名单", "录用名单" };
			title.setText("面试筛选");
		}

		List<View> viewList = new ArrayList<View>();
		// Builds two identical list pages; index is captured per pass so each row drawer, refresh
		// handler and button knows which page it belongs to.
		for (int i = 0; i < 2; i++) {
			final int index = i;
			final TArrayListAdapter<UserList> adapter = new TArrayListAdapter<UserList>(
					PersonListActivity.this);
			PullToRefreshListView listview = new PullToRefreshListView(
					PersonListActivity.this);
			listview.setDividerHeight(0);
			adapter.setLayout(R.layout.m_view_mian_item);
			listview.setAdapter(adapter);
			adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<UserList>() {
				@Override
				public void OnDrawViewEx(Context aContext,
						final UserList templateItem, ViewGropMap view,
						int aIndex) {
					((TextView) view.getView(R.id.tv_name)).setText(templateItem.getRealName());
					((TextView) view.getView(R.id.tv_age)).setText("年龄:"+ templateItem.getAge());
					((TextView) view.getView(R.id.tv_height)).setText("身高:"+ templateItem.getHeight());
					final ImageView userPic = (ImageView) view.getView(R.id.iv_pubitem);
					PicassoUD.loadByImageLoader(aContext,templateItem.getHeadPic(), userPic, R.drawable.ic_default_headimg, 100);
					
					LinearLayout llButtom =  (LinearLayout) view.getView(R.id.ll_buttom);
					TextView btn = (TextView) view.getView(R.id.btn_appraise);
					
					// 面试
					if (index == 0) {
						btn.setText("通过");
						btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<String> t = new ArrayList<String>();
								t.add(templateItem.getOrderId());
								opreateInterView(3, t);// 待录用
							}
						});
					} else {
						// On the second page the bottom bar holding the button shows only in edit
						// mode, and the button deletes that row's order with operation type 0.
						if (isBian) {
							llButtom.setVisibility(View.VISIBLE);
						} else {
							llButtom.setVisibility(View.GONE);
						}
						btn.setText("删除");
						btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<String> t = new ArrayList<String>();
								t.add(templateItem.getOrderId());
								opreateInterView(0, t);
							}
						});
					}
					
					CheckBox cb = (CheckBox) view.getView(R.id.cb_pubitem);					
					// The listener is removed before setChecked because the row view may be
					// reused; otherwise the previous item's listener would fire and write this
					// item's state onto that item.
					cb.setOnCheckedChangeListener(null);
					cb.setChecked(templateItem.isCheck());					
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The check state lives on the item, so it survives scrolling and is
							// what the action button reads when collecting order IDs.
							templateItem.setCheck(isChecked);
							adapter.notifyDataSetChanged();
						}
					});
				}
			});
			viewList.add(listview);
			adapters.add(adapter);
			lvArr.add(listview);
			final int inde = i;
			listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {
					if (inde == 0) {
						cPage0 = 1;
					} else {
						cPage1 = 1;
					}
					loadListView(index, false);
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase refreshView) {
					// Advances the counter before loading so the request asks for the next page,
					// e.g. cPage0 goes from 1 to 2; onError undoes this on failure.
					if (index == 0) {
						cPage0++;
					} else {
						cPage1++;
					}
					loadListView(index, true);
				}
			});
		}
		ViewPageAdapter adapter = new ViewPageAdapter(viewList) {
			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		};
		viewPager.setAdapter(adapter);
		final TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The first load fills the page shown first (mIndex 0), whose data type it sends.
		loadListView(mIndex, true);
		mIndicator.setViewPager(viewPager);
		viewPager.setCurrentItem(0);

		// 编辑按钮
		btnBian = (TextView) findViewById(R.id.btn_bian);
		btnBian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entering edit mode shows select-all and hides the count; leaving it shows the
				// count and turns the action button into pass. Only the second list redraws, since
				// only its rows read isBian.
				if (!isBian) {
					isBian = true;
					cbAll.setVisibility(View.VISIBLE);
					tvP.setVisibility(View.GONE);
					btnBian.setText("取消");
					btnE.setText("删除");
				} else {
					cbAll.setVisibility(View.GONE);
					tvP.setVisibility(View.VISIBLE);
					isBian = false;
					btnBian.setText("编辑");
					btnE.setText("通过");
				}
				adapters.get(1).notifyDataSetChanged();
			}
		});

		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mIndex = position;
				// The first page never offers editing, so its edit button is hidden; the second
				// page restores the controls that match the current isBian.
				if (position == 0) {
					btnE.setText("通过");
					btnBian.setVisibility(View.INVISIBLE);
				} else if (position == 1) {
					btnBian.setVisibility(View.VISIBLE);
					if (isBian) {
						btnBian.setText("取消");
						btnE.setText("删除");
						cbAll.setVisibility(View.VISIBLE);
						tvP.setVisibility(View.GONE);
					} else {
						btnBian.setText("编辑");
						btnE.setText("通过");
						cbAll.setVisibility(View.GONE);
						tvP.setVisibility(View.VISIBLE);
					}
				}
				// Every page switch reloads the selected list from page 1, replacing its rows.
				if (position == 0) {
					cPage0 = 1;
				} else {
					cPage1 = 1;
				}
				loadListView(position, false);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * type picks which adapter and list receive the rows; the request itself sends that list's
	 * page counter and mIndex.
	 */
	private void loadListView(final int type, final boolean isMore) {
		InterviewListParams params = new InterviewListParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setJobId(orderID);
		params.setCurrentPage(type == 0 ? cPage0 : cPage1);
		params.setPageSize(20);
		params.setDataType(mIndex);
		MHttpManagerFactory.getMUserManager().getInterviewList(
				PersonListActivity.this, params,
				new HttpResponseHandler<EmploymentListResult>() {
					@Override
					public void onSuccess(EmploymentListResult result) {
						// In edit mode a second-list response shows this response's row count in
						// tvP and pre-checks every row, so the action button acts on all of them
						// unless some are unchecked.
						if (type == 1 && isBian) {
							tvP.setText("已录用" + result.getUserList().size() + "人");
							for (UserList us : result.getUserList()) {
								us.setCheck(true);
							}
						}
						// Clear before add on a refresh, so it shows only the latest response;
						// a load-more appends.
						if (!isMore) {
							adapters.get(type).clear();
						}
						adapters.get(type).addListData(result.getUserList());
						adapters.get(type).notifyDataSetChanged();
						lvArr.get(type).onRefreshComplete();
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onError(String message) {
						// A failed load-more steps the counter back so the next pull-up asks for
						// the same page again, e.g. cPage1 goes from 2 to 3 on pull-up and back to
						// 2 here; the > 1 check keeps it at least 1.
						if (isMore && type == 0 && cPage0 > 1) {
							cPage0--;
						} else if (isMore && type == 1 && cPage1 > 1) {
							cPage1--;
						}
						// Ends the refresh on failure too, so the list does not stay in its
						// refreshing state.
						lvArr.get(type).onRefreshComplete();
						ToastUtils.showMessage(PersonListActivity.this, message);
					}
				});
	}

	// 操作录用名单
	private void opreateInterView(final int type, final List<String> orderID) {
		// Sends the operation type with the order IDs; callers use 3 to pass and 0 to delete. On
		// success the visible list is reloaded with its rows replaced; errors are ignored.
		InterviewOperateParams params = new InterviewOperateParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setoType(type);
		params.setOrderID(orderID);
		MHttpManagerFactory.getMUserManager().interviewOperate(
				PersonListActivity.this, params,
				new HttpResponseHandler<InterviewOperateResult>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(InterviewOperateResult result) {
						loadListView(mIndex, false);
						ToastUtils.showMessage(PersonListActivity.this, "操作成功");
					}

					@Override
					public void onError(String message) {
					}
				});
	}

	// 操作录用名单
	private void opreateHire(final int type, final List<String> orderID) {
		// Marks the given orders with check state 17 for the job whose ID is this activity's
		// orderID field, which the orderID parameter shadows; type only decides whether to close
		// afterwards.
		UpdateOrderState2Params params = new UpdateOrderState2Params();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setCheckState(17);
		params.setJobsID(this.orderID);
		params.setOrderID(orderID);
		MHttpManagerFactory.getMUserManager().updateOrderState(
				PersonListActivity.this, params,
				new HttpResponseHandler<BaseResult>() {

					@Override
					public void onSuccess(BaseResult result) {
						if (result.state) {
							loadListView(mIndex, false);
							ToastUtils.showMessage(PersonListActivity.this, "操作成功");
							// With type 3, the only value passed here, the activity returns result
							// code 103 and closes after the success message.
							if (type==3) {
								setResult(103);
								finish();
							}
						} else {
							// A false state shows the server's exception text instead of
							// reloading.
							ToastUtils.showMessage(PersonListActivity.this, result.exception);
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onError(String message) {
					}
				});
	}

	private void cbEvent() {
		// 全选checkBox
		cbAll = (CheckBox) findViewById(R.id.cb);
		tvP = (TextView) findViewById(R.id.tv_pcount);
		// Select-all sets every loaded row of the visible list to the box's state and redraws;
		// rows loaded later are not covered.
		cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				List<UserList> list = adapters.get(mIndex)
						.getListData();
				for (UserList l : list) {
					l.setCheck(isChecked);
				}
				adapters.get(mIndex).notifyDataSetChanged();
			}
		});

		// 删除按钮
		TextView btn = (TextView) findViewById(R.id.btn_1);
		// Collects the order IDs of checked rows in the visible list and routes them. The first
		// page passes them (type 3). On the second page, edit mode deletes them (type 0);
		// otherwise they are passed by interview operation when type is "1", or by hire update for
		// any other type.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<UserList> list = adapters.get(mIndex)
						.getListData();
				List<String> t = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isCheck()) {
						t.add(list.get(i).getOrderId());
					}
				}
				// With nothing checked only a toast is shown and no request goes out.
				if (t.size() <= 0) {
					ToastUtils.showMessage(PersonListActivity.this, "您还未选择");
				} else {
					// 面试
					if (mIndex == 0) {
						opreateInterView(3, t);							
					} else {
						if (!isBian) {
							// 录用名单参加面试的人的
							if ("1".equals(type)) {
								opreateInterView(3, t);// 待录用
							} else {
								opreateHire(3, t);
							}
						} else {
							opreateInterView(0, t);// 删除
						}
					}
				}

			}
		});
	}
}
