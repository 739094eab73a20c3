/*
 * Fills the pull-to-refresh list of the user's job applications. loadAdapter1 attaches the adapter
 * and installs a row drawer that writes each CompanyOrderResult into its row and uses the order's
 * check state to choose which action buttons show. getState turns that state into the status
 * label. The cancel button goes through cancelOrder, which asks for confirmation and calls the
 * cancel service; on success, loadListView refetches the first page with the same filter index and
 * replaces the adapter's contents. Every listener captures the adapter and the filter index, so
 * each one acts on the list it was drawn for.
 */
package com.sellalio.app.hzr.s.usercenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.activity.JobDetailActivity;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.activity.AppraiseActivity;
import com.sellalio.app.hzr.s.usercenter.activity.EvaluationActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyDetailActivity;
import com.sellalio.app.hzr.s.usercenter.activity.SendRightsActivity;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.CancelOrderParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.CompanyOrderListParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.CancelOrderResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter.IOnDrawViewEx;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.AlertDialogUtils.Executor;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.RoundCornerImageView;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;
import com.sellalio.app.hzr.s.widget.tag.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyPublicListViewUtils {
	
	public static void loadAdapter1(String picURl, final int index,
			PullToRefreshListView listview, final TArrayListAdapter<CompanyOrderResult> adapter, final Context mContext) {
		// The layout is set before the adapter is handed to the list, so it is in place for any
		// row the list draws.
		adapter.setLayout(R.layout.s_view_mypublic_item);
		listview.setAdapter(adapter);
		// Called for each row as it is drawn. Row views are reused, so every field and listener is
		// set again from the current item on each call.
		adapter.setDrawViewEx(new IOnDrawViewEx<CompanyOrderResult>() {

			@Override
			public void OnDrawViewEx(Context aContext,
					final CompanyOrderResult templateItem, ViewGropMap view, int aIndex) {
				final View vBottom = view.getView(R.id.ll_bottom);
				RoundCornerImageView tvPosition = (RoundCornerImageView) view
						.getView(R.id.cb_pubitem);
				TextView tvTitle = (TextView) view.getView(R.id.tv_pubitem1);
				final TextView tvCompany = (TextView) view.getView(R.id.tv_pubitem2);
				final TextView tvDate = (TextView) view.getView(R.id.tv_pubitem3);
				TextView tvState = (TextView) view.getView(R.id.tv_pubitem4);
				TagListView mJobOtherWeal = (TagListView)view.getView(R.id.job_other_weal_layout);
				TextView tags = (TextView) view.getView(R.id.tag_bg_tv);
				TextView tvArea = (TextView)view.getView(R.id.tv_pubitem_location);
				TextView tvSaraly = (TextView) view
						.getView(R.id.tv_saraly);
				TextView tvSaraly1 = (TextView) view
						.getView(R.id.tv_saraly1);
				ImageLoader.getInstance().displayImage(templateItem.getCompanyLogo(), tvPosition);
				
				tags.setText(templateItem.getJiName());
				// An empty welfare string hides the tag strip; otherwise UIUtils fills the strip
				// from that string.
				if(templateItem.getJobOtherWeal().length() == 0) {
					mJobOtherWeal.setVisibility(View.GONE);
				} else {
					mJobOtherWeal.setVisibility(View.VISIBLE);
					UIUtils.addJobOtherWealToListItem(templateItem.getJobOtherWeal(), "", mJobOtherWeal, mContext,10);
				}
				
				tvTitle.setText(templateItem.getJobTitle());
				// State 8 borrows the label of state 1, matching the switch below, where both show
				// the cancel button. For example, checkState 8 becomes getState(1). The label is
				// also stored back on the item as jobType.
				templateItem.jobType=getState(templateItem.getCheckState()==8?1:templateItem.getCheckState());
			
				tvState.setText(templateItem.jobType);
				tvState.setVisibility(View.VISIBLE);
				tvDate.setText(templateItem.getJobTime());
				tvCompany.setText(templateItem.getCompanyName());
				
				tvArea.setText(templateItem.getWorkArea());
				tvSaraly.setTextColor(Color.BLACK);
				tvSaraly1.setTextColor(Color.BLACK);
				tvSaraly.setText(templateItem.getJobSalary());
				final Button cancalApply = (Button) view
						.getView(R.id.btn_cancalApply);
				final Button legalRights = (Button) view
						.getView(R.id.btn_legalRights);
				final Button checkSalary = (Button) view
						.getView(R.id.btn_checkSalary);
				final Button appraise = (Button) view.getView(R.id.btn_appraise);
				
				// Tapping the row body opens the job details, with the job id passed as a string.
				view.getView(R.id.ll_public).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, JobDetailActivity.class);
						intent.putExtra("jobId",templateItem.getJobId()+"");
						mContext.startActivity(intent);
					}
				});
				
				// Each handled state sets all four buttons and the bottom bar, so nothing shown
				// for one state carries over when the row is drawn for another. Unknown states
				// hide them all.
				switch (templateItem.getCheckState()) {
				case 1:
				case 8:
					tvDate.setText(templateItem.getJobTime());
					legalRights.setVisibility(View.GONE);
					checkSalary.setVisibility(View.GONE);
					appraise.setVisibility(View.GONE);
					cancalApply.setVisibility(View.VISIBLE);
					vBottom.setVisibility(View.VISIBLE);
					// index is passed on as the list filter, so a successful cancel reloads this
					// same list.
					cancelOrder(index,adapter, cancalApply,templateItem);
					break;
				case 2:
				case 3:
					legalRights.setVisibility(View.GONE);
					checkSalary.setVisibility(View.GONE);
					appraise.setVisibility(View.GONE);
					cancalApply.setVisibility(View.GONE);
					vBottom.setVisibility(View.GONE);
					break;
				case 4:
					legalRights.setVisibility(View.VISIBLE);
					checkSalary.setVisibility(View.GONE);
					appraise.setVisibility(View.GONE);
					cancalApply.setVisibility(View.GONE);
					vBottom.setVisibility(View.VISIBLE);
					tvDate.setText(templateItem.getJobTime());
					// The cast needs the row's context to be an Activity. The whole order item
					// goes to the rights screen as an extra, so CompanyOrderResult must be
					// Serializable or Parcelable for this to compile.
					legalRights.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent in=new Intent();
							in.setClass((Activity)v.getContext(), SendRightsActivity.class);
							in.putExtra("data",templateItem);
							((Activity)v.getContext()).startActivity(in);								
						}
					});
					break;
				// This state shows all three follow-up actions: the rights screen with the full
				// item, the salary detail by order id, and the appraisal screen with the full
				// item.
				case 5:
					legalRights.setVisibility(View.VISIBLE);
					checkSalary.setVisibility(View.VISIBLE);
					appraise.setVisibility(View.VISIBLE);
					cancalApply.setVisibility(View.GONE);
					vBottom.setVisibility(View.VISIBLE);
				
					legalRights.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent in=new Intent();
							in.putExtra("data",templateItem);
							in.setClass((Activity)v.getContext(), SendRightsActivity.class);
							((Activity)v.getContext()).startActivity(in);								
						}
					});
				
					checkSalary.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent in=new Intent();
							in.setClass((Activity)v.getContext(),MoneyDetailActivity.class);
							in.putExtra("orderID",templateItem.getOrderId()+"");
							((Activity)v.getContext()).startActivity(in);								
						}
					});
					
					appraise.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent in=new Intent();
							in.setClass((Activity)v.getContext(),AppraiseActivity.class);
							in.putExtra("order", templateItem);
							((Activity)v.getContext()).startActivity(in);							
						}
					});
					break;
				case 6:
					legalRights.setVisibility(View.GONE);
					checkSalary.setVisibility(View.GONE);
					appraise.setVisibility(View.GONE);
					cancalApply.setVisibility(View.GONE);
					vBottom.setVisibility(View.GONE);
					appraise.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent in = new Intent();
							in.putExtra("index", 0);
							in.putExtra("jobID", templateItem.getJobId());
							in.setClass((Activity)v.getContext(),EvaluationActivity.class);
							((Activity)v.getContext()).startActivity(in);
						}
					});
					break;
				default:
					legalRights.setVisibility(View.GONE);
					checkSalary.setVisibility(View.GONE);
					appraise.setVisibility(View.GONE);
					cancalApply.setVisibility(View.GONE);
					vBottom.setVisibility(View.GONE);
					break;
				}

			}
		});
	}
	
	/**
	 * Maps a check state to its status label. States 6 and 7 share a label, and any other value, 8
	 * included, gives an empty string, which is why the caller maps 8 to 1 first.
	 */
	static String getState(int state){
		String s = "";
		switch(state){
		case 1:s = "等待录用";
			break;
			case 2:s = "用户取消";
			break;
			case 3:s = "未通过";
			break;
			case 4:s = "已录取";
			break;
			case 5:s = "待评价";
			break;
			case 6:s = "已评价";
			break;
		case 7:s = "已评价";
			break;
	    default:break;
		}
		
        
        return s;
	}
	/**
	 * The click is bound again on each draw, so it always cancels the order of the item now in the
	 * row. Nothing is sent until the confirm dialog runs its executor.
	 */
	static void cancelOrder(final int type,final TArrayListAdapter<CompanyOrderResult> adapter, final Button btn,final CompanyOrderResult templateItem) {
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				AlertDialogUtils.showConfirmDiaLog(btn.getContext(), "是否取消申请",new Executor() {
					
					@Override
					public void execute() {
						CancelOrderParams params = new CancelOrderParams();
						// The clicked view's context must be an MBaseActivity; its stored user
						// supplies the account and password sent with the request.
						final User user = ((MBaseActivity) v.getContext()).getUser_2();
						params.setAccountID(user.getAccountID());
						params.setPassWord(user.getPassWord());
						params.setOrderId(templateItem.getOrderId()+"");
						MHttpManagerFactory.getMUserManager().cancelOrder(v.getContext(), params,new HttpResponseHandler<CancelOrderResult>(){

							@Override
							public void onStart() {
								
							}

							@Override
							public void onSuccess(CancelOrderResult result) {
								// The service reports success with the string "true" in its state.
								// Anything else shows the returned exception text as a toast and
								// leaves the list unchanged.
								if ("true".equals(result.getState())){
									loadListView(type,v.getContext(),adapter,user);
								}else {
									ToastUtils.showMessage((Activity)v.getContext(), result.getException());
								}
								
							}

							@Override
							public void onError(String message) {
								ToastUtils.showMessage((Activity)v.getContext(), message);
							}
							});	
					}
				});
				}
		});
	}
	
	/**
	 * Refetches the list for filter type from page 1 with 20 rows per page and swaps it into the
	 * adapter.
	 */
	static void loadListView(final int type,final Context c,final TArrayListAdapter<CompanyOrderResult> adapter,
			User user) {
		CompanyOrderListParams params = new CompanyOrderListParams();
		params.setAccountID(user.getAccountID());
		params.setPassWord(user.getPassWord());
		params.setCurrentPage(1);
		params.setPageSize(20);
		params.setSearchState(type);

		MHttpManagerFactory.getMUserManager().getMyWorkList(c,params,
				new HttpResponseHandler<CompanyOrderListResult>() {
					

					@Override
					public void onSuccess(CompanyOrderListResult result) {
						// Clearing before adding replaces the rows instead of appending, so any
						// rows beyond the first 20 are dropped; the notify call then redraws the
						// list.
						adapter.clear();
						adapter.addListData(result.getWorkList());
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onStart() {
						
					}

					// Errors are ignored here, so the old rows stay on screen.
					@Override
					public void onError(String message) {
						
					}
				});

	}
}
