/*
 * Shows the sign-in list for a job's SignUser rows and forwards their actions to
 * JobSignInActivity. Only an isSigned value of exactly "1" counts as signed: the row then shows
 * the signed icon, the signed text and the cancel button, and hides the sign-in button. Any other
 * value shows the selectable icon, drawn from isSelected, and the sign-in button. Tapping the icon
 * adds or removes the user from the activity's selection, and the sign-in button calls signUser.
 */
package com.sellalio.app.hzr.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.JobSignInActivity;
import com.sellalio.app.hzr.m.bean.SignUser;
import com.sellalio.app.hzr.m.widget.CircleImageView;
import com.sellalio.app.hzr.m.widget.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SignInListAdapter extends BaseAdapter implements OnClickListener {

	private List<SignUser> data;

	private Context context;

	private Map<Integer, View> hashMap;
	private JobSignInActivity jobSignInActivity;

	public SignInListAdapter(List<SignUser> data, Context context,
			JobSignInActivity jobSignInActivity) {
		this.data = data;
		this.context = context;
		this.jobSignInActivity = jobSignInActivity;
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
	public View getView(final int i, View convertView, ViewGroup parent) {
		View view = hashMap.get(i);
		ViewHolder holder = null;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.m_sign_in_list_item, null);
			holder.mUserHead = (CircleImageView) view
					.findViewById(R.id.user_head);
			holder.mUserName = (TextView) view.findViewById(R.id.user_name);
			holder.mUserNumber = (TextView) view.findViewById(R.id.user_number);
			holder.mSignStatusIv = (ImageView) view
					.findViewById(R.id.signed_status_iv);
			holder.mUnSignStatusIv = (ImageView) view
					.findViewById(R.id.unsign_status_iv);
			holder.mSignedTV = (TextView) view.findViewById(R.id.signed_tv);
			holder.mSignInBtn = (Button) view
					.findViewById(R.id.sign_in_status_btn);
			holder.mSignCancelBtn = (Button) view
					.findViewById(R.id.sign_cancel_status_btn);

			view.setTag(holder);
		}

		ImageLoader.get(context).bind(holder.mUserHead,
				data.get(i).getHeadPic(), null, R.drawable.ic_launcher);
		holder.mUserName.setText(data.get(i).getRealName());
		holder.mUserNumber.setText(data.get(i).getMxNo());
		// A null or unexpected status falls through to the unsigned branch.
		if ("1".equals(data.get(i).getIsSigned())) {
			holder.mSignStatusIv.setVisibility(View.VISIBLE);
			holder.mUnSignStatusIv.setVisibility(View.GONE);
			holder.mSignStatusIv.setBackground(context.getResources()
					.getDrawable(R.drawable.b_ck_n));
			holder.mSignInBtn.setVisibility(View.GONE);
			holder.mSignCancelBtn.setVisibility(View.VISIBLE);
			holder.mSignedTV.setVisibility(View.VISIBLE);
			holder.mUnSignStatusIv.setBackground(context.getResources()
					.getDrawable(R.drawable.b_ck_n));

		} else {
			holder.mUnSignStatusIv.setVisibility(View.VISIBLE);
			holder.mSignStatusIv.setVisibility(View.GONE);
			holder.mUnSignStatusIv.setBackground(context.getResources()
					.getDrawable(R.drawable.b_ck_n));
			holder.mSignInBtn.setVisibility(View.VISIBLE);
			holder.mSignCancelBtn.setVisibility(View.GONE);
			holder.mSignedTV.setVisibility(View.GONE);
			// Only an unsigned row shows its selection: b_ck when selected and b_ck_n when not.
			// For example, a user with status "0" and isSelected true gets b_ck and a visible
			// sign-in button.
			if (data.get(i).isSelected()) {
				holder.mUnSignStatusIv.setBackground(context.getResources()
						.getDrawable(R.drawable.b_ck));
			} else {
				holder.mUnSignStatusIv.setBackground(context.getResources()
						.getDrawable(R.drawable.b_ck_n));
			}

		}

		// The listener is set again on every call, and setOnClickListener replaces the previous
		// one. On a signed row the icon is GONE, so this click cannot happen there.
		holder.mUnSignStatusIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An unselected user is passed to addSignUserId, and a selected one to
				// removeSelectUser.
				if (!data.get(i).isSelected()) {
					jobSignInActivity.addSignUserId(data.get(i));
				} else if (data.get(i).isSelected()) {
					jobSignInActivity.removeSelectUser(data.get(i));
				}
			}
		});

		// The sign-in click is attached only when the status is exactly "0"; a status of "1" hides
		// this button anyway.
		if ("0".equals(data.get(i).getIsSigned())) {
			holder.mSignInBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					jobSignInActivity.signUser(data.get(i));
				}
			});
		}

		return view;
	}

	static class ViewHolder {
		CircleImageView mUserHead;
		ImageView mSignStatusIv;
		ImageView mUnSignStatusIv;
		TextView mUserName;
		TextView mUserNumber;
		TextView mSignedTV;
		Button mSignInBtn;
		Button mSignCancelBtn;

	}

	@Override
	public void onClick(View view) {

	}
}
