/*
 * Wraps a set of job and order HTTP endpoints for an Android client and hands each raw JSON reply
 * to the caller through a numbered message. Each public request method builds form or query
 * parameters, fires an asynchronous FinalHttp call, saves the reply string in one of three fields,
 * and calls sendMessage with GET_DATA_SUCCESS or GET_DATA_FAILED and the operation's number. The
 * caller then passes that same number to getData, which parses the saved string into the matching
 * bean. Most operations share responseData, so a reply must be read before another reply that uses
 * the same field arrives.
 */
package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.bean.AddPriceBean;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.CreateJobRBean;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.bean.JobIntensionList;
import com.sellalio.app.hzr.m.bean.JobOtherWealRBean;
import com.sellalio.app.hzr.m.bean.JobPayInfo;
import com.sellalio.app.hzr.m.bean.MapUserListRBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.bean.UnPublishRBean;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class JobService extends BaseService {
	/**
	 * Every endpoint path below is appended to this base to form the full request URL.
	 */
	private static final String URL_PREFIX = "http://api.service.example:8080/api";
	private static final String SUBMIT_JOB_LIST_URL = "/changeCheckState.shtml";
	private static final String PUBLISH_ORDER_URL = "/publishOrder.shtml";
	private static final String QUERY_UN_PUBLISH_JOBS_URL = "/getJobDetail.shtml";
	private static final String LIST_JOB_INTENTION_URL = "/jobIntentionList.shtml";
	private static final String LOAD_JOB_USER_MAP_LIST_URL = "/mapUserList.shtml";
	private static final String DICT_TABLE_URL = "/dictTable.shtml";
	private static final String LOAD_JOB_OTHER_WEAL_LIST = "/jobOtherWealList.shtml";
	private static final String PUBLISH_JOB_DETAIL_URL = "/publishJobDetail.shtml";
	private static final String UPDATE_JOB_DETAIL_URL = "/editJobDetail.shtml";
	private static final String UPDATE_JOB_ORDER_URL = "/editOrder.shtml";
	private static final String LOAD_JOB_PAY_DETAIL_URL = "/jobIntentionDetail.shtml";
	private static final String PREPARE_FAST_FIND_URL = "/addPrice.shtml";
	private static final String LOAD_JOB_GET_ORDER = "/getOrder.shtml";
	
	/**
	 * Holds the latest reply for every operation except 2 and 3. Each new reply overwrites it, and
	 * the catch blocks overwrite it with "fail".
	 */
	private String responseData;
	/**
	 * Holds only the reply of queryJobOtherWeal (operation 2), so that reply is not lost when
	 * other requests arrive.
	 */
	private String responseDictData;
	/**
	 * Holds only the reply of listJobIntention (operation 3).
	 */
	private String responseJobInData;
	
	/**
	 * Turns a stored reply into a bean, using the operation number from the message. For example,
	 * after publishJobDetail reports success with 5, getData(5) parses responseData as a
	 * ResponseBean. Numbers 1, 6 and 8 all read responseData as a CreateJobRBean. The result is
	 * only correct if no later reply has overwritten the field since the message was sent.
	 */
	public Object getData(int opFlag){
		Object obj = null;
		switch(opFlag){
		  case 1:
			  obj = JsonUtils.fromJson(responseData, CreateJobRBean.class);
			  break;
		  case 2:
			  obj = JsonUtils.fromJson(responseDictData, JobOtherWealRBean.class);
			  break;
		  case 3:
			  obj = JsonUtils.fromJson(responseJobInData, JobIntensionList.class);
			  break;
		  case 4:
			  obj = JsonUtils.fromJson(responseData, UnPublishRBean.class);
			  break;
		  case 5:
			  obj = JsonUtils.fromJson(responseData, ResponseBean.class);
			  break;
		  case 6:
			obj = JsonUtils.fromJson(responseData, CreateJobRBean.class);	
			break;
		  case 7:
			obj = JsonUtils.fromJson(responseData, ResponseBean.class);	
			break;
		  case 8:
			  obj = JsonUtils.fromJson(responseData, CreateJobRBean.class);	
			  break;
		  case 9:
			  obj = JsonUtils.fromJson(responseData, MapUserListRBean.class);	
			  break;
		  case 16:
			  obj = JsonUtils.fromJson(responseData, JobPayInfo.class);	
			  break;
		  case 17:
			  obj = JsonUtils.fromJson(responseData, AddPriceBean.class);	
			  break;
		  case 18:
			  obj = JsonUtils.fromJson(responseData, JobInfo.class);	
			  break;
		  default:
			  // Flags 10 to 15, and any flag not listed here, go to the base class.
			  obj = super.getData(opFlag);
			  break;
		}
		return obj;
	}
	/**
	 * Operation 1 posts the key/value pairs from the HashMap in obj[0] as form fields. A missing
	 * or wrongly typed obj[0] throws inside the try block, so failure is reported at once, before
	 * any request is sent.
	 */
	public void publishOrder(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			HashMap<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				ajaxParam.put(entry.getKey(), entry.getValue());
			}
			// The call returns at once. The callback methods run later, when the reply or error
			// arrives.
			fh.post(URL_PREFIX+PUBLISH_ORDER_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        // The raw callback passes the body as an Object, and this cast assumes the library
		        // delivers it as a String.
		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 1);
		        }

		        @Override
		        public void onFailure(Throwable t, int errorNo, String strMsg) {
		        	// On a network or HTTP failure, responseData keeps whatever an earlier request
		        	// left in it.
		        	sendMessage(GET_DATA_FAILED, 1);
		        }
		    });
		}catch(Exception e){
			e.printStackTrace();
			// Marks the field so that a value left by an older reply is not read as this
			// operation's result.
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 1);
		}
	}
	
	/**
	 * Operation 2 posts with no parameters. It shares no field with the other operations, so its
	 * reply survives concurrent requests.
	 */
	public void queryJobOtherWeal(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			fh.post(URL_PREFIX+LOAD_JOB_OTHER_WEAL_LIST, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	// Stored apart from responseData because getData(2) reads responseDictData.
		        	responseDictData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 2);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(GET_DATA_FAILED, 2);
				}
		    });
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 2);
		}
	}
	
	/**
	 * Operation 3 is the only GET that passes its map through AjaxParams. The library adds the
	 * pairs to the query itself.
	 */
	public void listJobIntention(Object... obj){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			HashMap<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				ajaxParam.put(entry.getKey(), entry.getValue());
			}
			// The typed callback receives the body directly as a String, so no cast is needed in
			// onSuccess.
			fh.get(URL_PREFIX+LIST_JOB_INTENTION_URL, ajaxParam, new AjaxCallBack<String>() {
				@Override
				public void onStart() {
					
				}

				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(String t) {
					// Kept in its own field, which getData(3) parses as a JobIntensionList.
					responseJobInData = t;
					sendMessage(GET_DATA_SUCCESS, 3);
				}

				@Override
				public void onFailure(Throwable t, int errno, String strMsg) {
					sendMessage(GET_DATA_FAILED, 3);
				}
			});
		}catch(Exception e){
			sendMessage(GET_DATA_FAILED, 3);
		}
	}
	
	/**
	 * Operation 4 is a GET whose query string is built by hand from the map in obj[0].
	 */
	public void queryUnPublishJobs(Object... obj){
		try {
			FinalHttp fh = new FinalHttp();
			// The trailing "?" stays even when the map is empty, giving ".../getJobDetail.shtml?".
			String urlStr = URL_PREFIX+QUERY_UN_PUBLISH_JOBS_URL+"?";
			Map<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				// Each pair adds "key=value&". For example, {jobID=7} gives "...?jobID=7&", with a
				// trailing ampersand. The pairs come out in HashMap order, which is not specified.
				urlStr += (entry.getKey()+"="+entry.getValue()+"&");
			}
			// The URL is passed without an AjaxParams object, because the parameters are already
			// in it.
			fh.get(urlStr,new AjaxCallBack<String>() {
				@Override
				public void onStart() {
					
				}

				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(String t) {
					responseData = t;
					sendMessage(GET_DATA_SUCCESS, 4);
				}

				@Override
				public void onFailure(Throwable t, int errno, String strMsg) {
					sendMessage(GET_DATA_FAILED, 4);
				}
			});
		}catch(Exception e){
			sendMessage(GET_DATA_FAILED, 4);
		}
	}
	
	/**
	 * Operation 7 posts the map from obj[0]. getData(7) reads the reply as a plain ResponseBean.
	 */
	public void submitJobList(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			HashMap<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				ajaxParam.put(entry.getKey(), entry.getValue());
			}
			fh.post(URL_PREFIX+SUBMIT_JOB_LIST_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            // The reported number is 7, not the order this method appears in. Callers must
		            // match on 7.
		            sendMessage(GET_DATA_SUCCESS, 7);
		        }

		        @Override
		        public void onFailure(Throwable t, int errorNo, String strMsg) {
		        	sendMessage(GET_DATA_FAILED, 7);
		        }
		    });
		}catch(Exception e){
			e.printStackTrace();
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 7);
		}
	}
	
	/**
	 * Operation 5 expects three arguments: a JobInfo, a Company, and a send type in obj[2]. It
	 * posts the full job form built by covertJobInfoToPublishJobDetailParam.
	 */
	public void publishJobDetail(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			
			JobInfo jobInfo = (JobInfo)obj[0];
			Company company = (Company)obj[1];
			covertJobInfoToPublishJobDetailParam(jobInfo, company, ajaxParam);
			// toString() accepts any non-null object here, for example an Integer. A null obj[2]
			// throws and is reported as failure 5.
			ajaxParam.put("sendType", obj[2].toString());
			fh.post(URL_PREFIX+PUBLISH_JOB_DETAIL_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 5);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
		        	sendMessage(GET_DATA_FAILED, 5);
				}
		    });
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 5);
		}
	}
	/**
	 * Operation 6 sends exactly the same form as publishJobDetail, only to the edit endpoint.
	 * getData(6) parses the reply as a CreateJobRBean instead of a ResponseBean.
	 */
	public void updateJobDetail(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			
			JobInfo jobInfo = (JobInfo)obj[0];
			Company company = (Company)obj[1];
			covertJobInfoToPublishJobDetailParam(jobInfo, company, ajaxParam);
			ajaxParam.put("sendType", obj[2].toString());
			
			fh.post(URL_PREFIX+UPDATE_JOB_DETAIL_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 6);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
		        	sendMessage(GET_DATA_FAILED, 6);
				}
		    });
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 6);
		}
	}
	
	/**
	 * Operation 8 builds the same job form and posts it to the order-edit endpoint.
	 */
	public void updateOrder(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			JobInfo jobInfo = (JobInfo) obj[0];
			AjaxParams ajaxParam = new AjaxParams();
			Company company = (Company)obj[1];
			covertJobInfoToPublishJobDetailParam(jobInfo, company, ajaxParam);
			
			// Unlike operations 5 and 6, this is a cast, so obj[2] must already be a String. Any
			// other type throws and is reported as failure 8.
			ajaxParam.put("sendType", (String)obj[2]);
			
			fh.post(URL_PREFIX+UPDATE_JOB_ORDER_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 8);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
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
	 * Fills ajaxParam with the company's credentials and every job field used by operations 5, 6
	 * and 8. Numeric getters are turned into text by appending "". Work times are sent as one JSON
	 * string.
	 */
	private void covertJobInfoToPublishJobDetailParam(JobInfo jobInfo,Company company,AjaxParams ajaxParam){
		// A null company throws a NullPointerException here, and the calling method's catch turns
		// it into a failure message.
		ajaxParam.put("accountID", company.getAccountID());
		ajaxParam.put("passWord", company.getPassWord());
		ajaxParam.put("jobID", jobInfo.getJobID()+"");
		ajaxParam.put("jobsID", jobInfo.getJobsID()+"");
		// getCity() must not return null, or the whole request fails before it is sent.
		ajaxParam.put("cityID", jobInfo.getCity().getCityID());
		ajaxParam.put("jobPositionID", jobInfo.getJobPositionID()+"");
		ajaxParam.put("jobPeople", jobInfo.getJobPeople()+"");
		ajaxParam.put("jobsalary", jobInfo.getJobsalary());
		ajaxParam.put("jobAddr", jobInfo.getJobAddr());
		ajaxParam.put("jobOtherWealID", jobInfo.getJobOtherWeal());
		ajaxParam.put("linkMan", jobInfo.getLinkMan());
		ajaxParam.put("linkManPhone", jobInfo.getLinkManPhone());
		ajaxParam.put("jobDescribe", jobInfo.getJobDescribe());
		ajaxParam.put("isInterview", jobInfo.getIsInterview());
		ajaxParam.put("interviewTime", jobInfo.getInterviewTime());
		ajaxParam.put("interviewAddr", jobInfo.getInterviewAddr());
		ajaxParam.put("sex", jobInfo.getSex());
		ajaxParam.put("ageGroup", jobInfo.getAgeGroup());
		ajaxParam.put("height", jobInfo.getHeight());
		ajaxParam.put("weight", jobInfo.getWeight());
		ajaxParam.put("endTime", jobInfo.getEndTime());
		ajaxParam.put("remark", jobInfo.getRemark());
		ajaxParam.put("jobPosition", jobInfo.getJobPosition());
		ajaxParam.put("jobPosition2", jobInfo.getJobPosition2());
		ajaxParam.put("workingDress", jobInfo.getWorkingDress());
		ajaxParam.put("workingLunch", jobInfo.getWorkingLunch());
		ajaxParam.put("trafficeSubsidy", jobInfo.getTrafficeSubsidy());
		ajaxParam.put("otherDemand", jobInfo.getOtherDemand());
		ajaxParam.put("otherDemandDes", jobInfo.getOtherDemandDes());
		ajaxParam.put("langage", jobInfo.getLangage());
		
		// Work times are sent as a hand-built JSON array.
		String workTimeStr = "[";
		
		// For each work time, adds an object such as
		// {"workDate":"d","workTime":"t","jobsalary2":"s"} followed by a comma. Values are
		// inserted as they are. A null getWorkTime() list throws, which the callers report as
		// failure.
		for(WorkTime workTime : jobInfo.getWorkTime()){
			workTimeStr += "{";
			
			workTimeStr += "\"workDate\":\"";
			workTimeStr += workTime.getWorkDate();
			workTimeStr += "\",";
			
			workTimeStr += "\"workTime\":\"";
			workTimeStr += workTime.getWorkTime();
			workTimeStr += "\",";
			
			workTimeStr += "\"jobsalary2\":\"";
			workTimeStr += workTime.getJobsalary2();
			workTimeStr += "\"},";
		}
		// Removes the comma after the last object. With two entries this gives "[{...},{...}]".
		// With no entries there is no comma, and the result is "[]".
		if(workTimeStr.endsWith(",")){
			workTimeStr = workTimeStr.substring(0, workTimeStr.length()-1);
		}
		workTimeStr += "]";
		ajaxParam.put("workTime", workTimeStr);
	}
	
	/**
	 * Operation 9 posts the map from obj[0]. getData(9) parses the reply as a MapUserListRBean.
	 */
	public void loadJobUserMapList(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			HashMap<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				ajaxParam.put(entry.getKey(), entry.getValue());
			}
			fh.post(URL_PREFIX+LOAD_JOB_USER_MAP_LIST_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 9);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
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
	 * Operation 16 posts the map from obj[0] to the job-intention detail endpoint. getData(16)
	 * parses the reply as a JobPayInfo.
	 */
	public void loadJobPayDetail(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			HashMap<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				ajaxParam.put(entry.getKey(), entry.getValue());
			}
			fh.post(URL_PREFIX+LOAD_JOB_PAY_DETAIL_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 16);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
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
	 * Operation 17 posts with no parameters and ignores any arguments. Its reply goes into
	 * responseData and is parsed by getData(17) as an AddPriceBean.
	 */
	public void prepareFasFind(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			fh.post(URL_PREFIX+PREPARE_FAST_FIND_URL, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 17);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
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
	 * Operation 18 posts the map from obj[0]. getData(18) parses the reply as a JobInfo, the same
	 * type that publishJobDetail and updateJobDetail take as input.
	 */
	public void loadJobGetOrder(Object... obj){
		try{
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParam = new AjaxParams();
			HashMap<String, String> params = ((HashMap<String, String>)obj[0]);
			for(Map.Entry<String, String> entry : params.entrySet()){
				ajaxParam.put(entry.getKey(), entry.getValue());
			}
			fh.post(URL_PREFIX+LOAD_JOB_GET_ORDER, ajaxParam, new AjaxCallBack() {
		        @Override
		        public void onLoading(long count, long current) {
		            
		        }

		        public void onSuccess(Object obj) {
		        	responseData = (String)obj;
		            sendMessage(GET_DATA_SUCCESS, 18);
		        }

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
		        	sendMessage(GET_DATA_FAILED, 18);
				}
		    });
		}catch(Exception e){
			responseData = "fail";
			sendMessage(GET_DATA_FAILED, 18);
		}
	}
}
