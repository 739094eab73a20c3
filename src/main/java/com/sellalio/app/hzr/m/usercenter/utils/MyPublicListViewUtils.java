/*
 * Binds job-order rows in a pull-to-refresh list to per-state labels, buttons and click actions.
 * loadAdapter1 installs the row layout and a draw callback on the adapter; for each row the
 * callback wires the row tap to the job detail screen and hands off to setViewItemState, which
 * switches on the order's check state. Actions either open another activity, several with
 * startActivityForResult request codes 101, 102 or 104 that the host activity receives, or post a
 * state change through MHttpManagerFactory's user manager and report success to the caller's
 * OnDoit. The HBFK flag lives on each CompanyOrderResult item, and isHasHBFK counts it across the
 * adapter's list to show or hide the host's ll_bottom bar. The context is cast to Activity, and to
 * MBaseActivity for server calls, so rows must be hosted by such an activity.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.AppraiseActivity;
import com.sellalio.app.hzr.m.activity.JobDetailActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.usercenter.activity.CancelOrderActivity;
import com.sellalio.app.hzr.m.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.m.usercenter.activity.PayActivity;
import com.sellalio.app.hzr.m.usercenter.activity.PersonListActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ReasonActivity;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateCancelOrderStateParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateOrderStateParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UpdateOrderStateResult;
import com.sellalio.app.hzr.m.usercenter.utils.ShowDifferentTypeDialog.DialogCallBack;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter.IOnDrawViewEx;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.m.util.ActivityFactory.ActivityType;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

/**
 * Holds only static helpers and no state of its own; all row state lives in the CompanyOrderResult
 * items and in the row views the adapter reuses.
 */
public class MyPublicListViewUtils {

	/**
	 * The layout is set on the adapter before it is attached to the list, so the first rows drawn
	 * already use m_view_mypublic_item. The cb and doIt arguments are only passed through to
	 * setViewItemState for every drawn row.
	 */
	public static void loadAdapter1(int index, CheckBox cb,
			PullToRefreshListView listview,
			TArrayListAdapter<CompanyOrderResult> adapter, OnDoit doIt) {
		adapter.setLayout(R.layout.m_view_mypublic_item);
		listview.setAdapter(adapter);
		// 设置绘制Item事件，实现自定义界面布局.
		adapter.setDrawViewEx(new IOnDrawViewEx<CompanyOrderResult>() {
			@Override
			public void OnDrawViewEx(Context aContext,
					CompanyOrderResult templateItem, ViewGropMap view, int aIndex) {

				// Captured as a final local so the click listener below opens the detail page of
				// the item this row was bound to, not of a later item that reuses the row.
				final long orderId = templateItem.getJobId();
				view.getView(R.id.rl).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(v.getContext(),
										JobDetailActivity.class);
								// The long id is sent as a decimal string, e.g. 1203 becomes
								// "1203", so the detail screen must read "jobId" as a String.
								intent.putExtra("jobId", orderId + "");
								v.getContext().startActivity(intent);
							}
						});
				TextView tvTitle = (TextView) view.getView(R.id.tv_pubitem1);
				TextView tvState = (TextView) view.getView(R.id.tv_pubitem4);

				tvTitle.setText(templateItem.getJobTitle());
				tvState.setText(templateItem.getCheckStateInfo());
				// Runs after the title and state text are set; everything else in the row,
				// including buttons and listeners, depends on the item's check state and is
				// handled there.
				setViewItemState(aContext, cb, templateItem, view, aIndex, doIt,
						adapter);

			}
		});

	}

	/**
	 * Configures one row from its item's check state: each case picks which of the four buttons
	 * and the bottom strip show, what they say, and what a tap does. Views that a case does not
	 * touch keep whatever the reused row last showed, which is why the reset steps come first.
	 */
	static void setViewItemState(final Context aContext,
			final CheckBox cb, final CompanyOrderResult templateItem,
			ViewGropMap view, int aIndex, OnDoit doIt,
			final TArrayListAdapter<CompanyOrderResult> adapter) {

		// Looked up in the hosting Activity rather than in the row, so it is the screen-wide bar
		// that the HBFK checkbox listeners below show or hide.
		View vHBFK = ((Activity) aContext).findViewById(R.id.ll_bottom);
		final View vLine = view.getView(R.id.v_cancel_line);
		final LinearLayout llCancel = (LinearLayout) view
				.getView(R.id.ll_cancel);
		final TextView cancelTime = (TextView) view.getView(R.id.tv_canceltime);
		final TextView cancelState = (TextView) view
				.getView(R.id.tv_cancelstate);

		// The job id doubles as the order id that btnEvent sends to the server.
		final long orderId = templateItem.getJobId();

		final CheckBox cbp = (CheckBox) view.getView(R.id.cb_pubitem);
		final View vBottom = view.getView(R.id.ll_bottom1);
		TextView tvDate = (TextView) view.getView(R.id.tv_pubitem2);
		TextView tvSome = (TextView) view.getView(R.id.tv_pubitem3);
		Button btn = (Button) view.getView(R.id.btn_pubitem0);
		Button btn1 = (Button) view.getView(R.id.btn_pubitem1);
		Button btn2 = (Button) view.getView(R.id.btn_pubitem2);
		Button btn3 = (Button) view.getView(R.id.btn_pubitem3);

		// The cancel strip is hidden up front because only cases 41 to 44 turn it back on, and the
		// hire count is shown up front for the cases that fill it. The row's views may still hold
		// an earlier item's layout, so every branch must set every view it relies on.
		vLine.setVisibility(View.GONE);
		llCancel.setVisibility(View.GONE);
		tvSome.setVisibility(View.VISIBLE);

		// Unchecking first and then applying the item's flag gives a reused row this item's flag,
		// not the previous item's.
		cbp.setChecked(false);
		cbp.setChecked(templateItem.isHBFK());
		// Clears any listener left from an earlier item, so in states that add no listener a tap
		// cannot change the flag of a different item.
		cbp.setOnClickListener(null);
		// 未发布=1 正在审核=2 已审核待付款=3 审核不通过=4 未开始=5 已开始=6 已完工待付款=7
		// 已取消=8/11 待评价=9 已完工（已付款）=10
		switch (templateItem.getCheckState()) {
		// State 0 shows only the title and state text: the hire count, every button and the bottom
		// strip are hidden, and the checkbox is disabled.
		case 0:
			cbp.setEnabled(false);
			tvSome.setVisibility(View.GONE);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.INVISIBLE);
			vBottom.setVisibility(View.GONE);
			break;
		// Unpublished order: delete posts state 0 and publish posts state 2 through btnEvent,
		// while edit reopens the job-creation screen for this job.
		case 1:
			cbp.setEnabled(false);
			tvDate.setText(templateItem.getRackingTime());
			tvSome.setVisibility(View.GONE);
			btn.setVisibility(View.INVISIBLE);
			btn1.setText("删除");
			btn2.setText("编辑");
			btn3.setText("立即发布");
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			btnEvent(btn1, 0, orderId, adapter, doIt);
			btnEvent(btn3, 2, orderId, adapter, doIt);
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					ShowDifferentTypeDialog.createDialogByType(
							(Activity) v.getContext(), 2, "提示", "是否执行该操作",
							new DialogCallBack() {
								@Override
								public void dialogToDo(int whichButton) {
									JobInfo jobInfo = new JobInfo();
									jobInfo.setJobID((int) templateItem.getJobId());
									MBaseActivity ac = (MBaseActivity)v.getContext();
									// The job id travels as a string together with sendType "1" to
									// the create-job screen opened through the MBaseActivity cast
									// on the next lines.
									SimpleOrderBean orderBean = new SimpleOrderBean(); 
									orderBean.jobsID = templateItem.getJobId() + "";
									orderBean.sendType = "1";
									ac.startActivity(ActivityType.ACTIVITY_CREATE_JOB,
											ac, orderBean);
								}
							});
				}
			});
			break;
		// Under review: only cancel is offered, and it goes through cancelOrder, which posts a
		// cancel state to the server instead of opening the cancel screen.
		case 2:
			cbp.setEnabled(true);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.VISIBLE);
			tvSome.setVisibility(View.GONE);
			btn3.setText("取消订单");
			vBottom.setVisibility(View.VISIBLE);
			tvDate.setText(templateItem.getRackingTime());
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							// cancelOrder reads the Activity and the logged-in user from this
							// view's context and calls doIt(1) after a successful reply.
							cancelOrder(tvSome, aContext, templateItem,doIt);
						}
					});
				}
			});
			break;
		// States 3 and 17 are payable, so the checkbox is enabled and the row can take part in the
		// HBFK selection along with cancel and pay-now buttons.
		case 3:
		case 17:
			cbp.setEnabled(true);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			tvSome.setVisibility(View.GONE);
			btn2.setText("取消订单");
			btn3.setText("马上付款");

			if (templateItem.isHBFK()) {
				cbp.setChecked(true);
			}
			cbp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag is stored on the item first so the count below already includes
					// this tap. Only counts of exactly 0 and 1 change the bar: unchecking the last
					// checked row gives 0 and hides it, checking a first row gives 1 and shows it,
					// and at 2 or more the bar stays as an earlier tap left it.
					templateItem.setHBFK(cbp.isChecked());
					int ih = isHasHBFK(adapter);
					if (ih == 0) {
						vHBFK.setVisibility(View.GONE);
					} else if (ih == 1) {
						vHBFK.setVisibility(View.VISIBLE);
					}
				}
			});
			tvDate.setText(templateItem.getRackingTime());
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							// With state 3 or 17, openCancelOrder sends that state as "index" and
							// the text starting with "你的申请已提交".
							openCancelOrder(aContext, templateItem);
						}
					});
				}
			});
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							// Opens the prepayment screen with request code 102, so the host's
							// onActivityResult sees 102 when payment returns.
							Intent in = new Intent(v.getContext(),
									PayActivity.class);
							in.putExtra("title", "支付预付款");
							in.putExtra("jobsID", templateItem.getJobId() + "");
							((Activity) v.getContext()).startActivityForResult(in,
									102);
						}
					});
				}
			});
			break;
		// States 4 and 21 show only the release time; the checkbox is disabled and no action is
		// offered.
		case 4:
		case 21:
			cbp.setEnabled(false);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.INVISIBLE);
			tvDate.setText(templateItem.getRackingTime());
			tvSome.setVisibility(View.GONE);
			vBottom.setVisibility(View.GONE);
			break;
		// Not yet started: the date line gains the work date, the hire count is shown, and cancel
		// opens the cancel screen through openCancelOrder.
		case 5:
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			btn3.setText("取消订单");

			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							openCancelOrder(aContext, templateItem);
						}
					});
				}
			});

			break;
		// Started: the only action is confirm complete, which posts state 7 through btnEvent and
		// on success calls doIt(3).
		case 6:
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人 ");
			btn1.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);

			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			btn3.setText("确认完成");
			btnEvent(btn3, 7, orderId, adapter, doIt);
			break;
		// Finished and awaiting payment: confirm payment, refund request and appraisal are
		// offered, and the checkbox joins the HBFK selection as in states 3 and 17.
		case 7:
			cbp.setEnabled(true);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			// This VISIBLE is provisional; the time check just below decides btn1's real
			// visibility.
			btn1.setVisibility(View.VISIBLE);
			btn.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			// 完工日期的次日零点起才显示确认付款
			long finishTime = TransitionDate.StrToDate(templateItem
					.getFinshjobdate().substring(0, 11), "yyyy-MM-dd").getTime() + 24 * 60 * 60 * 1000;
			if(System.currentTimeMillis() >= finishTime){
				btn1.setVisibility(View.VISIBLE);
			}else{
				// GONE rather than INVISIBLE, so the button takes no space until the day after
				// completion.
				btn1.setVisibility(View.GONE);
			}
			btn1.setText("确认付款");
			btn2.setText("申请退款");
			btn3.setText("评价");
			if (templateItem.isHBFK()) {
				cbp.setChecked(true);
			}
			cbp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					templateItem.setHBFK(cbp.isChecked());
					int ih = isHasHBFK(adapter);
					if (ih == 0) {
						vHBFK.setVisibility(View.GONE);
					} else if (ih == 1) {
						vHBFK.setVisibility(View.VISIBLE);
					}
				}
			});
			btn1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							Intent in = new Intent();
							in.setClass((Activity) v.getContext(),
									PayActivity.class);
							in.putExtra("jobsID", templateItem.getJobId() + "");
							in.putExtra("title", "支付尾款");
							// type 1 and request code 104 mark this launch as the final payment,
							// unlike the prepayment launch with 102.
							in.putExtra("type", 1);
							((Activity) v.getContext()).startActivityForResult(in,
									104);
						}
					});
				}
			});
			btn2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							Intent in = new Intent((Activity) v.getContext(),
									CancelOrderActivity.class);
							// The item is bound here with state 7, so unless its state changes
							// before the tap, index 7 and the cancellation text are sent.
							if (templateItem.getCheckState() == 7) {
								in.putExtra("index", 7);
								in.putExtra(
										"content",
										"你取消的订单已提交\n会找人工作客服会在一个工作日内联系你\n请保持手机畅通，谢谢！");
							} else {
								in.putExtra("index", 1);
								in.putExtra(
										"content",
										"你的申请已提交\n会找人工作客服会在一个工作日内联系你\n请保持手机畅通，谢谢！");
							}
							// The whole item is serialized to JSON so the cancel screen receives
							// the full order under "content1".
							in.putExtra("content1", JSONUtil.writeEntityToJSONString(templateItem));
							((Activity) v.getContext()).startActivityForResult(in,
									101);
						}
					});
				}
			});
			btn3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent in = new Intent();
					// "jobid" is put as a long here, while other screens get string ids, so
					// AppraiseActivity must read it as a long.
					in.putExtra("jobid", templateItem.getJobId());
					in.setClass((Activity) v.getContext(), AppraiseActivity.class);
					((Activity) v.getContext()).startActivity(in);
				}
			});
			break;
		// Cancelled: dates and hire count are shown, all actions are hidden and the checkbox is
		// disabled.
		case 8:
			cbp.setEnabled(false);
			btn1.setVisibility(View.INVISIBLE);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			btn.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.INVISIBLE);
			vBottom.setVisibility(View.GONE);
			break;
		// Awaiting appraisal: the only action opens AppraiseActivity with the job id.
		case 9:
			cbp.setEnabled(false);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			btn3.setText("评价");
			btn3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent in = new Intent();
					in.putExtra("jobid", templateItem.getJobId());
					in.setClass((Activity) v.getContext(), AppraiseActivity.class);
					((Activity) v.getContext()).startActivity(in);
				}
			});
			break;
		// Finished and paid: refund request goes through openCancelOrder with state 10, which
		// sends the text starting with "你的申请已提交", and appraisal opens AppraiseActivity.
		case 10:
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime()
						+ "   用工时间：" + templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			btn1.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			btn2.setText("申请退款");
			btn3.setText("评价");
			btn2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							openCancelOrder(aContext, templateItem);
						}
					});
				}
			});
			btn3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent in = new Intent();
					in.putExtra("jobid", templateItem.getJobId());
					in.setClass((Activity) v.getContext(), AppraiseActivity.class);
					((Activity) v.getContext()).startActivity(in);
				}
			});
			break;
		case 11:
			cbp.setEnabled(false);
			tvDate.setText(templateItem.getRackingTime());
			tvSome.setVisibility(View.GONE);
			btn.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.GONE);
			break;
		// Same layout as state 2, but here cancel opens the cancel screen through openCancelOrder
		// instead of posting to the server directly.
		case 15:
			cbp.setEnabled(true);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.VISIBLE);
			tvSome.setVisibility(View.GONE);
			btn3.setText("取消订单");
			vBottom.setVisibility(View.VISIBLE);
			tvDate.setText(templateItem.getRackingTime());
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							openCancelOrder(aContext, templateItem);
						}
					});
				}
			});
			break;
		// The label and target of btn2 depend on getIsInterview: "0" gives hire confirmation, and
		// any other value, null included since "0".equals(null) is false, gives interview
		// screening.
		case 16:
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			if ("0".equals(templateItem.getIsInterview())) {
				btn2.setText("录用确认");
				btn2.setVisibility(View.VISIBLE);
			} else {
				btn2.setText("面试筛选");
				btn2.setVisibility(View.VISIBLE);
			}
			btn3.setText("取消订单");
			if ("0".equals(templateItem.getIsInterview())) {// 录用确认
				btn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
							@Override
							public void dialogToDo(int whichButton) {
								Intent in = new Intent();
								// The raw isInterview string is sent as "index", so
								// PersonListActivity tells the two modes apart by the same value
								// checked above; both paths use request code 101.
								in.putExtra("index", templateItem.getIsInterview());
								in.putExtra("orderID", templateItem.getJobId()
										+ "");
								in.setClass((Activity) v.getContext(), PersonListActivity.class);
								((Activity) v.getContext()).startActivityForResult(in, 101);
							}
						});
					}
				});
			} else {// 面试筛选
				btn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
							@Override
							public void dialogToDo(int whichButton) {
								Intent in = new Intent();
								in.putExtra("index", templateItem.getIsInterview());
								in.putExtra("orderID", templateItem.getJobId()
										+ "");
								in.setClass((Activity) v.getContext(), PersonListActivity.class);
								((Activity) v.getContext()).startActivityForResult(in, 101);
							}
						});
					}
				});
			}
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							openCancelOrder(aContext, templateItem);
						}
					});
				}
			});
			break;
		// States 101 and 31 below show dates and hire count with no actions and a disabled
		// checkbox.
		case 101:
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.INVISIBLE);
			vBottom.setVisibility(View.GONE);
			break;
		case 31:// 取消订单申请
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人");
			btn.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.INVISIBLE);
			vBottom.setVisibility(View.GONE);
			break;
		// Refund states 41 to 44 all offer appraisal and show the refund strip; only 42 also
		// offers final payment, under the same next-day rule as state 7.
		case 41:// 申请退款 1 申请退款(未处理)
		case 42:// 申请退款 2
		case 43:// 申请退款 3
		case 44:// 申请退款 4
			cbp.setEnabled(false);
			tvDate.setText("发布时间：" + templateItem.getRackingTime() + "   用工时间："
					+ templateItem.getJobdate());
			tvSome.setText("录用人数：" + templateItem.getEmployPeople() + "人  ");
			btn.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.VISIBLE);
			vBottom.setVisibility(View.VISIBLE);
			btn3.setText("评价");
			btn3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent in = new Intent();
					in.putExtra("jobid", templateItem.getJobId());
					in.setClass((Activity) v.getContext(), AppraiseActivity.class);
					((Activity) v.getContext()).startActivity(in);
				}
			});
			if (templateItem.getCheckState() == 42) {// 待付款，退款申请已回复
				// Provisional, as in state 7; the time check right after sets the final
				// visibility.
				btn2.setVisibility(View.VISIBLE);
				long fTime = TransitionDate.StrToDate(templateItem.getFinshjobdate().substring(0, 11), "yyyy-MM-dd").getTime()+24 * 60 * 60 * 1000;
				if(System.currentTimeMillis() >= fTime){
					btn2.setVisibility(View.VISIBLE);
				}else {
					btn2.setVisibility(View.GONE);
				}
				btn2.setText("确认付款");
				btn2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
							@Override
							public void dialogToDo(int whichButton) {
								Intent in = new Intent();
								in.setClass((Activity) v.getContext(),
										PayActivity.class);
								in.putExtra("jobsID", templateItem.getJobId() + "");
								in.putExtra("title", "支付尾款");
								in.putExtra("type", 1);
								((Activity) v.getContext()).startActivityForResult(in,
										104);
							}
						});
					}
				});
			}
			// Turns on the refund strip that the reset at the top hid; tapping it opens
			// ReasonActivity with the job id as a string.
			vLine.setVisibility(View.VISIBLE);
			llCancel.setVisibility(View.VISIBLE);
			llCancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2, "提示", "是否执行该操作", new DialogCallBack() {
						@Override
						public void dialogToDo(int whichButton) {
							Intent in = new Intent(v.getContext(),
									ReasonActivity.class);
							in.putExtra("jobID", templateItem.getJobId() + "");
							v.getContext().startActivity(in);
						}
					});
				}
			});
			cancelTime.setText("申请退款时间：" + templateItem.getCancelTime());
			// Only the exact string "0" reads as unhandled; any other value, null included, is
			// shown as handled.
			cancelState.setText("状态："
					+ ("0".equals(templateItem.getCancelState()) ? "未处理" : "已处理"));

			break;
		// Unlisted states, e.g. 12 or 18, get the same all-hidden layout as state 0, but the
		// checkbox's enabled flag is left as the row last had it.
		default:
			tvSome.setVisibility(View.GONE);
			btn.setVisibility(View.INVISIBLE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btn3.setVisibility(View.INVISIBLE);
			vBottom.setVisibility(View.GONE);
			break;
		}

	}

	// 统计 isHBFK 为 true 的条目数
	private static int isHasHBFK(
			TArrayListAdapter<CompanyOrderResult> adapter) {
		// The result is a count, not a yes or no, and an empty list gives 0; the checkbox
		// listeners depend on the exact values 0 and 1.
		int flag = 0;
		List<CompanyOrderResult> list = adapter.getListData();
		for (CompanyOrderResult r : list) {
			if (r.isHBFK()) {
				flag++;
			}
		}
		return flag;
	}

	/**
	 * Wraps a confirm dialog around an order-state update: after confirmation it posts the current
	 * user's account id and password with the job id and target state, then maps the state to a
	 * code for doIt.
	 */
	private static void btnEvent(View v,
			final int state, final long orderId,
			final TArrayListAdapter<CompanyOrderResult> adapter,
			final OnDoit doIt) {
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(), 2,
						"提示", "是否执行该操作", new DialogCallBack() {
						public void dialogToDo(int whichButton) {
							// Requires the view's context to be an MBaseActivity, since the
							// logged-in user comes from it.
							Company user = ((MBaseActivity)v.getContext()).getUser_2();
							UpdateOrderStateParams uosp = new UpdateOrderStateParams();
							uosp.setAccountID(user.getAccountID());
							uosp.setPassWord(user.getPassWord());
							uosp.setJobsID(orderId+"");
							uosp.setCheckState(state);
							MHttpManagerFactory
									.getMUserManager()
									.updateOrderState(v.getContext(),uosp,
											new HttpResponseHandler<UpdateOrderStateResult>() {
												@Override
												public void onSuccess(
														UpdateOrderStateResult result) {
													if (doIt != null) {
														// Posting 0 or 1 reports 1, posting 2 reports 2 and
														// posting 7 reports 3, e.g. confirm complete in
														// state 6 ends in doIt(3); any other state reports
														// nothing.
														switch (state) {
														case 0:
															doIt.doIt(1);
															break;
														case 1:
															doIt.doIt(1);
															break;
														case 2:
															doIt.doIt(2);
															break;
														case 7:
															doIt.doIt(3);
															break;
														default:

															break;
														}
													}
												}

												// onStart and onError are empty, so a failed update
												// shows no message and doIt is not called.
												@Override
												public void onStart() {

												}

												@Override
												public void onError(
														String message) {

												}
											});
						}
					});
			}
		});
	}

	/**
	 * Maps a check state to its display label; unlisted states such as 15, 16, 17 or 101 give the
	 * empty string, and pairs 8 and 11 or 21 and 31 share a label.
	 */
	public static String getState(int state) {
		String s = "";
		switch (state) {
		case 0:
			s = "";
			break;
		case 1:
			s = "未发布";
			break;
		case 2:
			s = "正在审核";
			break;
		case 3:
			s = "已审核待付款";
			break;
		case 4:
			s = "审核不通过";
			break;
		case 5:
			s = "未开始";
			break;
		case 6:
			s = "已开始";
			break;
		case 7:
			s = "已完工待付款";
			break;
		case 8:
			s = "已取消";
			break;
		case 9:
			s = "待评价";
			break;
		case 10:
			s = "已完工（已付款）";
			break;
		case 11:
			s = "已取消";
			break;
		case 21:
			s = "取消订单申请处理中";
			break;
		case 31:
			s = "取消订单申请处理中";
			break;
		case 41:
			s = "已完工\n待付款申请退款中";
			break;
		case 42:
			s = "已完工\n待付款申请退款已回复";
			break;
		case 43:
			s = "已完工\n已付款申请退款中";
			break;
		case 44:
			s = "已完工\n已付款申请退款已回复";
			break;
		}
		return s;
	}

	/**
	 * Receives the result codes 1, 2 or 3 that btnEvent and cancelOrder send after a successful
	 * server update.
	 */
	public interface OnDoit {
		void doIt(int state);
	}

	// 打开取消订单/申请退款页面
	static void openCancelOrder(Context mContext,
			CompanyOrderResult templateItem) {
		// The raw check state is passed as "index", and the content text starts with "你取消的订单已提交"
		// only for state 7 and with "你的申请已提交" for every other state.
		Intent in = new Intent(mContext, CancelOrderActivity.class);
		in.putExtra("index", templateItem.getCheckState());
		in.putExtra("content", (templateItem.getCheckState() == 7 ? "你取消的订单已提交" : "你的申请已提交")
				+ "\n会找人工作客服会在一个工作日内联系你\n请保持手机畅通，谢谢！");
		in.putExtra("content1", JSONUtil.writeEntityToJSONString(templateItem));
		((Activity) mContext).startActivityForResult(in, 101);
	}
	
	// 取消订单
	static void cancelOrder(final View v,final Context aContext,
			final CompanyOrderResult templateItem, final OnDoit doIt) {
		// Asks for confirmation, then posts cancel state "1" for this job with the current user's
		// credentials taken from the view's MBaseActivity.
		ShowDifferentTypeDialog.createDialogByType((Activity) v.getContext(),
				2, "提示", "是否执行该操作", new DialogCallBack() {
					public void dialogToDo(int whichButton) {
						Company user = ((MBaseActivity)v.getContext()).getUser_2();
						UpdateCancelOrderStateParams uosp = new UpdateCancelOrderStateParams();
						uosp.setAccountID(user.getAccountID());
						uosp.setPassWord(user.getPassWord());
						uosp.setJobsID(templateItem.getJobId() + "");
						uosp.setCheckState("1");
						MHttpManagerFactory
								.getMUserManager()
								.UpdateCancelOrderState(aContext,uosp,
										new HttpResponseHandler<UpdateOrderStateResult>() {
											@Override
											public void onSuccess(
													UpdateOrderStateResult result) {
												// Only a reply whose state is exactly the string
												// "true" counts as success; any other value gives no
												// toast and no doIt call, and onError is empty, so a
												// failure is silent.
												if (result.getState().equals(
														"true")) {
													ToastUtils
															.showMessage(
																	(Activity) aContext,
																	"修改成功");
													if (doIt != null) {
														doIt.doIt(1);
													}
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
				});
	}

}
