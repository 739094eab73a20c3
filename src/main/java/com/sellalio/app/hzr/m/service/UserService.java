/*
 * Sends account, registration, sign-in, group-message and site-control requests to a remote HTTP
 * API, and turns the replies into beans when asked. Each request method reads its arguments from
 * varargs and posts form fields asynchronously to HOST plus a path. The method returns before the
 * reply arrives. When the reply comes, the callback stores the raw text in one of the string
 * fields and calls sendMessage with GET_DATA_SUCCESS or GET_DATA_FAILED and an action number. The
 * receiver then passes that number to getData, which picks the stored field and the bean class for
 * JsonUtils.
 */
package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.bean.AuthBean;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.MessageUserRBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.bean.SignUserRBean;
import com.sellalio.app.hzr.m.bean.SiteControlRBean;
import com.sellalio.app.hzr.m.bean.UserSignWorkDateResp;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.bean.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;

public class UserService extends BaseService {
	/**
	 * Raw reply text for actions 1, 4, 5, 6, 9, 18, 19, 20 and 21, and for getData's default case.
	 * Many requests write this one field, so a newer reply replaces an older one that has not yet
	 * been read through getData.
	 */
	String responseData;
	/**
	 * Reply text for action 7 only, so site-control results are not overwritten by the requests
	 * that share responseData.
	 */
	String responseSiteControlData;
	/**
	 * Reply text for both userSign (action 8) and userScanCodeSign (action 16); whichever reply
	 * arrives last is the one kept.
	 */
	String responseUserSignData;
	/**
	 * Reply text for action 2, written by getVerifyCode.
	 */
	String responseVerifyCodeData;
	/**
	 * Reply text for action 3, written on success by both companyRegister and companyRegister2.
	 */
	String responseRegData;
	/**
	 * Reply text for action 17, written by loadUserInfo.
	 */
	String responseUserData;

	/**
	 * Base address; each request URL is this value followed by one of the path constants below.
	 */
	private static final String HOST = "http://api.hzr.example:8080/hzrapi";

	/**
	 * Used only by the deprecated companyRegister, which sends a Company bean and files rather
	 * than a caller-built map.
	 */
	private static final String COMPANY_REG_URL = "/companyRegist.shtml";
	private static final String COMPANY_REG_URL2 = "/companyRegist2.shtml";
	private static final String FORGET_PWD_URL = "/userRegist.shtml";
	
	private static final String GET_VERIFY_CODE_URL="/sendVerificationCode.shtml";
	
	private static final String LOGIN_URL="/mlogin.shtml";
	private static final String LOAD_SITE_CONTROL_LIST_URL="/sceneControl.shtml";
	private static final String LOAD_SITE_CONTROL_LIST_URL2="/sceneControl2.shtml";
	
	private static final String LOAD_USER_INFO__URL="/userInfo.shtml";
	
	private static final String LOAD_DATE_INFO__URL="/signUserWorkDateList.shtml";
	
	private static final String USER_AUTH_INFO="/gCompanyAuthentication.shtml";
	
	private static final String USER_AUTH_UPLOAD="/sCompanyAuthentication.shtml";
	
	private static final String USER_PHONE_CHANGE="/userRegist2.shtml";
	
	private static final String SIGN_USER_URL="/signUserList.shtml";
	
	private static final String SEND_USER_LIST_URL="/groupSendUserList.shtml";
	
	private static final String SEND_GROUP_MSG_URL="/sendGroupMessage.shtml";
	
	/**
	 * This constant and USER_SIGN_URL hold the same path, so userScanCodeSign and userSign call
	 * the same endpoint and differ only in the action number they report, 16 versus 8.
	 */
	private static final String SCAN_CODE_USER_SIGN_URL=  "/signUser.shtml";
	private static final String USER_SIGN_URL="/signUser.shtml";
	


	/**
	 * Parses the stored reply for an action number that a request method reported through
	 * sendMessage. For example, after loadUserInfo reports 17, getData(17) parses responseUserData
	 * into a User. A number with no case, such as 10, returns the raw responseData string without
	 * parsing. Call it only after the matching success message, because the fields keep whatever
	 * was last written to them.
	 */
	@Override
	public Object getData(int action) {
		Object obj = null;
		switch (action) {
		// Cases 1 and 9 read the same field into the same Company class: login writes it for 1 and
		// forgetPassword writes it for 9.
		case 1:
			obj = JsonUtils.fromJson(responseData, Company.class);
			break;
		case 2:
			obj = JsonUtils.fromJson(responseVerifyCodeData, ResponseBean.class);
			break;
		case 3:
			obj = JsonUtils.fromJson(responseRegData, Company.class);
			break;
		case 4:
			obj = JsonUtils.fromJson(responseData, SignUserRBean.class);
			break;
		case 5:
			obj = JsonUtils.fromJson(responseData, MessageUserRBean.class);
			break;
		case 6:
			obj = JsonUtils.fromJson(responseData, ResponseBean.class);
			break;
		case 7:
			obj = JsonUtils.fromJson(responseSiteControlData, SiteControlRBean.class);
			break;
		case 8:
			obj = JsonUtils.fromJson(responseUserSignData, ResponseBean.class);
			break;	
		
		case 9:
			obj = JsonUtils.fromJson(responseData, Company.class);
			break;
		// Case 16 parses the same field and class as case 8, because both sign-in requests store
		// their reply in responseUserSignData.
		case 16:
			obj = JsonUtils.fromJson(responseUserSignData, ResponseBean.class);
			break;		
		case 17:
			obj = JsonUtils.fromJson(responseUserData, User.class);
			break;	
		case 18:
			obj = JsonUtils.fromJson(responseData, UserSignWorkDateResp.class);
			break;	
		case 19:
			obj = JsonUtils.fromJson(responseData, AuthBean.class);
			break;	
		// Actions 20 and 21 fall through to a single ResponseBean parse of responseData.
		case 20:	
		case 21:
			obj = JsonUtils.fromJson(responseData, ResponseBean.class);
			break;	
		// The raw text is returned unchanged here; it may be "fail" if a request method caught an
		// exception and wrote that value.
		default:
			obj = responseData;
			break;
		}
		return obj;
	}

	/**
	 * Expects params[0] as the login name and params[1] as the password, both Strings. A shorter
	 * array or a non-String argument throws inside the try and is reported as failure for action
	 * 1. The outcome arrives later through sendMessage, not as a return value.
	 */
	public void login(Object... params) {
		try {
			FinalHttp fh = new FinalHttp();
			String loginName = (String) params[0];
			String password = (String) params[1];
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("loginName", loginName);
			ajaxParams.put("passWord", password);
			fh.post(HOST + LOGIN_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							// The reply body is kept as text; it is parsed only when getData(1) is
							// called.
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 1);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							// On failure responseData is left as it was, so it may still hold an
							// older reply.
							sendMessage(GET_DATA_FAILED, 1);
						}
					});
		} catch (Exception e) {
			// Exceptions raised while building or posting the request, such as a bad cast, are
			// reported the same way as a network failure.
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 1);
		}
	}
	
	//获取验证码
	public void getVerifyCode(Object... params){
		// Sends params[0] as the phone number and params[1] as oType, unchanged. The outcome is
		// reported as action 2, and getData(2) parses the reply as a ResponseBean.
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("phoneNumber",(String) params[0]);
			ajaxParams.put("oType",(String) params[1]);
			fh.post(HOST + GET_VERIFY_CODE_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseVerifyCodeData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 2);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 2);
						}
					});
		} catch (Exception e) {
			responseVerifyCodeData = "fail";
			sendMessage(GET_DATA_FAILED, 2);
		}
	}

	
	public void companyRegister2(Object... params){
		try {
			// Unchecked cast: every entry is copied as a form field under its own key, so the
			// caller decides the field names. A value that is not a String fails only when the
			// loop reads it, and that failure is caught below.
			Map<String, String> params_=(Map<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> m:params_.entrySet()){
				ajaxParams.put(m.getKey(), m.getValue());
			}
			// Reports action 3, the same number as companyRegister, so getData(3) serves the reply
			// from either method.
			fh.post(HOST + COMPANY_REG_URL2,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseRegData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 3);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 3);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 3);
		}
	}
	
	
	@Deprecated
	public void companyRegister(Object... params) {
		try {
			// Sends the Company fields one by one and attaches the picture paths as File parts.
			Company company = (Company) params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("loginName", company.getLoginName());
			ajaxParams.put("passWord", company.getPassWord());
			ajaxParams.put("companyAddress", company.getCompanyAddress());
			ajaxParams.put("companyName", company.getCompanyName());
			ajaxParams.put("companyScale", company.getCompanyScale());
			ajaxParams.put("industry", company.getIndustry());
			ajaxParams.put("institution", company.getInstitution());
			ajaxParams.put("principal", company.getPrincipal());
			ajaxParams.put("linkMan", company.getLinkMan());
			// The licence picture is attached only when its path is non-empty. The card picture
			// below is always attached, so a null card path makes new File throw
			// NullPointerException, which is reported as failure 3.
			if (!StringUtils.isEmpty(company.getBusinessLicensePicUrl())) {
				ajaxParams.put("businessLicensePic", new File(company
						.getBusinessLicensePicUrl()));
			}
			ajaxParams.put("cardPic", new File(company.getCardPicUrl()));
			ajaxParams.put("phoneNumber", company.getPhoneNumber());
			ajaxParams.put("verificationCode", company.getVerificationCode());
			ajaxParams.put("generalEmail", company.getGeneralEmail());
			// The token field is sent as the fixed literal text, not a value taken from the bean.
			ajaxParams.put("token", "token");
			fh.post(HOST + COMPANY_REG_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseRegData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 3);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 3);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 3);
		}
	}
	
	/**
	 * Uses the same map-to-fields pattern as companyRegister2. The reply is reported as action 4
	 * and parsed as a SignUserRBean. The catch reports failure without touching any response
	 * field.
	 */
	public void loadSignUserList(Object... params){
		try {
			Map<String, String> params_=(Map<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> m:params_.entrySet()){
				ajaxParams.put(m.getKey(), m.getValue());
			}
			fh.post(HOST + SIGN_USER_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 4);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 4);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 4);
		}
	}
	
	/**
	 * Copies the caller's map into form fields and reports action 5; getData parses the reply as a
	 * MessageUserRBean.
	 */
	public void loadSendMsgUserList(Object... params){
		try {
			Map<String, String> params_=(Map<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> m:params_.entrySet()){
				ajaxParams.put(m.getKey(), m.getValue());
			}
			fh.post(HOST + SEND_USER_LIST_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 5);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 5);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 5);
		}
	}
	
	public void sendGroupMessage(Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// The message content and its recipients come entirely from this map's entries. The
			// reply is reported as action 6 and parsed as a ResponseBean.
			Map<String, String> map_=(Map<String, String>)params[0];
			for(Map.Entry<String, String> m:map_.entrySet()){
				ajaxParams.put(m.getKey(),m.getValue());
			}
			fh.post(HOST + SEND_GROUP_MSG_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 6);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 6);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 6);
		}
	}
	
	//加载现场调配信息
	public void loadSiteControlList(Object... params){
		// Posts to LOAD_SITE_CONTROL_LIST_URL2 and stores the reply in its own field. The outcome
		// is reported as action 7 and parsed as a SiteControlRBean.
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			Map<String, String> ajaxParams_=(Map<String, String>)params[0];
			for(Map.Entry<String, String> m:ajaxParams_.entrySet()){
				ajaxParams.put(m.getKey(), m.getValue());
			}
			fh.post(HOST + LOAD_SITE_CONTROL_LIST_URL2,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}
						
						@Override
						public void onSuccess(Object t) {
							responseSiteControlData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 7);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 7);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 7);
		}
	}
	
	public void userSign(Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			
			// Every map entry becomes a form field. The reply goes to responseUserSignData and is
			// reported as action 8.
			Map<String, String> params_=(Map<String, String>)params[0];
			for(Map.Entry<String,String> v :params_.entrySet()){
				ajaxParams.put(v.getKey(), v.getValue());
			}
			fh.post(HOST + USER_SIGN_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}
						@Override
						public void onSuccess(Object t) {
							responseUserSignData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 8);
						}
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 8);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 8);
		}
	}
	
	public void forgetPassword(Object... params) {
		try {
			// Posts the caller's fields to FORGET_PWD_URL and reports action 9; getData(9) parses
			// the reply as a Company.
			Map<String, String> params_=(Map<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Map.Entry<String, String> m:params_.entrySet()){
				ajaxParams.put(m.getKey(), m.getValue());
			}
			fh.post(HOST + FORGET_PWD_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 9);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 9);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 9);
		}
	}
	
	public void userScanCodeSign(Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// The request has the same shape and endpoint as userSign. The reply is stored in the
			// same field but reported as action 16, so the receiver can tell the two flows apart.
			Map<String, String> params_=(Map<String, String>)params[0];
			for(Map.Entry<String, String> m:params_.entrySet()){
				ajaxParams.put(m.getKey(), m.getValue());
			}
			fh.post(HOST + SCAN_CODE_USER_SIGN_URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseUserSignData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 16);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 16);
						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 16);
		}
	}
	
	public void loadUserInfo(Object... params) {
		try {
			FinalHttp fh = new FinalHttp();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			AjaxParams ajaxParams = new AjaxParams();
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}

			fh.post(HOST + LOAD_USER_INFO__URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseUserData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 17);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							// Lets the base callback handle the failure first, then notifies with
							// action 17.
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 17);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 17);
		}
	}
	
	public void loadDateInfo(Object... params) {
		try {
			FinalHttp fh = new FinalHttp();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			AjaxParams ajaxParams = new AjaxParams();
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}

			fh.post(HOST + LOAD_DATE_INFO__URL,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 18);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 18);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 18);
		}
	}
	
	public void userAuthInfo(Object... params) {
		try {
			FinalHttp fh = new FinalHttp();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			AjaxParams ajaxParams = new AjaxParams();
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			
			fh.post(HOST + USER_AUTH_INFO,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 19);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 19);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 19);
		}
	}
	
	public void userAuthUpload(Object... params) {
		try {
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			MultipartEntityBuilder builder=MultipartEntityBuilder.create(); 
			// This fixed boundary must match the boundary in the content-type string passed to
			// post below. If the two differ, the body cannot be split into its parts.
			builder.setBoundary("@xz2622");
			
			// the business licence picture is sent as a file, everything else as UTF-8 text
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				// The key match is exact and case-sensitive. The value under this key is read as a
				// local file path, and every other entry is sent as text.
				if(entry.getKey().equals("businessLicensePic")){
					builder.addBinaryBody(entry.getKey(), new File(entry.getValue()));
				}else{
					// Each text part is declared text/plain in UTF-8, so non-ASCII values are
					// encoded predictably.
					ContentType contentType = ContentType.create("text/plain","UTF-8");
					StringBody stringBody = new StringBody(entry.getValue(), contentType);
					builder.addPart(entry.getKey(), stringBody);
				}
			}
			
			// Posts the built entity with an explicit multipart content type and reports action
			// 20; getData parses the reply as a ResponseBean.
			fh.post(HOST + USER_AUTH_UPLOAD,
					builder.build(),"multipart/form-data;boundary=@xz2622",new AjaxCallBack(){
				
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 20);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 20);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 20);
		}
	}
	
	public void changePhone(Object... params) {
		try {
			FinalHttp fh = new FinalHttp();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>)params[0];
			AjaxParams ajaxParams = new AjaxParams();
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}

			fh.post(HOST + USER_PHONE_CHANGE,
					ajaxParams, new AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 21);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 21);
						}
					});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 21);
		}
	}

}
