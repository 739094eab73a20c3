/*
 * Shows the signed-in user's resume in a form, lets the user edit it, and sends it to be saved.
 * onCreate takes the user from the launching intent or from local storage and fires two controller
 * requests. onRequestDataSuccess then fills the form through initViewsData and the school spinner
 * as the answers arrive, and both paths end in selectLoadedSchool. The header save button rebuilds
 * the shared map in prepareUserData, checks it with checkInput, and only then fires the save
 * request. Photo results come back through onActivityResult, which reads clickIndex (set by
 * showSelectPopup) to know which image they belong to; the chosen city comes back through
 * onNewIntent.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.widget.imageloader.ImageLoader;
import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.app.FromFlag;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.SchoolList;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.bean.UserJobIntention;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.ImageUtils;
import com.sellalio.app.hzr.s.util.LoadImageThread;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.util.Utility;
import com.sellalio.app.hzr.m.widget.CircleImageView;
import com.sellalio.app.hzr.m.widget.ImagePopup;
import com.sellalio.app.hzr.s.widget.tag.Tag;
import com.sellalio.app.hzr.s.widget.tag.TagListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * The annotated view fields are read from initViews onward, which runs after setContentView in
 * onCreate, so they must not be used before that call.
 */
public class ResumeActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(id = R.id.complete_info_name)
	private EditText mName;
	@ViewInject(id = R.id.complete_info_id_no)
	private EditText mIDNo;
	@ViewInject(id = R.id.complete_info_height)
	private EditText mHeight;
	@ViewInject(id = R.id.complete_info_weight)
	private EditText mWeight;
	@ViewInject(id = R.id.complete_info_school)
	private Spinner mSchool;
	@ViewInject(id = R.id.complete_info_school_class)
	private EditText mClass;
	@ViewInject(id = R.id.contact_address_city)
	private TextView mCityTV;
	@ViewInject(id = R.id.company_address_street)
	private EditText mStreet;
	@ViewInject(id = R.id.complete_info_address)
	private EditText mAddress;
	@ViewInject(id = R.id.complete_info_contact_email)
	private EditText mEmail;
	@ViewInject(id = R.id.complete_info_qq)
	private EditText mQQ;
	@ViewInject(id = R.id.complete_info_self_introduction)
	private EditText mIntroduction;
	@ViewInject(id = R.id.complete_info_hands_on)
	private EditText mHandsOn;
	@ViewInject(id = R.id.complete_info_urgency_contact)
	private EditText mUrgencyContact;
	@ViewInject(id = R.id.complete_info_urgency_phone_number)
	private EditText mUrgencyPhoneNumber;
	@ViewInject(id = R.id.complete_info_jump_tv)
	private TextView mJumpTv;
	@ViewInject(id = R.id.complete_add_btn)
	private Button mJobIntentAddBtn;
	@ViewInject(id = R.id.comlete_id_tv)
	private TextView mIdNumber;
	@ViewInject(id = R.id.complete_phone_number)
	private EditText mPhoneNumber;
	@ViewInject(id = R.id.item_job_type_image)
	private CircleImageView mProfile;
	@ViewInject(id = R.id.upload_id_card_f)
	private ImageView mIDCardF;
	@ViewInject(id = R.id.upload_id_card_b)
	private ImageView mIDCardB;
	@ViewInject(id = R.id.complete_male_ck)
	private CheckBox mMaleCheckBox;
	@ViewInject(id = R.id.complete_female_ck)
	private CheckBox mFemaleCheckBox;
	@ViewInject(id = R.id.complete_in_school_ck)
	private CheckBox mInSchoolCheckBox;
	@ViewInject(id = R.id.complete_not_in_school_ck)
	private CheckBox mNotInSchoolCheckBox;
	
	/**
	 * True only when the user's authentication flag equals 1; initViewsData then locks the
	 * identity fields.
	 */
	private boolean isRight;
	/**
	 * Photo file name made fresh each time the popup opens; the camera branch of onActivityResult
	 * builds the file path from it, so it must not change between opening the popup and getting
	 * the result.
	 */
	private String imageName = "";
	/**
	 * 0 = profile picture, 1 = ID card front, 2 = ID card back; written by showSelectPopup and
	 * read by onActivityResult.
	 */
	private int clickIndex = 0;
	/**
	 * Local file paths that stay null until a photo is taken or picked. checkInput demands both ID
	 * card paths, so images that initViewsData loads from the profile do not count toward that
	 * check.
	 */
	private String profilePath;
	private String idCardPathF;
	private String idCardPathB;
	
	@ViewInject(id = R.id.tagview)
	private TagListView mTagListView;
	
	ImagePopup imagePopup;
	
	/**
	 * Current job intention tags; replaced by the profile data or by a returned selection, and
	 * their ids are joined into the save request.
	 */
	private List<Tag> mTags = new ArrayList<Tag>();
	/**
	 * Shared request parameters: at first only the credentials for the profile request, then
	 * cleared and fully rebuilt by prepareUserData before each save.
	 */
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * Text of the spinner entry last selected; stays empty until the listener fires, and is sent
	 * under the key schoolId.
	 */
	private String school = "";
	User user;
	private ArrayAdapter<String> schoolAdapter;
	private String[] schoolData;
	/**
	 * School name from the profile, kept so selectLoadedSchool can match it whichever response
	 * arrives last.
	 */
	private String loadedSchoolName;

	@Override
	protected void initService() {
		service = new UserService();
	}

	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_resume_info);

		// The intent extra wins; local storage is the fallback. The next lines dereference user,
		// so one of the two sources must supply it.
		user = (User)getIntent().getSerializableExtra("user");
		if(user == null)
			user = LocalSaveUtils.loadUser();
		isRight = user.getIsAuthentication() == 1;

		// The credentials must be in map before the profile request below, which is sent with this
		// map.
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		initViews();

		// The school list (event 9) and the profile (event 16) may answer in either order; the
		// spinner is preselected when the later of the two arrives.
		controller.handleEvent(9);
		controller.handleEvent(16, map);
		Utility.getDisplayMetrics(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("我的简历");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setText(R.string.save);
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));

		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		mProfile.setOnClickListener(this);
		mIDCardF.setOnClickListener(this);
		mIDCardB.setOnClickListener(this);
		mJobIntentAddBtn.setOnClickListener(this);

		mMaleCheckBox.setOnClickListener(this);
		mFemaleCheckBox.setOnClickListener(this);

		mInSchoolCheckBox.setOnClickListener(this);
		mNotInSchoolCheckBox.setOnClickListener(this);
		mJumpTv.setOnClickListener(this);
		mCityTV.setOnClickListener(this);
		// pos indexes schoolData directly because the adapter is built from that same array.
		mSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				school = schoolData[pos];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	/**
	 * Runs only when the profile request succeeds, with the user object from that response rather
	 * than the field.
	 */
	private void initViewsData(User user){

		// Authenticated users may not edit their identity fields
		if(isRight){
			mPhoneNumber.setFocusable(false);
			mName.setFocusable(false);
			mFemaleCheckBox.setEnabled(false);
			mMaleCheckBox.setEnabled(false);
			mIDCardB.setFocusable(false);
			mIDCardF.setFocusable(false);
			mIDNo.setFocusable(false);
			mHeight.setFocusable(false);
			mInSchoolCheckBox.setEnabled(false);
			mNotInSchoolCheckBox.setEnabled(false);
		}
		// Shown with an "ID:" prefix; a null number prints as "ID:null".
		mIdNumber.setText("ID:"+user.getMxNO());
		mPhoneNumber.setText(user.getLoginName());
		if(user.getHeadPic() != null)
			ImageLoader.get(this).bind(mProfile, user.getHeadPic(), null, R.drawable.head_temp);

		mName.setText(user.getRealName());
		// A sex of "0" checks female; any other value, null included, checks male. For example "1"
		// gives male on and female off.
		mMaleCheckBox.setChecked("0".equals(user.getSex()) ? false:true);
		mFemaleCheckBox.setChecked("0".equals(user.getSex()) ? true:false);
		mIDNo.setText(user.getIdCardNo());
		ImageLoader.get(this).bind(mIDCardF, user.idCardFront, null,  R.drawable.upload_id_0);
		ImageLoader.get(this).bind(mIDCardB, user.idCardOpposite, null, R.drawable.upload_id_1);

		// Tags are replaced only when the profile has at least one intention; otherwise mTags
		// keeps what it held. Integer.valueOf throws on a non-numeric id.
		if(user.getJobIntentionList()!= null && user.getJobIntentionList().size() >0){
			mTags.clear();
			Tag tag;
			for (UserJobIntention jobIntention : user.getJobIntentionList()){
				tag = new Tag();
				tag.setChecked(true);
				tag.setId(Integer.valueOf(jobIntention.getJobIntentionID()));
				tag.setTitle(jobIntention.getJobIntention());
				mTags.add(tag);
			}
			mTagListView.setTags(mTags, false);
		}

		mHeight.setText(user.getHeight());
		mWeight.setText(user.getWeight());
		// An empty school name counts as not at school; otherwise the name is matched against
		// schoolData in selectLoadedSchool.
		mInSchoolCheckBox.setChecked(user.getSchoolName().equals("")?false:true);
		mNotInSchoolCheckBox.setChecked(user.getSchoolName().equals("")?true:false);
		// Stored before calling selectLoadedSchool, so the selection happens here if the school
		// list came first.
		loadedSchoolName = user.getSchoolName();
		selectLoadedSchool();

		mClass.setText(user.getSpecialty());
		mAddress.setText(user.getLinkAddr());
		mEmail.setText(user.getEmail());
		mQQ.setText(user.getQq());
		mHandsOn.setText(user.getPracticalExperience());
		mUrgencyContact.setText(user.getEmergencyContact());
		mUrgencyPhoneNumber.setText(user.getEmergencyPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_right:
			prepareUserData();
			// Validation runs on the freshly built map; a failure shows its message and stops
			// before the waiting dialog opens.
			String errorMsg = checkInput(map);
			if(!StringUtils.isEmpty(errorMsg)){
				ToastUtils.showMessage(this, errorMsg);
				break;
			}
			
			// Both result callbacks close this dialog.
			showWaitingDialog("正在保存......"); 
			controller.handleEvent(7, map);
			break;
		case R.id.item_job_type_image:
			showSelectPopup(0);
			break;
		case R.id.upload_id_card_f:
			showSelectPopup(1);
			break;
		case R.id.upload_id_card_b:
			showSelectPopup(2);
			break;
		case R.id.complete_info_jump_tv:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_REGISTRATION_FINISH,this);
			break;
		// The sex and school-status boxes act as radio pairs: a click forces the clicked box on
		// and its partner off, so clicking a box that is already checked leaves it checked.
		case R.id.complete_male_ck:
			mMaleCheckBox.setChecked(true);
			mFemaleCheckBox.setChecked(false);
			break;
		case R.id.complete_female_ck:
			mMaleCheckBox.setChecked(false);
			mFemaleCheckBox.setChecked(true);
			break;
		case R.id.complete_add_btn:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_INTENTION,this,mTags);
			break;
		case R.id.complete_in_school_ck:
			mInSchoolCheckBox.setChecked(true);
			mNotInSchoolCheckBox.setChecked(false);
			break;
		case R.id.complete_not_in_school_ck:
			mInSchoolCheckBox.setChecked(false);
			mNotInSchoolCheckBox.setChecked(true);
			break;
		case R.id.contact_address_city:
			// The fromFlag extra marks this screen as the caller of the place chooser.
			Bundle bundle = new Bundle();
			bundle.putInt("fromFlag", FromFlag.FROM_COMPLETE_INFO);
			startActivity(ActivityFactory.ActivityType.ACTIVITY_PLACE_CHOOSE, this, bundle);
			break;
		}
	}
	private void prepareUserData() {
		// Clearing first ensures no key from an earlier attempt or from the profile request
		// survives.
		map.clear();
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		
		map.put("phoneNumber", mPhoneNumber.getText().toString());
		map.put("realName", mName.getText().toString());
		// "1" only when male is checked, so having neither box checked sends "0".
		map.put("sex",mMaleCheckBox.isChecked()?"1":"0");
		map.put("idCardNo", mIDNo.getText().toString());
		// Ids are joined with commas and the trailing comma is cut off: tags 3, 7 and 12 give
		// "3,7,12,", then "3,7,12". With no tags the value is "", which checkInput rejects.
		String jobIntention = "";
		for(int i = 0; i < mTags.size(); i++)
			jobIntention += mTags.get(i).getId() + ",";
		if(mTags.size() > 0)
			jobIntention = jobIntention.substring(0, jobIntention.length()-1);
		map.put("jobIntention", jobIntention);
		map.put("height", mHeight.getText().toString());
		map.put("weight", mWeight.getText().toString());
		map.put("isAtSchool", mInSchoolCheckBox.isChecked()?"1":"0");
		
		map.put("schoolId", school);
		map.put("specialty", mClass.getText().toString());

		// City text is "province,city,area"
		if(StringUtils.isEmpty(mCityTV.getText().toString())){
			map.put("province", "");
			map.put("city", "");
			map.put("area", "");
		}else{
			map.put("province", mCityTV.getText().toString().split(",")[0]);

			if(mCityTV.getText().toString().split(",").length > 1)
				map.put("city", mCityTV.getText().toString().split(",")[1]);
			else
				map.put("city", "");
			if(mCityTV.getText().toString().split(",").length > 2)
				map.put("area", mCityTV.getText().toString().split(",")[2]);
			else
				map.put("area", "");
		}

		map.put("linkAddr", mAddress.getText().toString());

		map.put("email", mEmail.getText().toString());
		map.put("qq", mQQ.getText().toString());
		map.put("resume", mIntroduction.getText().toString());
		map.put("practicalExperience", mHandsOn.getText().toString());
		map.put("emergencyContact", mUrgencyContact.getText().toString());
		map.put("emergencyPhone", mUrgencyPhoneNumber.getText().toString());

		map.put("token", "token");

		// These values are null when no photo was chosen, which HashMap accepts.
		map.put("headPicPath", profilePath);
		map.put("idCardFront", idCardPathF);
		map.put("idCardOpposite", idCardPathB);
	}

	/**
	 * Returns the message for the first failing check in this fixed order, or "" when every check
	 * passes. The ID photos are checked through the fields, not the map. Phone, school, specialty
	 * and sex are not checked.
	 */
	private String checkInput(Map<String, String> map) {
		return StringUtils.isEmpty(map.get("realName")) ?  "姓名不能为空"
						: StringUtils.isEmpty(map.get("idCardNo")) ?  "身份证号不能为空"
						: StringUtils.isEmpty(idCardPathF) ?  "身份证相片不能为空"
						: StringUtils.isEmpty(idCardPathB) ?  "身份证相片不能为空"
						: StringUtils.isEmpty(map.get("jobIntention")) ?  "求职意向不能为空"
						: StringUtils.isEmpty(map.get("height")) ? "身高不能为空"
						: StringUtils.isEmpty(map.get("weight")) ? "体重不能为空"
						: StringUtils.isEmpty(map.get("province")) ? "地址不能为空"
						: StringUtils.isEmpty(map.get("city")) ? "地址不能为空"
						: StringUtils.isEmpty(map.get("area")) ? "地址不能为空"
						: StringUtils.isEmpty(map.get("linkAddr")) ? "详细地址不能为空"
						: StringUtils.isEmpty(map.get("email")) ? "邮箱不能为空"
						: StringUtils.isEmpty(map.get("qq")) ? "QQ不能为空"
						: StringUtils.isEmpty(map.get("resume")) ? "自我介绍不能为空"
						: StringUtils.isEmpty(map.get("practicalExperience")) ? "实践经验不能为空"
						: StringUtils.isEmpty(map.get("emergencyContact")) ? "紧急联系人不能为空"
						: StringUtils.isEmpty(map.get("emergencyPhone")) ? "紧急联系电话不能为空" : "";
	}

	void showSelectPopup(int clickIndex) {
		this.clickIndex = clickIndex;
		// The popup is created once and reused for all three image targets.
		if (imagePopup == null) {
			imagePopup = new ImagePopup(this);
		}

		// If the popup is already showing, clickIndex is still updated but no new photo name is
		// made.
		if (!imagePopup.isShowing()) {
			// All three targets anchor the popup on the profile image view.
			View rootLayout = (View) findViewById(R.id.item_job_type_image);
			imageName = FunctionUtils.getPhotoName();
			imagePopup.setPhotoName(imageName);
			imagePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 17: photo taken with the camera
		if (requestCode == 17
				&& resultCode == RESULT_OK) {
			switch (clickIndex) {
			case 0:
				// Rebuilds the path from imageName, the name handed to the popup when it opened.
				profilePath = ImageUtils.getCameraFilePath(imageName);
				new LoadImageThread(mProfile, "file:///" + profilePath).execute();
				break;
			case 1:
				idCardPathF = ImageUtils.getCameraFilePath(imageName);
				new LoadImageThread(mIDCardF, "file:///" + idCardPathF).execute();
				break;
			case 2:
				idCardPathB = ImageUtils.getCameraFilePath(imageName);
				new LoadImageThread(mIDCardB, "file:///" + idCardPathB).execute();
				break;
			}
		// 9: photo picked from the gallery
		}else if(requestCode == 9 && resultCode == RESULT_OK){
			switch (clickIndex) {
			case 0:
				// For a gallery pick the path comes from the returned intent, not from imageName.
				profilePath = ImageUtils.getSelectedPhotoPath(this, data);
				new LoadImageThread(mProfile, "file:///" + profilePath).execute();
				break;
			case 1:
				idCardPathF = ImageUtils.getSelectedPhotoPath(this, data);
				new LoadImageThread(mIDCardF, "file:///" + idCardPathF).execute();
				break;
			case 2:
				idCardPathB = ImageUtils.getSelectedPhotoPath(this, data);
				new LoadImageThread(mIDCardB, "file:///" + idCardPathB).execute();
				break;
			}
		// 21: job intention tags chosen
		}else if (requestCode == 21
				&& resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<Tag> selectTag = (ArrayList<Tag>) data
			.getSerializableExtra("SELECTED_TAG");
			// A missing or empty selection keeps the previous tags, but the list is redrawn either
			// way.
			if (selectTag != null && selectTag.size() > 0) {
				mTags = selectTag;
			}
			mTagListView.setTags(mTags, false);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Expects a "place" string; prepareUserData later splits it on commas into province, city
		// and area.
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			String place = (String)bundle.getSerializable("place");
			ToastUtils.showMessage(this, place);
			mCityTV.setText(place);
		}
		super.onNewIntent(intent);
	}

	/** Selects the profile's school once both the profile and the school list have come. */
	private void selectLoadedSchool() {
		if(!StringUtils.isEmpty(loadedSchoolName) && schoolData != null){
			for(int i=0;i < schoolData.length; i++){
				if(loadedSchoolName.equals(schoolData[i])){
					mSchool.setSelection(i, true);
				}
			}
		}
	}

	@Override
	public void onRequestDataSuccess(int functionPoint, Object... params) {
		// Runs for every response, including those that never opened a waiting dialog.
		closeWaitingDialog();
		String responseData;
		switch (functionPoint) {
		// Cases 4 to 6 show the service's text and redisplay the matching local image from its
		// stored path.
		case 4:
			responseData = (String) service.getData(functionPoint);
			ToastUtils.showMessage(this, responseData);

			new LoadImageThread(mProfile, "file:///" + profilePath).execute();
			break;
		case 5:
			responseData = (String) service.getData(functionPoint);
			ToastUtils.showMessage(this, responseData);
			new LoadImageThread(mIDCardF, "file:///" + idCardPathF).execute();
			break;
		case 6:
			responseData = (String) service.getData(functionPoint);
			ToastUtils.showMessage(this, responseData);
			new LoadImageThread(mIDCardB, "file:///" + idCardPathB).execute();
			break;
		case 7:
			ResponseBean responseBean = (ResponseBean) service.getData(functionPoint);
			// A state of "false" shows the server's exception text and keeps the user on this
			// screen; any other state moves on to the finish screen.
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			}else{
				ToastUtils.showMessage(this, "保存成功");
				startActivity(ActivityFactory.ActivityType.ACTIVITY_REGISTRATION_FINISH,this);
			}
			break;
		case 16:
			// This local variable shadows the user field, so later saves still take their
			// credentials from the user loaded in onCreate.
			User user = (User) service.getData(functionPoint);
			if ("false".equals(user.getState())) {
				ToastUtils.showMessage(this, user.getException());
			}else{
				initViewsData(user);
			}
			break;
		case 9:
			SchoolList schoolList = (SchoolList) service.getData(functionPoint);
			schoolData = schoolList.getA();
			// The spinner index matches schoolData, so the listener and selectLoadedSchool can index
			// schoolData directly.
			schoolAdapter = new ArrayAdapter<String>(this, 
					android.R.layout.simple_spinner_item, 
					schoolData);
			schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSchool.setAdapter(schoolAdapter);       
			// This call does the selection when the profile arrived before the school list.
			selectLoadedSchool();
			break;

		}

	}

	@Override
	public void onRequestDataFailed(int functionPoint, Object... params) {
		// A single generic message for any failed request; a save can simply be tried again.
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));

	}


}
