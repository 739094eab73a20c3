/*
 * Sends user-account requests (login, verification codes, registration, photo and ID uploads,
 * profile and question submission, the school list, user info, third-party login and
 * authentication) as asynchronous HTTP POSTs through afinal's FinalHttp to one fixed base URL.
 * Each request method casts its varargs, builds form parameters or an Apache multipart entity, and
 * posts. Its callback stores the raw response string in one of five shared fields, then calls
 * sendMessage with a success or failure status and an integer type code. The caller passes that
 * code to getData, which picks the field and parses it into a bean or returns the raw string.
 * getData is only meaningful after the matching success message, because several requests share
 * one field and the latest response overwrites it.
 */
package com.sellalio.app.hzr.s.service;

import com.sellalio.app.hzr.s.bean.AuthBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.SchoolList;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;

public class UserService extends BaseService{
	
	/**
	 * Every request URL is this base plus exactly one of the path constants below.
	 */
	private static final String BASE_URL = "http://api.service.example:8080/api";
	private static final String LOGIN_URL = "/login.shtml";
	private static final String GET_VERIFY_CODE_URL = "/sendVerificationCode.shtml";
	private static final String USER_REGISTER_URL = "/userRegist.shtml";
	private static final String UPLOAD_PROFILE_URL = "/uploadPhoto.shtml";
	private static final String SUBMIT_USER_INFO_URL = "/editUserInfo.shtml";
	private static final String SUBMIT_USER_QUESTION_URL = "/addJobQuestion.shtml";
	private static final String DICT_TABLE_URL = "/dictTable.shtml";
	private static final String LOAD_USER_INFO__URL = "/userInfo.shtml";
	private static final String OTHER_LOGIN_URL = "/otherLogin.shtml";
	private static final String USERAUTH_INFO = "/gUserAuthentication.shtml";
	private static final String USERAUTH_UPDLOAD = "/sUserAuthentication.shtml";
	
	
	String responseData;//responseData是用来保存请求响应的json字符串
	/**
	 * Written only by querySchool's success callback and read only by getData type 9.
	 */
	String responseSchoolData;
	/**
	 * Written by both submitUserInfo and submitUserInfo1, read by getData type 7.
	 */
	String responseSubmitInfoData;
	/**
	 * Holds the last photo upload response, which getData returns unparsed for types 4, 5 and 6.
	 */
	String responseUploadData;
	/**
	 * Shared by loadUserInfo, otherLogin, userAuthInfo and userAuthUpload, so a later one of these
	 * replaces an earlier response; read by types 16 to 19.
	 */
	String responseUserData;
	
     /**
      * Maps the type code sent with sendMessage back to the field that request filled and the
      * class to parse it into; for example, after otherLogin succeeds with code 17, getData(17)
      * parses responseUserData as a User.
      */
     @Override
     public Object getData(int type) {
    	 Object data;
    	 switch(type){
    	 case 1:
    		 data = JsonUtils.fromJson(responseData, User.class);
    		 break;
    	 case 2:
    		 data = JsonUtils.fromJson(responseData, ResponseBean.class);
    		 break;
    	 case 3:
    		 data = JsonUtils.fromJson(responseData, User.class);
    		 break;
    	 case 4:
    	 case 5:
    	 case 6:
    		 data = responseUploadData;
    		 break;
    	 case 7:
    		 data = JsonUtils.fromJson(responseSubmitInfoData, ResponseBean.class);
    		 break;	
    	 case 8:
    		 data = JsonUtils.fromJson(responseData, ResponseBean.class);
    		 break;	
    	 case 9:
    		 // Before parsing, every occurrence of the key "1" is rewritten to "a", so {"1":[...]}
    		 // becomes {"a":[...]}. responseSchoolData must have been set by a successful
    		 // querySchool, otherwise replace is called on null and throws.
    		 data = JsonUtils.fromJson(responseSchoolData.replace("\"1\":", "\"a\":"), SchoolList.class);
    		 break;	
    	 case 16:
    	 case 17:
    		 data = JsonUtils.fromJson(responseUserData, User.class);
    		 break;	
    	 case 18:
    		 data = JsonUtils.fromJson(responseUserData, AuthBean.class);
    		 break;	
    	 case 19:
    		 data = JsonUtils.fromJson(responseUserData, ResponseBean.class);
    		 break;	 
    	 // Any code not listed, such as 10 to 15, gets the raw responseData string, which may be
    	 // "fail" after a request-building error.
    	 default:
    		 data = responseData;
    		 break;
    	 }
    	 
    	 return data;    	 
     }

	/**
	 * Expects params[0] as the phone number and params[1] as the password, both Strings, sent as
	 * loginName and passWord; success is reported with code 1 and parsed as a User.
	 */
	public void login(Object... params) {
		try{
			final FinalHttp fh = new FinalHttp();
			final AjaxParams ajaxParams = new AjaxParams();
			String phoneNumber = (String)params[0];
			String password = (String)params[1]; 
			
			ajaxParams.put("loginName", phoneNumber);
			ajaxParams.put("passWord", password);
			
			// post returns at once; the result arrives only through the callback below, never as a
			// return value.
			fh.post(BASE_URL + LOGIN_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 1);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							// Network or HTTP failures land here, not in the catch block, and
							// responseData keeps whatever an earlier request left in it.
							sendMessage(GET_DATA_FAILED, 1);
						}
					});
		}catch(Exception e){
			// Reached only when building the request throws, for example a ClassCastException or
			// ArrayIndexOutOfBoundsException from params, so the failure is still reported with
			// the same code.
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 1);
		}
	}
	
	/**
	 * Sends params[0] as phoneNumber and params[1] as oType; the reply is reported with code 2 and
	 * parsed as a ResponseBean.
	 */
	public void getVerifyCode(Object... params) {
		try{
			String phoneNumber = (String)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("phoneNumber", phoneNumber);
			ajaxParams.put("oType", (String)params[1]);
			
			fh.post(BASE_URL + GET_VERIFY_CODE_URL, ajaxParams,  
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 2);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 2);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 2);
		}
		
	}
	
	/**
	 * params[0] must be a HashMap<String, String>; the cast is unchecked, and every entry is
	 * forwarded unchanged as a form field, so an empty map posts no fields. Code 3 parses the
	 * reply as a User.
	 */
	public void userRegister(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post(BASE_URL + USER_REGISTER_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 3);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 3);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 3);
		}
	}
	
	/**
	 * photoType "1", "2" or "3" selects code 4, 5 or 6; any other value keeps the default 4 but is
	 * still sent as given. These casts run outside the try, so bad params throw to the caller
	 * instead of producing a failure message.
	 */
	public void uploadUserImages(Object... params) {
		int type = 4;
		String photoType;
		User user = (User) params[0];
		final String imagePath = (String) params[1];
		photoType = (String) params[2];
		if("1".equals(photoType)){
			type = 4;
		}else if("2".equals(photoType)){
			type = 5;
		}else if("3".equals(photoType)){
			type = 6;
		}
		// The anonymous callback can only capture an effectively final local, and type is
		// reassigned above, so its final value is copied here.
		final int sendType = type;
		
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// Credentials come from the User passed in params[0], whose getters are read at
			// request time.
			ajaxParams.put("accountID", user.getAccountID());
			ajaxParams.put("passWord", user.getPassWord());
			// The image is attached as a File part built from the path in params[1].
			ajaxParams.put("photo", new File(imagePath));
			ajaxParams.put("photoType", photoType);
			ajaxParams.put("token", "token");
		
			fh.post(BASE_URL + UPLOAD_PROFILE_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							// Only the upload field is set here, and getData returns it as a plain
							// string for codes 4 to 6.
							responseUploadData = (String)t;
							sendMessage(GET_DATA_SUCCESS, sendType);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, sendType);
						}
					});
			
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, sendType);
		}
	}

	/**
	 * Form-parameter variant of submitUserInfo with the same key mapping. For example,
	 * {"headPicPath":"/sdcard/a.jpg","name":"x"} posts a file part headPic and a text field name.
	 * The three path keys are renamed and sent as files, and a null path is skipped rather than
	 * sent. Reports with code 7.
	 */
	public void submitUserInfo1(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				if(entry.getKey().equals("headPicPath")){
					if(entry.getValue() != null){
						ajaxParams.put("headPic", new File(entry.getValue()));
					}
				}else if(entry.getKey().equals("idCardFrontPath")){
					if(entry.getValue() != null){
						ajaxParams.put("idCardFront", new File(entry.getValue()));
					}
				}else if(entry.getKey().equals("idCardOppositePath")){
					if(entry.getValue() != null){
						ajaxParams.put("idCardOpposite", new File(entry.getValue()));
					}
				}else{
					ajaxParams.put(entry.getKey(), entry.getValue());
				}
			}
			
			fh.post(BASE_URL + SUBMIT_USER_INFO_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseSubmitInfoData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 7);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 7);
						}
					});
		}catch(Exception e){
			responseSubmitInfoData = "fail";
			sendMessage(GET_DATA_FAILED, 7);
		}
	}

	/**
	 * Builds the same request as submitUserInfo1 but as an Apache multipart entity. File keys
	 * become binary parts, and every other entry becomes a text/plain UTF-8 part so non-ASCII
	 * values keep their encoding. Reports with code 7.
	 */
	public void submitUserInfo(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// This boundary must equal the one in the content type passed to post below; if they
			// differ, the server cannot split the parts.
			builder.setBoundary("@xz2622");
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				if(entry.getKey().equals("headPicPath")){
					if(entry.getValue() != null){
						builder.addBinaryBody("headPic", new File(entry.getValue()));
					}
				}else if(entry.getKey().equals("idCardFrontPath")){
					if(entry.getValue() != null){
						builder.addBinaryBody("idCardFront", new File(entry.getValue()));
					}
				}else if(entry.getKey().equals("idCardOppositePath")){
					if(entry.getValue() != null){
						builder.addBinaryBody("idCardOpposite", new File(entry.getValue()));
					}
				}else{
					ContentType contentType = ContentType.create("text/plain", "UTF-8");
					StringBody stringBody = new StringBody(entry.getValue(), contentType);
					builder.addPart(entry.getKey(), stringBody);
				}
			}
			// Uses the FinalHttp overload that takes a prebuilt entity and an explicit content
			// type instead of AjaxParams.
			fh.post(BASE_URL + SUBMIT_USER_INFO_URL, builder.build(), "multipart/form-data;boundary=@xz2622",
				new AjaxCallBack(){
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(Object t) {
						responseSubmitInfoData = (String)t;
						sendMessage(GET_DATA_SUCCESS, 7);
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						sendMessage(GET_DATA_FAILED, 7);
					}
				});
		}catch(Exception e){
			responseSubmitInfoData = "fail";
			sendMessage(GET_DATA_FAILED, 7);
		}
	}


	/**
	 * Forwards every map entry to the question endpoint; the reply goes to responseData and is
	 * parsed as a ResponseBean under code 8.
	 */
	public void submitUserQuestion(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post(BASE_URL + SUBMIT_USER_QUESTION_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 8);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 8);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 8);
		}
	}

	/**
	 * Ignores params and always asks the dictionary endpoint for dictTableType "1"; the reply is
	 * stored separately in responseSchoolData for getData type 9.
	 */
	public void querySchool(Object... params) {
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("dictTableType", "1");
			fh.post(BASE_URL + DICT_TABLE_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseSchoolData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 9);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 9);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 9);
		}
	}

	/**
	 * params[0] is a HashMap<String, String> forwarded as form fields; the reply is stored in
	 * responseUserData and parsed as a User under code 16.
	 */
	public void loadUserInfo(Object... params) {
		try{
			FinalHttp fh = new FinalHttp();
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post(BASE_URL + LOAD_USER_INFO__URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseUserData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 16);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 16);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 16);
		}
	}

	/**
	 * Same request shape as loadUserInfo against the third-party login path; code 17 also parses
	 * responseUserData as a User.
	 */
	public void otherLogin(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post(BASE_URL + OTHER_LOGIN_URL, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseUserData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 17);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 17);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 17);
		}
	}

	/**
	 * Forwards the map to the authentication query path; code 18 parses responseUserData as an
	 * AuthBean rather than a User.
	 */
	public void userAuthInfo(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post(BASE_URL + USERAUTH_INFO, ajaxParams,
					new AjaxCallBack(){
						@Override
						public void onLoading(long count, long current) {
						}
	
						@Override
						public void onSuccess(Object t) {
							responseUserData = (String)t;
							sendMessage(GET_DATA_SUCCESS, 18);
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 18);
						}
					});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 18);
		}
	}
	
	
	/**
	 * Multipart upload where the keys idCardFront and idCardOpposite keep their own names as
	 * binary parts, so their values must be file paths. This method has no null check on those
	 * paths, unlike submitUserInfo. Other entries become UTF-8 text parts.
	 */
	public void userAuthUpload(Object... params) {
		try{
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			builder.setBoundary("@xz2622");
			for(Map.Entry<String, String> entry : paramMap.entrySet()){
				if(entry.getKey().equals("idCardFront") || entry.getKey().equals("idCardOpposite")){
					builder.addBinaryBody(entry.getKey(), new File(entry.getValue()));
				}else{
					ContentType contentType = ContentType.create("text/plain", "UTF-8");
					StringBody stringBody = new StringBody(entry.getValue(), contentType);
					builder.addPart(entry.getKey(), stringBody);
				}
			}
			
			// The boundary here matches the one set on the builder above for the same reason as in
			// submitUserInfo.
			fh.post(BASE_URL + USERAUTH_UPDLOAD, builder.build(), "multipart/form-data;boundary=@xz2622",
				new AjaxCallBack(){
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(Object t) {
						// Overwrites responseUserData, so any unread user info or auth response
						// from the other three methods is lost; code 19 parses it as a
						// ResponseBean.
						responseUserData = (String)t;
						sendMessage(GET_DATA_SUCCESS, 19);
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						sendMessage(GET_DATA_FAILED, 19);
					}
				});
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 19);
		}
		
	}
}
