/*
 * Shows SignUser rows that each have a selection checkbox, a head image, a number, a name and a
 * send button, and forwards their clicks to SelectUserSendMsgActivity. The send button messages
 * that single user, and the checkbox asks the activity to add or remove the user from its
 * selection. Each getView call sets the checkbox state from the user's isSelected flag, so the
 * selection shown follows the data rather than the checkbox's own toggle.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.SelectUserSendMsgActivity;
import com.sellalio.app.hzr.m.bean.SignUser;
import com.sellalio.app.hzr.m.widget.CircleImageView;
import com.sellalio.app.hzr.m.widget.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SendMessageListAdapter extends BaseAdapter implements
		OnClickListener {

	private List<SignUser> data;

	private Context context;

	private Map<Integer, View> hashMap;
	private SelectUserSendMsgActivity selectUserSendMsgActivity;

	public SendMessageListAdapter(List<SignUser> data, Context context,
			SelectUserSendMsgActivity selectUserSendMsgActivity) {
		this.data = data;
		this.context = context;
		this.selectUserSendMsgActivity = selectUserSendMsgActivity;
		hashMap = new WeakHashMap<Integer, android.view.View>();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position is copied into a final local so the anonymous listeners can capture it.
		// Listeners are attached only when a row is first inflated, so they keep the index they
		// were created with.
		final int index = position;
		View view = hashMap.get(index);
		ViewHolder holder = null;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.m_send_msg_list_item, null);
			holder.mSelectCB = (CheckBox) view.findViewById(R.id.select_ck);
			holder.mUserHead = (CircleImageView) view
					.findViewById(R.id.user_head);
			holder.mUserNumber = (TextView) view.findViewById(R.id.user_number);
			holder.mUserNamer = (TextView) view.findViewById(R.id.user_name);
			holder.mSendBtn = (Button) view.findViewById(R.id.send_btn);

			// The single user is wrapped in a new list so that sending one user goes through the
			// same sendMessage call as sending several.
			holder.mSendBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					List<SignUser> selectUser = new ArrayList<SignUser>();
					selectUser.add(data.get(index));
					selectUserSendMsgActivity.sendMessage(selectUser);
				}
			});
			// The click never reads isChecked; the activity's addOrRemoveUser decides whether the
			// user is added or removed.
			holder.mSelectCB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SignUser selectUser = data.get(index);
					selectUserSendMsgActivity.addOrRemoveUser(selectUser);

				}
			});
			view.setTag(holder);
		}
		ImageLoader.get(context).bind(holder.mUserHead,
				data.get(index).getHeadPic(), null, R.drawable.head_temp);
		holder.mUserNumber.setText(data.get(index).getMxNo());
		holder.mUserNamer.setText(data.get(index).getRealName());
		// This overwrites whatever state the tap toggled, so the box is checked only if the
		// activity marked the user as selected.
		if (data.get(index).isSelected()) {
			holder.mSelectCB.setChecked(true);
		} else {
			holder.mSelectCB.setChecked(false);
		}
		return view;
	}

	static class ViewHolder {
		CheckBox mSelectCB;
		CircleImageView mUserHead;
		TextView mUserNumber;
		TextView mUserNamer;
		Button mSendBtn;
	}

	@Override
	public void onClick(View view) {

	}
}
