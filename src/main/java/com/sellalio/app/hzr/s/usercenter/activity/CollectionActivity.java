/*
 * Shows the signed-in account's saved job collections in a swipe list and lets the user delete
 * them one at a time or by ticking rows and pressing one button. `onCreate` builds the list and
 * adapter and starts the first load, then wires the edit toggle, the select-all box and the
 * bulk-delete button. Two lists are shared: `collects` backs the rows and is indexed by row
 * position, and `deleteCollects` holds the ticked job ids as strings. Each successful delete
 * reloads the whole list, and each successful load clears the selection and the select-all box.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.ResultBean;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.CollectListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.DeleteCollectionParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.Collect;
import com.sellalio.app.hzr.s.usercenter.provider.result.CollectListResult;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.usercenter.view.swipe.SwipeListView;
import com.sellalio.app.hzr.s.usercenter.view.swipe.SwipeListViewListener;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.RoundCornerImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends MBaseActivity implements SwipeListViewListener {
	private TArrayListAdapter<Collect> adapter;
	SwipeListView listview;
	private View bottom;
	/**
	 * Holds the same items as the adapter, since both are refilled together on each load. Row
	 * positions from the swipe list index straight into it.
	 */
	private List<Collect> collects = new ArrayList<Collect>();
	/**
	 * Job ids are stored as `getJobId() + ""`, so the `contains` and `remove` calls elsewhere
	 * compare strings, not numbers.
	 */
	private ArrayList<String> deleteCollects = new ArrayList<String>();
	private CheckBox cbBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_collection);
		initLayout();
		initTopBar();
	}

	private void initTopBar() {
		bottom = findViewById(R.id.ll_coolect_bottom);
		cbBox = (CheckBox)findViewById(R.id.cb);
		findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The bottom bar's visibility acts as the edit-mode flag. The row drawer reads
					// `bottom.isShown()` to decide whether each checkbox shows, so the redraw
					// below is what makes the boxes appear or disappear.
					if(!bottom.isShown()){
						v.setBackgroundResource(R.drawable.user_dis_selector);
						bottom.setVisibility(View.VISIBLE);
					}else{
						v.setBackgroundResource(R.drawable.user_bianji_selector);
						bottom.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
			}
		});
		
		// Select-all selects every shown collection (unticking clears the selection); the redraw
		// then ticks each row whose id is selected.
		cbBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				deleteCollects.clear();
				if (isChecked) for (Collect c : collects) deleteCollects.add(c.getJobId() + "");
				adapter.notifyDataSetChanged();
			}
		});
		
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deleteCollects.size()>=1){
					// Joins the ids into one comma-separated string. For example, ["12", "34"]
					// prints as "[12, 34]", and stripping the brackets and spaces gives "12,34".
					String jobIds = deleteCollects.toString().replace("[", "").replace("]", "").replace(" ", "");
					deleteCollection(jobIds);
				}else{
					ToastUtils.showMessage(CollectionActivity.this, "你还未选中收藏");
				}
			}
		});
	}

	private void initLayout() {
		listview = (SwipeListView) findViewById(R.id.listview);
		listview.setSwipeListViewListener(this);
		adapter = new TArrayListAdapter<Collect>(this);
		adapter.setLayout(R.layout.s_view_collection_item);
		adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<Collect>() {
			// There is a single drawer instance, so this one flag is shared by every row. It is
			// only false during the programmatic `setChecked` below.
			private boolean isFromUser = false;
			@Override
			public void OnDrawViewEx(Context aContext, final Collect templateItem, ViewGropMap view,
					int aIndex) {
				TextView tvTitle = (TextView) view.getView(R.id.tv_pubitem1);
				RoundCornerImageView header = (RoundCornerImageView) view.getView(R.id.cb_pubitem);
				TextView tvType = (TextView) view.getView(R.id.tag_bg_tv);
				TextView tvTime = (TextView) view.getView(R.id.tv_pubitem3);
				TextView tvArea = (TextView) view.getView(R.id.tv_pubitem_location);
				ImageButton deleteOne = (ImageButton) view.getView(R.id.deleteOne);
				final CheckBox cb = (CheckBox) view.getView(R.id.cb);
				TextView tvSalary = (TextView) view.getView(R.id.tv_saraly);
				
				ImageLoader.getInstance().displayImage(templateItem.getCompanyLogo(), header);
				tvType.setText(templateItem.getJobTypeName());
				tvTitle.setText(templateItem.getJobTitle());
				tvTime.setText(templateItem.getJobTime());
				tvArea.setText(templateItem.getWorkArea());
				tvSalary.setText(templateItem.getJobSalary());
				
				if(templateItem.isEnd()){
					tvSalary.setBackgroundResource(R.drawable.user_guoqi);
				}else{
					if(templateItem.isFilled()){
						tvSalary.setBackgroundResource(R.drawable.user_zhaoman);
					}else{
						tvSalary.setBackgroundResource(getResources().getColor(R.color.transparent));
					}
				}
				
				// Each draw installs a fresh listener, so a reused row view reports the item it
				// now shows, not the one it showed before.
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if(isFromUser){
							// Flips this row's id in or out of the selection.
							changeDeletCollect(templateItem.getJobId()+"");
						}
					}
				});
				if(bottom.isShown()){
					cb.setVisibility(View.VISIBLE);
				}else{	
					cb.setVisibility(View.GONE);
				}
				// Keeps the setChecked below from toggling the id in deleteCollects. Only later
				// user taps (and the select-all box) change the selection.
				isFromUser = false;
				cb.setChecked(deleteCollects.contains(templateItem.getJobId()+""));
				isFromUser = true;
				
				deleteOne.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Deletes only this row's id and does not touch the ticked selection. The
						// reload that follows a successful delete clears the selection anyway.
						deleteCollection(templateItem.getJobId()+"");
					}
				});
			}
		});
		listview.setAdapter(adapter);
		getCollectionList();
	}

	@Override
	public void onOpened(int position, boolean toRight) {

	}

	@Override
	public void onClosed(int position, boolean fromRight) {

	}

	@Override
	public void onListChanged() {

	}

	@Override
	public void onMove(int position, float x) {

	}

	@Override
	public void onStartOpen(int position, int action, boolean right) {

	}

	@Override
	public void onStartClose(int position, boolean right) {

	}

	@Override
	public void onClickFrontView(int position) {
		// Uses the row position as an index into `collects`, which lines up with the adapter
		// because both hold the same items in the same order.
		ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL, this, collects.get(position).getJobId());
	}

	@Override
	public void onClickBackView(int position) {

	}

	@Override
	public void onDismiss(int[] reverseSortedPositions) {

	}

	@Override
	public int onChangeSwipeMode(int position) {
		return 0;
	}

	@Override
	public void onChoiceChanged(int position, boolean selected) {

	}

	@Override
	public void onChoiceStarted() {

	}

	@Override
	public void onChoiceEnded() {

	}

	@Override
	public void onFirstListItem() {

	}

	@Override
	public void onLastListItem() {

	}
	
	/**
	 * Toggles membership, so a second tap removes the id again. Only row checkboxes call this.
	 * Select-all rebuilds the list directly instead.
	 */
	public void changeDeletCollect(String id){
		if(deleteCollects.contains(id)){
			deleteCollects.remove(id);
		}else{
			deleteCollects.add(id);
		}
	}
	//删除收藏
	private void deleteCollection(String jobsID){
		DeleteCollectionParams params = new DeleteCollectionParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		// Holds either a single id from a row's delete button or the comma-joined list from the
		// bulk button.
		params.setJobsID(jobsID);
		
		MHttpManagerFactory.getMUserManager().deleteCollection(this, params, new HttpResponseHandler<ResultBean>() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(ResultBean result) {
				ToastUtils.showMessage(CollectionActivity.this, "删除成功");
				// Reloads the list from the server rather than removing rows locally, so the list
				// matches what the server kept.
				getCollectionList();
			}
			
			@Override
			public void onError(String message) {
				ToastUtils.showMessage(CollectionActivity.this, "删除失败");
			}
		});
	}
	//收藏列表
	private void getCollectionList() {
		CollectListParams params = new CollectListParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		// Asks for page 1 with up to 1000 items in one request. No later page is ever requested.
		params.setCurrentPage(1);
		params.setPageSize(1000);
		MHttpManagerFactory.getMUserManager().getCollectList(this,params, new HttpResponseHandler<CollectListResult>() {
			@Override
			public void onSuccess(CollectListResult result) {
				collects.clear();
				// Drops the selection so ids of deleted or vanished items do not linger. If
				// select-all was ticked, unticking it also fires its listener, which clears the
				// selection again and redraws.
				deleteCollects.clear();
				cbBox.setChecked(false);
				collects.addAll(result.getCollectList());
				adapter.clear();
				adapter.addListData(collects);
				adapter.notifyDataSetChanged();
				// An empty result hides the list entirely rather than showing an empty list.
				if(collects.size()==0){
					listview.setVisibility(View.GONE);
					
				}else{
					listview.setVisibility(View.VISIBLE);
				}
				// Closes any swiped-open row so that a reused row is not left open after the
				// refresh.
				listview.closeOpenedItems();
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onError(String message) {
				// A failed load leaves the previous items and selection in place.
				ToastUtils.showMessage(CollectionActivity.this, "加载失败");
			}
		});
	}

}
