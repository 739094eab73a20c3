/*
 * Sends job-related HTTP requests to a remote API and hands back parsed results in two steps. Each
 * request method copies the caller's arguments into AjaxParams and sends the request
 * asynchronously. On success the callback stores the raw response string in one of five shared
 * fields, then calls sendMessage with GET_DATA_SUCCESS and a request code from 1 to 9. Failures
 * send GET_DATA_FAILED with the same code. getData then parses the stored string for that code
 * into a bean through JsonUtils. Several requests write the same field, so a response should be
 * read through getData before another request that writes that field succeeds.
 */
package com.sellalio.app.hzr.s.service;

import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.JobIntensionList;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.ShareBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 职位处理类
 * 
 */
public class JobService extends BaseService {
	// 查询职位
	private final static String QUERY_JOB_URL = "/jobList.shtml";
	// 查询详细职位
	private final static String LOAD_JOB_URL = "/jobDetail.shtml";
	// 添加收藏
	private final static String ADD_JOB_COLLECT_URL = "/addJobCollect.shtml";
	// 取消收藏
	private final static String CANCEL_JOB_COLLECT_URL = "/deleteCollect.shtml";
	// 查询意向
	private final static String LIST_JOB_INTENTION_URL = "/jobIntentionList.shtml";
	// 提交用户留言
	private final static String SUBMIT_USER_QUESTION_URL = "/addJobQuestion.shtml";
	// 申请职位
	private final static String APPLY_JOB_URL = "/jobSignUp.shtml";
	// 评价
	private final static String APPRAISE_JOB_URL = "/evaluationWork.shtml";
	// 分享
	private final static String SHARE_URL = "/share.shtml";
	/** 查询意向及分享请求返回值 */
	String responseData;
	/** 查询职位及详细职位请求返回值 */
	String responseJobData;
	/** 添加及取消收藏请求返回值 */
	String responseAddData;
	/** 提交用户留言请求返回值 */
	String responseQuestionData;
	/** 申请职位及评价请求返回值 */
	String responseApplyData;

	/**
	 * Turns a request code into a bean by picking the field its request wrote and the class to
	 * parse it as. Codes 1 and 9 both read responseData, as JobIntensionList and ShareBean. Codes
	 * 3 and 5 read responseAddData, and codes 7 and 8 read responseApplyData. Any code outside 1
	 * to 9 falls to default and returns null.
	 */
	@Override
	public Object getData(int request) {
		Object data = null;
		switch (request) {
		case 1:
			data = JsonUtils.fromJson(responseData, JobIntensionList.class);
			break;
		case 2:
			// Codes 2 and 4 share responseJobData but parse it differently. The job list becomes
			// JobRBean here, while the detail response becomes Job in case 4.
			data = JsonUtils.fromJson(responseJobData, JobRBean.class);
			break;
		case 3:
			data = JsonUtils.fromJson(responseAddData, ResponseBean.class);
			break;
		case 4:
			data = JsonUtils.fromJson(responseJobData, Job.class);
			break;
		case 5:
			data = JsonUtils.fromJson(responseAddData, ResponseBean.class);
			break;
		case 6:
			data = JsonUtils.fromJson(responseQuestionData, ResponseBean.class);
			break;
		case 7:
			data = JsonUtils.fromJson(responseApplyData, ResponseBean.class);
			break;
		case 8:
			data = JsonUtils.fromJson(responseApplyData, ResponseBean.class);
			break;
		case 9:
			data = JsonUtils.fromJson(responseData, ShareBean.class);
			break;
		default:
			break;
		}
		return data;
	}

	/** 查询意向列表 */

	public void listJobIntention(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// args[0] must be a HashMap of String to String. An empty args array or an argument of
			// another type throws here; the catch below turns that into GET_DATA_FAILED with code
			// 1 instead of an exception to the caller.
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.get("http://api.jobs.example:8080/hzrapi" + LIST_JOB_INTENTION_URL, ajaxParams,
					new AjaxCallBack<String>() {

						public void onSuccess(String t) {
							responseData = t;
							sendMessage(GET_DATA_SUCCESS, 1);
						}

						// onLoading and onStart are overridden with empty bodies, so progress and
						// start events are ignored.
						public void onLoading(long count, long current) {
						}

						public void onStart() {
						}

						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sendMessage(GET_DATA_FAILED, 1);
						}
					});

		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 1);
		}
	}

	/** 查询职位 */
	public void queryJob(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			// The callback is a raw AjaxCallBack, so onSuccess receives an Object. That value is
			// cast to String before it is stored for getData(2).
			fh.post("http://api.jobs.example:8080/hzrapi" + QUERY_JOB_URL, ajaxParams, new AjaxCallBack() {
				public void onSuccess(Object t) {
					responseJobData = (String) t;
					sendMessage(GET_DATA_SUCCESS, 2);
				}

				public void onLoading(long count, long current) {
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// Runs the base failure handling first, then reports code 2. No response
					// string is stored on failure, so responseJobData keeps whatever an earlier
					// request left there.
					super.onFailure(t, errorNo, strMsg);
					sendMessage(GET_DATA_FAILED, 2);

				}

			});

		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 2);
		}
	}

	/** 添加收藏 */

	public void addJobCollect(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			// Reports code 3 and writes responseAddData, the same field that cancelJobCollect
			// writes for code 5. getData parses either one as a ResponseBean.
			fh.post("http://api.jobs.example:8080/hzrapi" + ADD_JOB_COLLECT_URL, ajaxParams,
					new AjaxCallBack() {
						public void onSuccess(Object t) {
							responseAddData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 3);
						}

						public void onLoading(long count, long current) {
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 3);

						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 3);
		}
	}

	/** 取消收藏 */

	public void cancelJobCollect(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			// Removes a collected job and reports code 5. A success here overwrites any
			// add-collect response still unread in responseAddData.
			fh.post("http://api.jobs.example:8080/hzrapi" + CANCEL_JOB_COLLECT_URL, ajaxParams,
					new AjaxCallBack() {
						public void onSuccess(Object t) {
							responseAddData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 5);
						}

						public void onLoading(long count, long current) {
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 5);

						}
					});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 5);
		}
	}

	/** 加载详细职位 */

	public void loadJob(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// Unlike the other requests, this one takes two positional String arguments instead of
			// a map. It sends them under the fixed keys jobId and accountID. Fewer than two
			// arguments, or a non-String argument, is caught and reported as failure code 4.
			String jobId = (String) args[0];
			String accountID = (String) args[1];
			ajaxParams.put("jobId", jobId);
			ajaxParams.put("accountID", accountID);
			fh.post("http://api.jobs.example:8080/hzrapi" + LOAD_JOB_URL, ajaxParams, new AjaxCallBack() {
				public void onSuccess(Object t) {
					// The job detail response overwrites responseJobData, which queryJob also uses
					// for code 2.
					responseJobData = (String) t;
					sendMessage(GET_DATA_SUCCESS, 4);
				}

				public void onLoading(long count, long current) {
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(GET_DATA_FAILED, 4);

				}

			});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 4);

		}
	}

	/** 提交用户留言 */
	public void submitUserQuestion(Object... args) {

		try {
			// The map is cast before any HTTP objects are built, but a bad argument ends in the
			// same catch either way.
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.jobs.example:8080/hzrapi" + SUBMIT_USER_QUESTION_URL, ajaxParams,
					new AjaxCallBack() {
						public void onSuccess(Object t) {
							responseQuestionData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 6);
						}

						public void onLoading(long count, long current) {
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 6);

						}
					});
		} catch (Exception e) {
			// Only this catch block writes a marker into its response field before reporting
			// failure. The asynchronous onFailure callback below leaves responseQuestionData
			// unchanged.
			responseQuestionData = "fail";
			sendMessage(GET_DATA_FAILED, 6);
		}

	}

	/** 申请职位 */
	public void applyJob(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			// Reports code 7 into responseApplyData. appraisejob uses the same field for code 8,
			// so whichever succeeds last is what getData(7) or getData(8) will parse.
			fh.post("http://api.jobs.example:8080/hzrapi" + APPLY_JOB_URL, ajaxParams, new AjaxCallBack() {
				public void onSuccess(Object t) {
					responseApplyData = (String) t;
					sendMessage(GET_DATA_SUCCESS, 7);
				}

				public void onLoading(long count, long current) {
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(GET_DATA_FAILED, 7);

				}

			});
		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 7);
		}
	}

	/** 评价 */
	public void appraisejob(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			// Sends an evaluation using every key in the caller's map as a form field. The success
			// string shares responseApplyData with applyJob.
			fh.post("http://api.jobs.example:8080/hzrapi" + APPRAISE_JOB_URL, ajaxParams,
					new AjaxCallBack() {
						public void onSuccess(Object t) {
							responseApplyData = (String) t;
							sendMessage(GET_DATA_SUCCESS, 8);
						}

						public void onLoading(long count, long current) {
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 8);

						}

					});
		} catch (Exception e) {

			sendMessage(GET_DATA_FAILED, 8);
		}
	}

	/** 分享 */
	public void share(Object... args) {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			HashMap<String, String> params = (HashMap<String, String>) args[0];
			Set<Entry<String, String>> entrys = params.entrySet();
			for (Entry<String, String> entry : entrys) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			// The callback is typed AjaxCallBack<Object>, so the response still needs the String
			// cast. It is stored in responseData, the same field listJobIntention fills for code
			// 1, and getData(9) parses it as a ShareBean.
			fh.post("http://api.jobs.example:8080/hzrapi" + SHARE_URL, ajaxParams, new AjaxCallBack<Object>() {

				public void onSuccess(Object t) {
					responseData = (String) t;
					sendMessage(GET_DATA_SUCCESS, 9);
				}

				public void onLoading(long count, long current) {
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// Failure keeps the base handling and then reports code 9. No response is
					// stored, so responseData keeps its previous contents.
					super.onFailure(t, errorNo, strMsg);
					sendMessage(GET_DATA_FAILED, 9);

				}

			});
		} catch (Exception e) {

			sendMessage(GET_DATA_FAILED, 9);
		}
	}
}
