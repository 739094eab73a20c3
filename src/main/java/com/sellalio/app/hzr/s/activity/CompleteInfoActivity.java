/*
 * Edits a user's profile and resume form. onCreate takes the user from the intent or from local
 * storage and puts the account credentials into the shared map. It then fires controller event 9
 * (school list) and event 16 (user info). Results come back through onRequestDataSuccess, which
 * fills the views or stores the school names. Saving rebuilds the map from the views, checks the
 * email and fires event 7. Sub-screens for photo, phone, job tags and school report back through
 * onActivityResult, and the city comes back through onNewIntent.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.app.FromFlag;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.SchoolList;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.bean.UserJobIntention;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.usercenter.activity.BindPhoneActivity;
import com.sellalio.app.hzr.s.usercenter.activity.ChangePhoneActivity;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.ImageUtils;
import com.sellalio.app.hzr.s.util.LoadImageThread;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.ImagePopup;
import com.sellalio.app.hzr.s.widget.PopUserInfoActionSheet;
import com.sellalio.app.hzr.s.widget.tag.Tag;
import com.sellalio.app.hzr.s.widget.tag.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * One onClick serves the header icons and the form widgets. Height and weight get that listener
 * through the ViewInject click attribute, and the other views get it through setOnClickListener in
 * initViews.
 */
public class CompleteInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Avatar image; tapping it opens the image popup with clickIndex 0.
	 */
	@ViewInject(id = R.id.item_job_type_image)
	private ImageView mProfile;
	// 姓名
	@ViewInject(id = R.id.complete_info_name)
	private EditText mName;
	// 男
	@ViewInject(id = R.id.complete_male_ck)
	private CheckBox mMaleCheckBox;
	// 女
	@ViewInject(id = R.id.complete_female_ck)
	private CheckBox mFemaleCheckBox;
	// 手机号码
	@ViewInject(id = R.id.complete_phone_number)
	private TextView mPhoneNumber;
	/**
	 * Made visible only when event 16 returns a user whose state is not "false".
	 */
	@ViewInject(id = R.id.content_view)
	private ScrollView mContentView;
	// 在校
	@ViewInject(id = R.id.complete_in_school_ck)
	private CheckBox mInSchoolCheckBox;
	// 不在校
	@ViewInject(id = R.id.complete_not_in_school_ck)
	private CheckBox mNotInSchoolCheckBox;
	// 邮箱
	@ViewInject(id = R.id.complete_info_contact_email)
	private EditText mEmail;
	// 跳过
	@ViewInject(id = R.id.complete_info_jump_tv)
	private TextView mJumpTv;
	// QQ号码
	@ViewInject(id = R.id.complete_info_qq)
	private EditText mQQ;
	// 所在城市
	@ViewInject(id = R.id.contact_address_city)
	private TextView mCityTV;
	// 街道
	@ViewInject(id = R.id.company_address_street)
	private EditText mStreet;
	// 详细地址
	@ViewInject(id = R.id.complete_info_address)
	private EditText mAddress;
	// 求职意向
	@ViewInject(id = R.id.tagview)
	private TagListView mTagListView;
	// 添加求职意向
	@ViewInject(id = R.id.complete_add_btn)
	private Button mJobIntentAddBtn;
	// 身高
	@ViewInject(id = R.id.complete_info_height, click = "onClick")
	private TextView mHeight;
	/**
	 * Like height, a tap opens the shared action sheet, here in mode 2.
	 */
	@ViewInject(id = R.id.complete_info_weight, click = "onClick")
	private TextView mWeight;
	/**
	 * Filled from the loaded user's school name and replaced by the result of request code 22.
	 */
	@ViewInject(id = R.id.complete_info_school)
	private TextView mSchool;
	/**
	 * Holds the specialty, sent under the "specialty" key.
	 */
	@ViewInject(id = R.id.complete_info_school_class)
	private EditText mClass;
	// 自我简介
	@ViewInject(id = R.id.complete_info_self_introduction)
	private EditText mIntroduction;
	// 实践经验
	@ViewInject(id = R.id.complete_info_hands_on)
	private EditText mHandsOn;
	// 紧急联系人
	@ViewInject(id = R.id.complete_info_urgency_contact)
	private EditText mUrgencyContact;
	// 紧急联系电话
	@ViewInject(id = R.id.complete_info_urgency_phone_number)
	private EditText mUrgencyPhoneNumber;
	/**
	 * Shows "ID:" followed by the user's mxNO.
	 */
	@ViewInject(id = R.id.comlete_id_tv)
	private TextView mIdNumber;
	/**
	 * initViewsData sets this button's label and target from the bound-phone state.
	 */
	@ViewInject(id = R.id.btn_verifycode)
	private Button btnPhone;
	/**
	 * Request code for a gallery pick. Its result carries a "path" extra and triggers upload event
	 * 4.
	 */
	private static final int PHOTO_FROM_LIB = 0x10;



	/**
	 * Created on first use in showSelectPopup and reused after that.
	 */
	ImagePopup imagePopup;
	/**
	 * Photo name generated each time the popup opens; request code 17 uses it to find the camera
	 * file.
	 */
	private String imageName = "";
	/**
	 * Path of the chosen avatar, null until a picture is picked. It is sent as headPicPath and
	 * returned as "pic" when flag is 2.
	 */
	private String profilePath;
	/**
	 * onActivityResult only acts when this is 0, the avatar case.
	 */
	private int clickIndex = 0;

	private ArrayAdapter<String> schoolAdapter;
	/**
	 * Filled by event 9 and passed to the school chooser; null if that request has not returned
	 * yet.
	 */
	private String[] schoolData;
	/**
	 * Current job-intention tags. They are rebuilt from the loaded user and from request code 21,
	 * and their ids are joined on save.
	 */
	private List<Tag> mTags = new ArrayList<Tag>();

	/**
	 * Request parameters. At first it holds only the credentials for event 16; prepareUserData
	 * clears and rebuilds it before event 7.
	 */
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * Source of the credentials. After a successful save its user name is updated and it is stored
	 * locally.
	 */
	User user;
	/**
	 * Server copy from event 16, used to fill the form.
	 */
	private User userInfo;
	private String school = "";
	// 1：未绑定手机号，按钮去绑定；0：已绑定，按钮去修改
	int type = 0;
	/**
	 * Value of the "usercenter" extra. 2 changes the title, hides the skip link, makes back and
	 * save finish this screen, and returns a result.
	 */
	int flag;

	@Override
	protected void initService() {
		// The controller is built around this service, so the service must exist first.
		service = new UserService();
	}

	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}

	/**
	 * Left empty; results arrive through onRequestDataSuccess and onRequestDataFailed instead.
	 */
	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_complete_info);
		user = (User) getIntent().getSerializableExtra("user");
		if (user == null) {
			user = LocalSaveUtils.loadUser();
		}
		// The credentials go in before event 16 so that the user-info request can send them.
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		initViews();

		// 获取学校列表
		showWaitingDialog("正在载入数据....");
		// Both requests run together; each success or failure handler closes the waiting dialog.
		controller.handleEvent(9);
		// 获取用户信息
		showWaitingDialog("正在载入用户....");
		controller.handleEvent(16, map);

	}

	@Override
	protected void initViews() {
		super.initViews();
		// Must be read before the header is set, since it picks the title and whether the skip
		// link shows.
		flag = getIntent().getIntExtra("usercenter", 0);
		if (flag == 2) {
			header.headTitleTv.setText(R.string.resume_info_title);
			findViewById(R.id.complete_info_jump_tv).setVisibility(View.GONE);
		} else
			header.headTitleTv.setText(R.string.complete_info_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setText(R.string.save);
		header.headRightTv.setBackground(getResources().getDrawable(
				R.drawable.bbuton_primary_rounded));
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		mProfile.setOnClickListener(this);
		mJobIntentAddBtn.setOnClickListener(this);
		mMaleCheckBox.setOnClickListener(this);
		mFemaleCheckBox.setOnClickListener(this);
		mInSchoolCheckBox.setOnClickListener(this);
		mNotInSchoolCheckBox.setOnClickListener(this);
		mJumpTv.setOnClickListener(this);
		mCityTV.setOnClickListener(this);
		mSchool.setOnClickListener(this);
	}

	/**
	 * An empty login name means no phone is bound, so the button switches to bind mode with type
	 * 1.
	 */
	private void initViewsData(User user) {
		mIdNumber.setText("ID:" + user.getMxNO());
		if ("".equals(user.getLoginName())) {
			btnPhone.setText("绑定");
			type = 1;
		} else {
			btnPhone.setText("修改");
		}

		// Both targets use request code 23, whose result sets mPhoneNumber from the "phone" extra.
		btnPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 1) {
					Intent in = new Intent(CompleteInfoActivity.this,
							BindPhoneActivity.class);
					startActivityForResult(in, 23);
				} else {
					Intent in = new Intent(CompleteInfoActivity.this,
							ChangePhoneActivity.class);
					startActivityForResult(in, 23);
				}
			}

		});
		mPhoneNumber.setText(user.getLoginName());

		// 头像
		PicassoUD.loadImage(this, user.getHeadPic(),
				R.drawable.ic_default_headimg, mProfile);
		mName.setText(user.getUserName());
		// 光标移到末尾
		int position = "".equals(user.getUserName()) ? 0 : user.getUserName()
				.length();

		mName.setSelection(position);

		// 性别
		mMaleCheckBox.setChecked(!"0".equals(user.getSex()));
		mFemaleCheckBox.setChecked("0".equals(user.getSex()));

		// 求职意向
		if (user.getJobIntentionList() != null
				&& user.getJobIntentionList().size() > 0) {
			// The tags are rebuilt only when the list is non-empty; otherwise the current mTags
			// stay.
			mTags.clear();
			for (UserJobIntention jobIntention : user.getJobIntentionList()) {
				Tag tag = new Tag();
				tag.setChecked(true);
				// The id string is parsed as an integer; a non-numeric id throws
				// NumberFormatException.
				tag.setId(Integer.valueOf(jobIntention.getJobIntentionID()));
				tag.setTitle(jobIntention.getJobIntention());
				mTags.add(tag);
			}
			mTagListView.setTags(mTags, false);

		}

		mHeight.setText(user.getHeight());
		mWeight.setText(user.getWeight());
		mSchool.setText(user.getSchoolName());
		// 在校
		if (user.getIsAtSchool() == 1) {
			mInSchoolCheckBox.setChecked(true);
			mNotInSchoolCheckBox.setChecked(false);
		} else {
			mNotInSchoolCheckBox.setChecked(true);
			mInSchoolCheckBox.setChecked(false);
		}
		mClass.setText(user.getSpecialty());
		mCityTV.setText(user.getPc());
		mAddress.setText(user.getLinkAddr());
		mEmail.setText(user.getEmail());
		mQQ.setText(user.getQq());
		mHandsOn.setText(user.getPracticalExperience());
		mUrgencyContact.setText(user.getEmergencyContact());
		mUrgencyPhoneNumber.setText(user.getEmergencyPhone());
		mIntroduction.setText(user.getResume());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// From the user center (flag 2) back just closes; otherwise it goes to the login screen.
		case R.id.head_left_icon:
			if (flag == 2) {
				finish();
			} else {
				startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
			}
			break;
		case R.id.head_right:
			// The map is rebuilt from the views first, because the email check and event 7 both
			// read it.
			prepareUserData();
			String email = map.get("email");
			// 校验邮箱
			if (!"".equals(email) && !StringUtils.isEmail(email)) {
				ToastUtils.showMessage(this, "请输入正确的邮箱");
				return;
			}
			showWaitingDialog("正在保存......");
			controller.handleEvent(7, map);

			break;
		case R.id.item_job_type_image:
			// Index 0 tells onActivityResult that the picked image is the avatar.
			showSelectPopup(0);
			closeInput();
			break;
		case R.id.complete_info_jump_tv:
			startActivity(
					ActivityFactory.ActivityType.ACTIVITY_REGISTRATION_FINISH,
					this);
			break;
		// The two checkboxes act as a radio pair: a tap checks the tapped one and unchecks the
		// other, so tapping a checked box keeps it checked.
		case R.id.complete_male_ck:
			mMaleCheckBox.setChecked(true);
			mFemaleCheckBox.setChecked(false);
			break;
		case R.id.complete_female_ck:
			mMaleCheckBox.setChecked(false);
			mFemaleCheckBox.setChecked(true);
			break;
		case R.id.complete_add_btn:
			// The current tags go to the job-intention screen; request code 21 in onActivityResult
			// reads a SELECTED_TAG list back.
			startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_INTENTION,
					this, mTags);
			break;

		case R.id.complete_info_height:
			// Mode 1 of the sheet. A selection sets the text and a cancel clears it, so the saved
			// height becomes just "cm".
			PopUserInfoActionSheet.showSheet(this,
					new PopUserInfoActionSheet.OnPopSelected() {

						@Override
						public void onItemSelected(String selectedStr) {
							mHeight.setText(selectedStr);
						}
					}, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							mHeight.setText("");
						}
					}, 1);
			break;
		case R.id.complete_info_weight:
			PopUserInfoActionSheet.showSheet(this,
					new PopUserInfoActionSheet.OnPopSelected() {

						@Override
						public void onItemSelected(String selectedStr) {
							mWeight.setText(selectedStr);
						}
					}, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							mWeight.setText("");
						}
					}, 2);

			break;
		// The school-state checkboxes follow the same radio-pair rule as sex.
		case R.id.complete_in_school_ck:
			mInSchoolCheckBox.setChecked(true);
			mNotInSchoolCheckBox.setChecked(false);
			break;
		case R.id.complete_not_in_school_ck:
			mInSchoolCheckBox.setChecked(false);
			mNotInSchoolCheckBox.setChecked(true);
			break;
		case R.id.complete_info_school:
			// Hands over the school names from event 9, which may be null if that request has not
			// finished.
			Intent intent = new Intent(this, ChoiceSchoolActivity.class);
			intent.putExtra("school", schoolData);
			startActivity(ActivityFactory.ActivityType.ACTIVITY_CHOICE_SCHOOL,
					this, intent);
			break;
		case R.id.contact_address_city:
			// The flag tells the place chooser where it was opened from; onNewIntent sets the city
			// from a "place" extra.
			Bundle bundle2 = new Bundle();
			bundle2.putInt("fromFlag", FromFlag.FROM_COMPLETE_INFO);
			startActivity(ActivityFactory.ActivityType.ACTIVITY_PLACE_CHOOSE,
					this, bundle2);
			break;
		}
	}

	/**
	 * Clears the map and refills every field from the current views, so stale keys from event 16
	 * do not carry over.
	 */
	private void prepareUserData() {
		map.clear();
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		map.put("phoneNumber", mPhoneNumber.getText().toString());
		map.put("userName", mName.getText().toString());
		map.put("sex", mMaleCheckBox.isChecked() ? "1" : "0");
		StringBuilder jobIntention = new StringBuilder();
		// Joins the tag ids with commas, with none after the last: ids 3, 7, 12 give "3,7,12"; no
		// tags give "".
		for (int i = 0; i < mTags.size(); i++) {
			jobIntention.append(mTags.get(i).getId());
			if (i != mTags.size() - 1) {
				jobIntention.append(",");
			}
		}
		map.put("jobIntention", jobIntention.toString());
		// Units are appended as-is: "170" becomes "170cm" and an empty field becomes "cm".
		map.put("height", mHeight.getText().toString() + "cm");
		map.put("weight", mWeight.getText().toString() + "kg");
		map.put("isAtSchool", mInSchoolCheckBox.isChecked() ? "1" : "0");
		// 学校名称
		map.put("schoolName", mSchool.getText().toString());
		map.put("specialty", mClass.getText().toString());// 专业
		// 联系地址：城市|详细地址
		String pc = mCityTV.getText().toString();
		// City and address are joined with a bar: "Shanghai" and "Road 1" give "Shanghai|Road 1".
		map.put("linkAddr", pc + "|" + mAddress.getText().toString());
		map.put("email", mEmail.getText().toString());
		map.put("qq", mQQ.getText().toString());
		map.put("resume", mIntroduction.getText().toString());
		map.put("practicalExperience", mHandsOn.getText().toString());
		map.put("emergencyContact", mUrgencyContact.getText().toString());
		map.put("emergencyPhone", mUrgencyPhoneNumber.getText().toString());
		// Null when no avatar was picked in this session.
		map.put("headPicPath", profilePath);
		map.put("token", "token");

	}

	/**
	 * Returns the first failing message, checking name, then job intention, then the trimmed email
	 * from the view; it returns "" when all pass.
	 */
	private String checkInput(Map<String, String> map) {
		if (StringUtils.isEmpty(map.get("userName"))) {
			return "昵称不能为空";
		}
		if (StringUtils.isEmpty(map.get("jobIntention"))) {
			return "求职意向不能为空";
		}

		String email = mEmail.getText().toString().trim();
		if (!"".equals(email) && !StringUtils.isEmail(email)) {
			return "请输入正确的邮箱";
		}
		return "";
	}

	/**
	 * Records which image slot is being set and deletes the image files before opening the popup.
	 * A fresh photo name is made only when the popup is not already showing.
	 */
	void showSelectPopup(int clickIndex) {
		this.clickIndex = clickIndex;
		delAllImageFiles();
		if (imagePopup == null) {
			imagePopup = new ImagePopup(this);
		}
		if (!imagePopup.isShowing()) {
			View rootLayout = findViewById(R.id.item_job_type_image);
			imageName = FunctionUtils.getPhotoName();
			imagePopup.setPhotoName(imageName);
			imagePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: the path is rebuilt from imageName and shown locally, with no upload
		// here.
		if (requestCode == 17
				&& resultCode == RESULT_OK) {
			switch (clickIndex) {
			case 0:
				profilePath = ImageUtils.getCameraFilePath(imageName);
				ImageLoader.getInstance().displayImage(
						"file:///" + profilePath, mProfile);
				break;
			}
		} else if (requestCode == PHOTO_FROM_LIB && resultCode == RESULT_OK) {
			switch (clickIndex) {
			case 0:
				// Gallery result: the picked path is uploaded at once as event 4 with the argument
				// "1".
				profilePath = data.getStringExtra("path");
				controller.handleEvent(4, user, profilePath, "1");
				showWaitingDialog("正在上传.....");
				break;
			}
		} else if (requestCode == 21
				|| requestCode == 22) {
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 21:
					// The tags are replaced wholesale; a null or empty selection leaves the list
					// empty, and the old tag views are removed before redrawing.
					List<Tag> selectTag = (ArrayList<Tag>) data
							.getSerializableExtra("SELECTED_TAG");
					mTags.clear();
					if (selectTag != null && selectTag.size() > 0) {
						mTags.addAll(selectTag);
					}
					mTagListView.removeAllViews();
					mTagListView.setTags(mTags, false);
					break;
				case 22:
					school = "";
					// Resets to "" when no "school" extra comes back, clearing the shown school.
					if (data != null && data.hasExtra("school"))
						school = data.getStringExtra("school");
					mSchool.setText(school);
					break;
				}
			}
		} else if (resultCode == RESULT_OK && requestCode == 23) {
			// Only a returned "phone" extra changes the number; otherwise the old one stays.
			if (data.hasExtra("phone")) {
				String phone = data.getStringExtra("phone");
				mPhoneNumber.setText(phone);
			}

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Place results come in as a new intent; the place is toasted and written into the city
		// field.
		Bundle b = intent.getExtras();
		if (b != null) {
			String place = (String) b.getSerializable("place");
			ToastUtils.showMessage(this, place);
			mCityTV.setText(place);
		}
		super.onNewIntent(intent);
	}

	/**
	 * Dispatches on the controller event type, reading each result from the service.
	 */
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		ResponseBean responseBean;
		switch (type) {
		case 16:
			userInfo = (User) service.getData(type);
			// A "false" state shows the server's exception text and leaves the form hidden and
			// empty.
			if ("false".equals(userInfo.getState())) {
				ToastUtils.showMessage(this, userInfo.getException());
				break;
			}
			mContentView.setVisibility(View.VISIBLE);
			initViewsData(userInfo);
			break;
		case 7:
			responseBean = (ResponseBean) service.getData(type);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
				break;
			}
			ToastUtils.showMessage(this, "保存成功");
			// Only the edited name is copied into the locally saved user.
			user.setUserName(mName.getText().toString());
			LocalSaveUtils.saveUser(user);
			if (flag == 2) {
				Intent intent = new Intent();
				// Result 3, plus the avatar path when one was picked, tells the caller what
				// changed.
				intent.putExtra("result", 3);
				if (!StringUtils.isEmpty(profilePath))
					intent.putExtra("pic", profilePath);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				startActivity(
						ActivityFactory.ActivityType.ACTIVITY_REGISTRATION_FINISH,
						this);
			}
			break;
		case 4:
			String data = (String) service.getData(type);
			ToastUtils.showMessage(this, "上传成功");
			// 刷新图片
			new LoadImageThread(mProfile, "file:///" + profilePath)
					.execute();
			break;
		case 9:
			SchoolList schoolList = (SchoolList) service.getData(type);
			// Stored for the school chooser opened from mSchool.
			schoolData = schoolList.getA();
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		// Any failed event closes the dialog and shows one generic error, with no retry.
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}
}
