/*
 * Shows the account's messages in a pull-to-refresh list that is filled 20 at a time from the
 * server, with a shared page counter. Pulling down resets the counter to 1 and replaces the rows.
 * Pulling up advances the counter and appends rows, and rolls the counter back if that request
 * fails. Tapping a row sends a mark-as-read request without waiting for it, then opens the detail
 * screen with the message serialized to JSON. A header icon asks for confirmation and then deletes
 * all messages on the server, emptying the local list only when the reply state is "true".
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.DelMessageListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.MessageListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.OperationMessageParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.DelMessageListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.MessagListResult;
import com.sellalio.app.hzr.m.bean.Message;
import com.sellalio.app.hzr.s.usercenter.provider.result.OperationMessageResult;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;
import com.sellalio.app.hzr.m.usercenter.utils.ShowDifferentTypeDialog;
import com.sellalio.app.hzr.m.usercenter.utils.TransitionDate;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

public class MessageActivity extends MBaseActivity {
	PullToRefreshListView listview;
	/**
	 * This holds the page that was last requested. The refresh listener changes it before each
	 * load, and loadListView reads it.
	 */
	private int page = 1; // 第一页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_message);

		initLayout();
	}

	private void initLayout() {
		// The clear action, the row drawer and every load all share this one adapter.
		final TArrayListAdapter<Message> adapter = new TArrayListAdapter<Message>(
				this);

		findViewById(R.id.iv_user_message).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 提示框
						ShowDifferentTypeDialog.createDialogByType(
								MessageActivity.this,
								2, "提示",
								"是否清空消息数据",
								new ShowDifferentTypeDialog.DialogCallBack() {

									@Override
									public void dialogToDo(int which) {
										DelMessageListParams param = new DelMessageListParams();
										param.setAccountID(getAccountID());
										param.setPassWord(getPassWord());
										MHttpManagerFactory
												.getMUserManager()
												.delMessageList(
														MessageActivity.this,
														param,
														new HttpResponseHandler<DelMessageListResult>() {

															@Override
															public void onSuccess(
																	DelMessageListResult result) {
																// On success the rows are cleared locally and no
																// reload follows, so the list stays empty until the
																// next pull.
																if (result.getState().equals("true")) {
																	adapter.clear();
																	adapter.notifyDataSetChanged();
																	ToastUtils.showMessage(
																			MessageActivity.this,
																			"操作成功");
																}

															}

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

		listview = (PullToRefreshListView) findViewById(R.id.lv_message);
		listview.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_no_data, null));
		adapter.setLayout(R.layout.s_view_messsage_item);
		// Binds each row. It sets the click handler, the title, and the date, which is parsed with
		// a seconds pattern and shown again without the seconds. It also sets the content, a title
		// colour that depends on read state, and an icon that depends on the picture type.
		adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<Message>() {

			@Override
			public void OnDrawViewEx(Context aContext,
					final Message templateItem, ViewGropMap view, int aIndex) {
				// The click handler captures this row's message. The mark-as-read request and the
				// opening of the detail screen run at once, one after the other. All read-request
				// callbacks are empty, so the row's red title is not updated until the list is
				// loaded again.
				view.getView(R.id.ll_message).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// 消息阅读访问接口
								OperationMessageParams param = new OperationMessageParams();
								param.setAccountID(getAccountID());
								param.setPassWord(getPassWord());
								param.setMessageId(templateItem.getMessageId());
								// Operation type 1 is sent for every tap on a row.
								param.setOperType(1);
								MHttpManagerFactory
										.getMUserManager()
										.operationMessage(
												MessageActivity.this,
												param,
												new HttpResponseHandler<OperationMessageResult>() {

													@Override
													public void onSuccess(
															OperationMessageResult result) {

													}

													@Override
													public void onStart() {

													}

													@Override
													public void onError(
															String message) {

													}
												});

								Intent in = new Intent(MessageActivity.this,
										MessageDetailActivity.class);
								// The detail screen reads the message back from the "message"
								// extra. If serialization throws, the stack trace is printed and
								// no screen opens.
								try {
									in.putExtra("message",
											JSONUtil.writeEntityToJSONString(templateItem));
									startActivity(in);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

				((TextView) view.getView(R.id.tv_message_title))
						.setText(templateItem.getMessageTitle());
				((TextView) view.getView(R.id.tv_message_date))
						.setText(TransitionDate.sgmdate("yyyy-MM-dd HH:mm",
								TransitionDate.strToMills(
										templateItem.getMessageDate(),
										"yyyy-MM-dd HH:mm:ss"), true));
				((TextView) view.getView(R.id.tv_message_content))
						.setText(templateItem.getMessageContent());
				// 0是未读 1是已读
				ImageView iv = (ImageView) view.getView(R.id.iv_message);
				// Only the value 1 gives a black title; 0 and any other value give red.
				if (templateItem.getReadState() == 1) {
					((TextView) view.getView(R.id.tv_message_title))
							.setTextColor(getResources().getColor(R.color.black));
				} else {
					((TextView) view.getView(R.id.tv_message_title))
							.setTextColor(getResources().getColor(R.color.red));
				}

				// 图标表示 1工作2培训3生活
				int state = templateItem.getMessagePicType();
				// Values other than 1, 2 and 3 set no background on the icon.
				switch (state) {
				case 1:
					iv.setBackgroundResource(R.drawable.user_message_work);
					break;
				case 2:
					iv.setBackgroundResource(R.drawable.user_message_peixun);
					break;
				case 3:
					iv.setBackgroundResource(R.drawable.user_message_living);
					break;

				default:
					break;
				}

			}
		});
		listview.setAdapter(adapter);

		// The first load passes true, so it appends to the empty adapter rather than clearing it.
		// On error, page 1 is never rolled back.
		loadListView(adapter, true); // 第一次加载

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 下拉刷新
				page = 1;
				// Passing false makes the success handler clear the old rows before adding the
				// first page.
				loadListView(adapter, false);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉加载
				page = page + 1;

				// For example, with page at 2, a pull-up requests page 3; if that fails, onError
				// sets page back to 2, so the next pull-up asks for page 3 again.
				loadListView(adapter, true);

			}
		});
	}

	/**
	 * isMore decides whether rows are appended or replaced, and whether a failure rolls the page
	 * counter back.
	 */
	private void loadListView(final TArrayListAdapter<Message> adapter,
			final boolean isMore) {
		MessageListParams param = new MessageListParams();
		param.setAccountID(getAccountID());
		param.setPassWord(getPassWord());
		// The page number and page size are sent as strings.
		param.setCurrentPage(page + "");
		param.setPageSize("20");
		MHttpManagerFactory.getMUserManager().getMessageList(this, param,
				new HttpResponseHandler<MessagListResult>() {

					@Override
					public void onSuccess(MessagListResult result) {
						if (!isMore)
							adapter.clear();

						adapter.addListData(result.getMessageList());

						adapter.notifyDataSetChanged();
						// The pull indicator is stopped in both outcomes, so the list does not
						// stay in its refreshing state.
						listview.onRefreshComplete();
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onError(String message) {
						// A failed pull-down leaves page at 1, because it passes false and so
						// skips the rollback.
						if (isMore && page > 1)
							page = page - 1;
						listview.onRefreshComplete();
					}
				});

	}

}
