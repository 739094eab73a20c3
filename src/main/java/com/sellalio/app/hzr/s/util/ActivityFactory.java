/*
 * Central navigation helper: callers pass an ActivityType, the current Activity and positional
 * params, and startActivity switches to one private starter per type that builds the Intent and
 * launches it. Params are read by index and cast to the type each starter expects, so a missing or
 * wrongly typed argument throws ArrayIndexOutOfBoundsException or ClassCastException at launch
 * time. Several starters set FLAG_ACTIVITY_CLEAR_TOP and finish the calling activity, so it leaves
 * the back stack; others keep it. Four starters use startActivityForResult with fixed request
 * codes that the caller's onActivityResult has to check.
 */
package com.sellalio.app.hzr.s.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.s.MainActivity;
import com.sellalio.app.hzr.s.activity.ApplySuccessActivity;
import com.sellalio.app.hzr.m.activity.CityChooserActivity;
import com.sellalio.app.hzr.s.activity.CompleteInfoActivity;
import com.sellalio.app.hzr.s.activity.CustomerServiceActivity;
import com.sellalio.app.hzr.s.activity.EventActivity;
import com.sellalio.app.hzr.s.activity.EventDetailActivity;
import com.sellalio.app.hzr.s.activity.ForgetPasswordActivity;
import com.sellalio.app.hzr.s.activity.JobDetailActivity;
import com.sellalio.app.hzr.s.activity.JobIntentionActivity;
import com.sellalio.app.hzr.s.activity.JobMoreSearchActivity;
import com.sellalio.app.hzr.s.activity.JobSearchResultActivity;
import com.sellalio.app.hzr.s.activity.ListJobActivity;
import com.sellalio.app.hzr.s.activity.LoginActivity;
import com.sellalio.app.hzr.s.activity.PlaceChooseActivity;
import com.sellalio.app.hzr.s.activity.RegistrationActivity;
import com.sellalio.app.hzr.s.activity.RegistrationFinishActivity;
import com.sellalio.app.hzr.s.activity.SignInActivity;
import com.sellalio.app.hzr.s.activity.TrainActivity;
import com.sellalio.app.hzr.s.activity.TrainInfoActivity;
import com.sellalio.app.hzr.s.activity.WebViewActivity;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.User;

import java.io.Serializable;
import java.util.List;

public class ActivityFactory {

	/**
	 * Each constant maps to exactly one case in startActivity; a new constant needs its own case
	 * and starter, or the default branch does nothing.
	 */
	public static enum ActivityType{
		ACTIVITY_WELCOME,
		ACTIVITY_LOGIN,
		ACTIVITY_FORGET_PASSWORD,
		ACTIVITY_MAIN,
		ACTIVITY_REGISTRATION,
		ACTIVITY_COMPLETE_INFO,
		ACTIVITY_JOB_INTENTION,
		ACTIVITY_REGISTRATION_FINISH,
		ACTIVITY_JOB_DETAIL,
		ACTIVITY_APPLY_SUCCESS,
		ACTIVITY_TRAIN,
		ACTIVITY_TRAIN_INFO,
		ACTIVITY_EVENT,
		ACTIVITY_EVENT_DETAIL,
		ACTIVITY_SIGN_IN,
		ACTIVITY_CUSTOMER_SERVICE,
		ACTIVITY_JOB_MORE_SEARCH,
		ACTIVITY_PLACE_CHOOSE,
		ACTIVITY_CITY_CHOOSE,
		ACTIVITY_JOB_SEARCH_RESULT,
		ACTIVITY_WEB_VIEW,
		START_QQ_ACTIVITY,
		ACTIVITY_LIST_JOB,
		ACTIVITY_CHOICE_SCHOOL
	}
	
	/**
	 * params holds the extras for the chosen type in positional order, for example
	 * ACTIVITY_WEB_VIEW expects (url, title) and ACTIVITY_COMPLETE_INFO expects one User; types
	 * whose starter takes only the activity ignore params.
	 */
	public static void startActivity(ActivityType activityType,Activity activity,Object...params){
		switch (activityType) {
		case ACTIVITY_WELCOME:
			startWelcomeActivity(activity);
			break;
		case ACTIVITY_LOGIN:
			startLoginActivity(activity);
			break;
		case ACTIVITY_FORGET_PASSWORD:
			startForgetPasswordActivity(activity);
			break;
		case ACTIVITY_MAIN:
			startMainActivity(activity);
			break;
		case ACTIVITY_REGISTRATION:
			startRegistrationActivity(activity);
			break;
		case ACTIVITY_COMPLETE_INFO:
			startCompleteInfoActivity(activity,params);
			break;
		case ACTIVITY_JOB_INTENTION:
			startJobIntentionActivity(activity,params);
			break;
		case ACTIVITY_REGISTRATION_FINISH:
			startRegistrationFinishActivity(activity);
			break;
		case ACTIVITY_JOB_DETAIL:
			startJobDetailActivity(activity,params);
			break;
		case ACTIVITY_APPLY_SUCCESS:
			startApplySuccessActivity(activity,params);
			break;
		case ACTIVITY_TRAIN:
			startTrainActivity(activity,params);
			break;
		case ACTIVITY_TRAIN_INFO:
			startTrainInfoActivity(activity,params);
			break;
		case ACTIVITY_EVENT:
			startEventActivity(activity,params);
			break;
		case ACTIVITY_EVENT_DETAIL:
			startEventDetailActivity(activity,params);
			break;
		case ACTIVITY_SIGN_IN:
			startSignInActivity(activity,params);
			break;
		case ACTIVITY_CUSTOMER_SERVICE:
			startCustomerServiceActivity(activity,params);
			break;
		case ACTIVITY_JOB_MORE_SEARCH:
			startJobMoreSearchActivity(activity);
			break;
		case ACTIVITY_PLACE_CHOOSE:
			startPlaceChooseActivity(activity,params);
			break;
		case ACTIVITY_CITY_CHOOSE:
			startCityChooseActivity(activity);
			break;
		case ACTIVITY_JOB_SEARCH_RESULT:
			startJobSearchResultActivity(activity,params);
			break;
		case ACTIVITY_WEB_VIEW:
			startWebViewActivity(activity,params);
			break;
		case START_QQ_ACTIVITY:
			startQQApplication(activity, params);
			break;
		case ACTIVITY_LIST_JOB:
			startListJobActivity(activity);
			break;
		case ACTIVITY_CHOICE_SCHOOL:
			startChoiceSchoolActivity(activity,params);
			break;
		default:
			break;
		}
	}
	
	/**
	 * CLEAR_TOP removes activities above an existing WelcomeActivity in the task, and finish()
	 * removes the caller as well, so Back does not return to it; the next four starters follow the
	 * same pattern.
	 */
	private static void startWelcomeActivity(Activity activity){
		Intent intent = new Intent(activity,WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	private static void startLoginActivity(Activity activity){
		Intent intent = new Intent(activity,LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	private static void startForgetPasswordActivity(Activity activity){
		Intent intent = new Intent(activity,ForgetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	private static void startMainActivity(Activity activity){
		Intent intent = new Intent(activity,MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	private static void startRegistrationActivity(Activity activity){
		Intent intent = new Intent(activity,RegistrationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	private static void startCompleteInfoActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,CompleteInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// params[0] must be a User; it is stored under the key "user".
		intent.putExtra("user", (User)params[0]);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/**开始工作意向界面**/
	private static void startJobIntentionActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,JobIntentionActivity.class);
		// The list is passed as Serializable, so the runtime List object (an ArrayList, for
		// example) must implement Serializable or the cast throws ClassCastException.
		intent.putExtra("SELECTED_TAG", (Serializable)(List<String>)params[0]);
		// The caller is not finished; it receives the result in onActivityResult with request code
		// 21.
		activity.startActivityForResult(intent, 21);
	}
	
	/**开始完善资料或注册成功界面**/
	private static void startRegistrationFinishActivity(Activity activity){
		Intent intent = new Intent(activity,RegistrationFinishActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/**开始职位详情界面**/
	private static void startJobDetailActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,JobDetailActivity.class);
		// params[0] is the job id as a String; the caller stays on the stack, so Back returns to
		// it.
		intent.putExtra("jobId", (String)params[0]);
		activity.startActivity(intent);
	}
	
	/**开始职位申请成功界面**/
	private static void startApplySuccessActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,ApplySuccessActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// params[0] must be a Job, stored under "job"; the caller is finished, so Back from the
		// success screen does not return to it.
		intent.putExtra("job",(Job)params[0]);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/**开始课程界面**/
	private static void startTrainActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,TrainActivity.class);
		activity.startActivity(intent);
	}
	
	/**开始课程详情界面**/
	private static void startTrainInfoActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,TrainInfoActivity.class);
		// params[0] is the train id String.
		intent.putExtra("trainId", (String)params[0]);
		activity.startActivity(intent);
	}
	
	/**开始活动详情界面**/
	private static void startEventDetailActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,EventDetailActivity.class);
		// params[0] is a String sent under "actUrl".
		intent.putExtra("actUrl", (String)params[0]);
		activity.startActivity(intent);
	}
	
	/**开始活动界面**/
	private static void startEventActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,EventActivity.class);
		activity.startActivity(intent);
	}
	
	/**开始签到界面**/
	private static void startSignInActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,SignInActivity.class);
		activity.startActivity(intent);
	}
	
	/**开始客服界面**/
	private static void startCustomerServiceActivity(Activity activity,Object...params){
		Intent intent = new Intent(activity,CustomerServiceActivity.class);
		// As in the job detail starter, params[0] is a job id String under "jobId".
		intent.putExtra("jobId", (String)params[0]);
		activity.startActivity(intent);
	}
	
	/**
     * 启动更多搜索界面
     **/
    private static void startJobMoreSearchActivity(Activity activity) {
        Intent intent = new Intent(activity, JobMoreSearchActivity.class);
        // Request code 18 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 18);
    }

    /*** 启动地点选择页面 **/
    private static void startPlaceChooseActivity(Activity activity, Object... params) {
        Intent intent = new Intent(activity, PlaceChooseActivity.class);
        // params[0] must exist but may be null; a non-null Bundle has all its extras copied into
        // the intent.
        Bundle bundle = (Bundle) params[0];
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With CLEAR_TOP plus SINGLE_TOP, an existing PlaceChooseActivity in the task is reused
        // after the activities above it are closed, and it gets this intent through onNewIntent
        // instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /*** 启动城市选择页面 **/
    private static void startCityChooseActivity(Activity activity) {
        Intent intent = new Intent(activity, CityChooserActivity.class);
        // Request code 19 marks the city chooser result.
        activity.startActivityForResult(intent, 19);
    }
	
    
    /*** 启动职位搜索结果页面 **/
    private static void startJobSearchResultActivity(Activity activity, Object... params){
    	Intent intent = new Intent(activity,JobSearchResultActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	// params[0] is the search keyword String, under "keyWords".
    	intent.putExtra("keyWords", (String)params[0]);
    	activity.startActivity(intent);
    }
    
    /*** 启动浏览器页面**/
    private static void startWebViewActivity(Activity activity,Object...params){
    	Intent intent = new Intent(activity,WebViewActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	// Two params are required: params[0] is the URL and params[1] is the page title.
    	intent.putExtra("url",(String) params[0]);
    	intent.putExtra("title", (String)params[1]);
    	activity.startActivity(intent);
    }
    
    /**qq会话**/
	private static void startQQApplication(Activity activity, Object... params) {
		String qq = (String) params[0];
		// params[0] is appended without encoding as the uin query value of the chat URI.
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
		// The implicit ACTION_VIEW intent goes to whichever installed app handles the mqqwpa
		// scheme; if none does, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	/**启动职位信息列表页面**/
	private static void startListJobActivity(Activity activity) {
		Intent intent = new Intent(activity,ListJobActivity.class);
		// The list screen clears activities above it but does not finish the caller.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	/**启动选择学校界面**/
	private static void startChoiceSchoolActivity(Activity activity, Object... params) {
		// Unlike the other starters, the caller builds the whole Intent, including target and
		// extras, and passes it as params[0]; only request code 22 is fixed here.
		Intent intent = (Intent) params[0];
		activity.startActivityForResult(intent, 22);
	}
}
