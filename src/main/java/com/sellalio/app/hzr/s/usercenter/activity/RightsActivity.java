/*
 * Shows the records returned by the maintainList request in a pull-to-refresh list, and lets each
 * row expand to show its replies. initLayout connects the list, its refresh listener and a
 * row-drawing callback to one TArrayListAdapter, then starts the first load. getMainList fetches
 * one page of 20 records for the current page field and either replaces or extends the adapter
 * data. The refresh listener, the response handler and every row binding share the page and
 * isFromUser fields.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.MaintainListParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.MaintainListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.MaintainResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.ReplyResult;
import com.sellalio.app.hzr.s.usercenter.view.CustomShapeImageView;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.RoundCornerImageView;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;
import com.sellalio.app.hzr.s.widget.tag.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 维权记录列表界面
 */
public class RightsActivity extends MBaseActivity {

    // 维权记录第几页
    private int page = 1;
    /**
     * Gate for the checkbox listener. It is false while a row binding writes the item's stored
     * expand state back into the checkbox and true otherwise, so only user taps change
     * MaintainResult.isShow.
     */
    private boolean isFromUser = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.s_activity_rights);
        initLayout();
    }

    private void initLayout() {
        final TArrayListAdapter<MaintainResult> adapter = new TArrayListAdapter<MaintainResult>(this);
        PullToRefreshListView listview = (PullToRefreshListView) findViewById(R.id.listview);
        listview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null));
        // BOTH enables the two gestures handled below: pull-down reloads from page 1, and pull-up
        // fetches the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setDividerHeight(0);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down resets to the first page and passes isMore false, so the response
                // replaces the adapter contents instead of being appended.
                page = 1;
                getMainList(adapter, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page is advanced before the request. If the request fails, onError steps it
                // back: for example, a failed page 3 returns the counter to 2, so the next pull-up
                // asks for 3 again.
                page++;
                getMainList(adapter, true);

            }
        });
        adapter.setLayout(R.layout.s_view_rights_item);
        // Runs for each row with the item and its view holder. Every field is set on each call so
        // that nothing from an earlier binding of these views remains.
        adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<MaintainResult>() {
            @Override
            public void OnDrawViewEx(Context aContext, final MaintainResult templateItem, final ViewGropMap view,
                    final int aIndex) {
                LinearLayout view1 = (LinearLayout) view.getView(R.id.ll_cancel);
                final LinearLayout llPerson = (LinearLayout) view.getView(R.id.ll_person);

                TextView cancelTime = (TextView) view.getView(R.id.tv_canceltime);
                TextView cancelState = (TextView) view.getView(R.id.tv_cancelstate);

                final CheckBox showDetail = (CheckBox) view.getView(R.id.showDetail);
                view.getView(R.id.ll_bottom);

                RoundCornerImageView tvPosition = (RoundCornerImageView) view.getView(R.id.cb_pubitem);

                TextView tvTitle = (TextView) view.getView(R.id.tv_pubitem1);
                TextView tvCompany = (TextView) view.getView(R.id.tv_pubitem2);
                TextView tvDate = (TextView) view.getView(R.id.tv_pubitem3);
                TextView tvState = (TextView) view.getView(R.id.tv_pubitem4);
                TextView tag = (TextView) view.getView(R.id.tag_bg_tv);
                TextView tvArea = (TextView) view.getView(R.id.tv_pubitem_location);
                TagListView tags = (TagListView) view.getView(R.id.job_other_weal_layout);
                TextView tvSaraly = (TextView) view.getView(R.id.tv_saraly);
                TextView tvSaraly1 = (TextView) view.getView(R.id.tv_saraly1);
                tag.setText(templateItem.getJiName());
                // An empty welfare string hides the tag strip; otherwise the tags are built from
                // that string.
                if (templateItem.getJobOtherWeal().length() == 0) {
                    tags.setVisibility(View.GONE);
                } else {
                    tags.setVisibility(View.VISIBLE);
                    UIUtils.addJobOtherWealToListItem(templateItem.getJobOtherWeal(), "", tags, RightsActivity.this, 10);
                }
                PicassoUD.loadImage(tvPosition.getContext(), templateItem.getCompanyLogo(), R.drawable.ic_launcher,
                        tvPosition);
                tvTitle.setText(templateItem.getJobTitle());
                tvState.setVisibility(View.VISIBLE);
                tvDate.setText(templateItem.getJobTime());
                tvCompany.setText(templateItem.getCompanyName());

                tvArea.setText(templateItem.getWorkArea());
                tvSaraly.setTextColor(Color.BLACK);
                tvSaraly1.setTextColor(Color.BLACK);
                tvSaraly.setText(templateItem.getJobSalary());
                // Only the exact string "1" counts as replied; any other value shows the
                // not-replied label.
                if (templateItem.getReplyState().equals("1")) {
                    cancelState.setText("已回复");
                } else {
                    cancelState.setText("未回复");
                }
                cancelTime.setText("维权时间：" + templateItem.getMaintainTime());
                // Rebuilds the reply panel for this item; the restore step below sets whether the
                // panel is visible, based on isShow.
                makeReplyItem(templateItem.getReplyList(), llPerson);

                showDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // This does nothing during the programmatic restore below. On a user tap
                        // it stores the new state on the item, so later bindings of this item
                        // restore it, and it toggles the reply panel. Setting the checkbox to the
                        // value it already holds fires no further callback.
                        if (isFromUser) {
                            templateItem.isShow = isChecked;
                            showDetail.setChecked(templateItem.isShow);
                            llPerson.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        }
                    }
                });

                // 恢复选中状态时不触发监听
                isFromUser = false;
                showDetail.setChecked(templateItem.isShow);
                // The panel is set directly here because the listener ignores the change while
                // isFromUser is false.
                llPerson.setVisibility(templateItem.isShow ? View.VISIBLE : View.GONE);
                // Turns the listener back on for user taps once the restore has finished.
                isFromUser = true;

            }

        });
        listview.setAdapter(adapter);
        // Initial load. The page is still 1 and the adapter is empty, so appending (isMore true)
        // gives the same result as replacing.
        getMainList(adapter, true);
    }

    /**
     * Builds the request from the stored account credentials and the current page field. isMore
     * decides whether the result extends the list or replaces it, and both success and error end
     * the pull-to-refresh indicator.
     */
    private void getMainList(final TArrayListAdapter<MaintainResult> adapter, final boolean isMore) {
        MaintainListParams params = new MaintainListParams();
        params.setAccountID(getAccountID());
        params.setPassWord(getPassWord());
        params.setCurrentPage(page);
        params.setPageSize(20);
        MHttpManagerFactory.getMUserManager().maintainList(this, params,
                new HttpResponseHandler<MaintainListResult>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(MaintainListResult result) {
                        if (!isMore) {
                            adapter.clear();
                        }
                        adapter.addListData(result.getJobList());
                        adapter.notifyDataSetChanged();
                        ((PullToRefreshListView) findViewById(R.id.listview)).onRefreshComplete();
                    }

                    @Override
                    public void onError(String message) {
                        // Only a failed load-more beyond the first page rolls the counter back; a
                        // failed pull-down stays at page 1.
                        if (isMore && page > 1) {
                            page--;
                        }
                        Toast.makeText(RightsActivity.this, message, Toast.LENGTH_SHORT).show();
                        ((PullToRefreshListView) findViewById(R.id.listview)).onRefreshComplete();
                    }

                });
    }

    /**
     * Clears the panel first so that repeated bindings do not pile up old replies. It then
     * inflates one item_reply view per reply, with avatar, name and question text. An empty list
     * leaves the panel empty.
     */
    private void makeReplyItem(List<ReplyResult> replyList, LinearLayout parentView) {
        parentView.removeAllViews();
        ReplyResult result;
        for (int i = 0; i < replyList.size(); i++) {
            result = replyList.get(i);
            View child = getLayoutInflater().inflate(R.layout.item_reply, null);
            CustomShapeImageView userHeader = (CustomShapeImageView) child.findViewById(R.id.iv_user_icon);
            TextView username = (TextView) child.findViewById(R.id.username);
            TextView content = (TextView) child.findViewById(R.id.content);
            ImageLoader.getInstance().displayImage(result.getqHeadPic(), userHeader);
            username.setText(result.getqPeople());
            content.setText(result.getQuestion());
            parentView.addView(child);
        }
    }
}
