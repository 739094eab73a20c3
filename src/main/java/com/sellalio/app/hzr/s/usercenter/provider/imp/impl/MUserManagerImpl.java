/*
 * Implements MUserManager as a single shared instance in which every method forwards one
 * user-center request to the same HttpRequestExecutor. Each method pairs a fixed server path
 * ending in .shtml with the result class that matches its handler's type argument. It then passes
 * the context, params and handler on unchanged, and no method here inspects parameters or results
 * itself. Every request except jPushUserInfo goes through requestPost; jPushUserInfo calls
 * requestPostNoDialog against the same path that userInfo uses. Callers obtain the instance only
 * through getInstance, because the constructor is private.
 */
package com.sellalio.app.hzr.s.usercenter.provider.imp.impl;

import android.content.Context;

import com.sellalio.app.hzr.m.usercenter.provider.result.EnecgyResult;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.ResultBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpRequestExecutor;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.imp.MUserManager;
import com.sellalio.app.hzr.s.usercenter.provider.params.AddJobQuestionParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.BindAlipayParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.CancelOrderParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.CashMoneyParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.CollectListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.CommontParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.CompanyOrderListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.DelMessageListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.DeleteCollectionParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.EnergyPackChargeParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.EvaluationTagListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.EvaluationWorkParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.JpushParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.LoginOutParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.MaintainAddParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.MaintainListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.MessageListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.OperationMessageParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.PracticeListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.SUserRegist2Params;
import com.sellalio.app.hzr.s.usercenter.provider.params.SalaryDetailParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.SalaryListListParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.SendVerificationCode2Params;
import com.sellalio.app.hzr.s.usercenter.provider.params.UPassWordParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.UserInfoParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.UserRegist2Params;
import com.sellalio.app.hzr.s.usercenter.provider.params.UserSummaryInfoParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.AddJobQuestionResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.BindAlipayResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.BindPhoneResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CancelOrderResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CashMoneyResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CollectListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.DelMessageListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EnergyPackListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationTagListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationWorkResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.MaintainListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.MessagListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.OperationMessageResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.PracticeListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.SalaryDetailResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.SalaryListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.UPassWordResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.UserInfoResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.UserSummaryInfoResult;

/**
 * Holds no request state apart from the executor; all endpoint details live in the path literals
 * of the methods below.
 */
public class MUserManagerImpl implements MUserManager {

	/**
	 * Stays null until the first getInstance call, then holds the one instance that every later
	 * call returns.
	 */
	private static MUserManager manager;

	/**
	 * Used by every request method; because getInstance hands out a single instance, all callers
	 * share this one executor.
	 */
	public HttpRequestExecutor excutor = new HttpRequestExecutor();

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private MUserManagerImpl() {

	}

	public static MUserManager getInstance() {
		// The null check makes construction happen once; for example, two successive getInstance
		// calls return the identical object.
		if (manager == null) {
			manager = new MUserManagerImpl();
		}
		return manager;
	}

	@Override
	public void getMyWorkList(Context context, CompanyOrderListParams params, HttpResponseHandler<CompanyOrderListResult> handler) {
		// Every method here follows the same recipe: a path, a result class equal to the handler's
		// type argument, and then the caller's params and handler passed through untouched.
		excutor.requestPost(context, "/myWorkList.shtml",
			CompanyOrderListResult.class, params, handler);
	}

	@Override
	public void getMessageList(Context context, MessageListParams params,
	                      HttpResponseHandler<MessagListResult> handler) {
		// Fetches the personal message list; delMessageList further down deletes entries from this
		// list.
		excutor.requestPost(context, "/messageList.shtml",
				MessagListResult.class, params, handler);
	}

	@Override
	public void cancelOrder(Context context, CancelOrderParams params, HttpResponseHandler<CancelOrderResult> handler) {
		// Order cancellation, answered with CancelOrderResult through the caller's handler.
		excutor.requestPost(context, "/cancelOrder.shtml",
				CancelOrderResult.class, params, handler);
	}

	@Override
	public void getEvaluationTagList(Context context, EvaluationTagListParams params, HttpResponseHandler<EvaluationTagListResult> handler) {
		// Fetches the evaluation tags; saving an evaluation is the separate evaluationWork request
		// below.
		excutor.requestPost(context, "/evaluationTagList.shtml",
				EvaluationTagListResult.class, params, handler);
	}

	@Override
	public void evaluationWork(Context context, EvaluationWorkParams params, HttpResponseHandler<EvaluationWorkResult> handler) {
		// Saves an evaluation and delivers the EvaluationWorkResult to the handler.
		excutor.requestPost(context, "/evaluationWork.shtml",
				EvaluationWorkResult.class, params, handler);
	}

	@Override
	public void getCollectList(Context context, CollectListParams params,
	                           HttpResponseHandler<CollectListResult> handler) {
		// Fetches the collection list; deleteCollection below removes entries from it.
		excutor.requestPost(context, "/collectList.shtml",
				CollectListResult.class, params, handler);
	}

	@Override
	public void deleteCollection(Context context, DeleteCollectionParams params, HttpResponseHandler<ResultBean> handler) {
		// The path is /deleteCollect.shtml rather than deleteCollection, and the result is the
		// generic ResultBean; any change to the class must still match the interface's handler
		// type.
		excutor.requestPost(context, "/deleteCollect.shtml",
				ResultBean.class, params, handler);
	}
	
	@Override
	public void getPracticeList(Context context, PracticeListParams params, HttpResponseHandler<PracticeListResult> handler) {
		// Intern deposit page query, as described on the interface.
		excutor.requestPost(context, "/practiceList.shtml",
				PracticeListResult.class, params, handler);
	}

	@Override
	public void getSalaryList(Context context, SalaryListListParams params,
			HttpResponseHandler<SalaryListResult> handler) {
		// Intern income list; getSalaryDetail further down fetches the detailed income entries
		// from its own path.
		excutor.requestPost(context, "/salaryList.shtml",
				SalaryListResult.class, params, handler);
	}

	@Override
	public void bindAlipay(Context context, BindAlipayParams params,
			HttpResponseHandler<BindAlipayResult> handler) {
		// Sets the withdrawal account; the withdrawal itself is the separate cashMoney request.
		excutor.requestPost(context, "/bindAlipay.shtml",
				BindAlipayResult.class, params, handler);
	}

	@Override
	public void cashMoney(Context context, CashMoneyParams params,
			HttpResponseHandler<CashMoneyResult> handler) {
		// Withdrawal application, posted to its own path and answered with CashMoneyResult.
		excutor.requestPost(context, "/cashMoney.shtml",
				CashMoneyResult.class, params, handler);
	}

	@Override
	public void addJobQuestion(Context context, AddJobQuestionParams params,
			HttpResponseHandler<AddJobQuestionResult> handler) {
		// Feedback submission, per the interface description, sent to /addJobQuestion.shtml.
		excutor.requestPost(context, "/addJobQuestion.shtml",
				AddJobQuestionResult.class, params, handler);
	}

	@Override
	public void userInfo(Context context, UserInfoParams params,
			HttpResponseHandler<UserInfoResult> handler) {
		// Uses the same path as jPushUserInfo, but goes through requestPost and parses into
		// UserInfoResult instead of User.
		excutor.requestPost(context, "/userInfo.shtml",
				UserInfoResult.class, params, handler);
	}
	
	@Override
	public void getUserSummaryInfo(Context context, UserSummaryInfoParams params,
			HttpResponseHandler<UserSummaryInfoResult> handler) {
		// Intern summary information, returned as UserSummaryInfoResult.
		excutor.requestPost(context, "/userSummaryInfo.shtml",
				UserSummaryInfoResult.class, params, handler);
	}

	@Override
	public void getSalaryDetail(Context context, SalaryDetailParams params,
			HttpResponseHandler<SalaryDetailResult> handler) {
		// Detailed income list that pairs with getSalaryList above.
		excutor.requestPost(context, "/salaryDetail.shtml",
				SalaryDetailResult.class, params, handler);
	}

	@Override
	public void delMessageList(Context context, DelMessageListParams params,
			HttpResponseHandler<DelMessageListResult> handler) {

		// Deletes messages from the list that getMessageList returns.
		excutor.requestPost(context, "/delMessageList.shtml",
				DelMessageListResult.class, params, handler);
	}
	
	@Override
	public void uPassWord(Context context, UPassWordParams params,
			HttpResponseHandler<UPassWordResult> handler) {
		// Password change request, answered with UPassWordResult.
		excutor.requestPost(context, "/uPassWord.shtml",
				UPassWordResult.class, params, handler);
	}

	@Override
	public void operationMessage(Context context,
			OperationMessageParams params,
			HttpResponseHandler<OperationMessageResult> handler) {

		// System announcement list, separate from the personal messages that getMessageList
		// fetches.
		excutor.requestPost(context, "/operationMessage.shtml",
				OperationMessageResult.class, params, handler);
	}

	@Override
	public void maintainList(Context context, MaintainListParams params,HttpResponseHandler<MaintainListResult> handler) {
		// Device list; maintainAdd below adds a wristband device.
		excutor.requestPost(context, "/maintainList.shtml",
				MaintainListResult.class, params, handler);
	}

	@Override
	public void maintainAdd(Context context, MaintainAddParams params,HttpResponseHandler<CommontResult> handler) {
		// Shares CommontResult with userRegist2 and sendVerificationCode2, so the handler receives
		// only that common result shape.
		excutor.requestPost(context, "/maintainAdd.shtml",
				CommontResult.class, params, handler);
	}

	@Override
	public void energyPackList(Context context, CommontParams params,HttpResponseHandler<EnergyPackListResult> handler) {
		// Takes the generic CommontParams instead of a dedicated params class, so this method adds
		// no list-specific fields.
		excutor.requestPost(context, "/energyPackList.shtml",
				EnergyPackListResult.class, params, handler);
	}

	@Override
	public void energyPackCharge(Context context, EnergyPackChargeParams params,HttpResponseHandler<EnecgyResult> handler) {
		// EnecgyResult is imported from the hzr.m package, while every other result type here
		// comes from hzr.s packages.
		excutor.requestPost(context, "/energyPackCharge.shtml",
				EnecgyResult.class, params, handler);
	}

	@Override
	public void sUserRegist2(Context context, SUserRegist2Params params,HttpResponseHandler<BindPhoneResult> handler) {
		// Intern login and registration; the response is parsed as BindPhoneResult.
		excutor.requestPost(context, "/sUserRegist2.shtml",
				BindPhoneResult.class, params, handler);
	}

	@Override
	public void userRegist2(Context context, UserRegist2Params params,HttpResponseHandler<CommontResult> handler) {
		// School administrator login and registration, answered with the shared CommontResult.
		excutor.requestPost(context, "/userRegist2.shtml",
				CommontResult.class, params, handler);
	}

	@Override
	public void sendVerificationCode2(Context context, SendVerificationCode2Params params,HttpResponseHandler<CommontResult> handler) {
		// Sends the login verification code; like userRegist2, it yields CommontResult.
		excutor.requestPost(context, "/sendVerificationCode2.shtml",
				CommontResult.class, params, handler);
	}

	@Override
	public void loginout(Context context, LoginOutParams params, HttpResponseHandler<ResponseBean> handler) {
		// The method is named loginout, but it posts to /logout.shtml and parses the base
		// ResponseBean.
		excutor.requestPost(context, "/logout.shtml", ResponseBean.class, params, handler);
	}

	@Override
	public void jPushUserInfo(Context context, JpushParams params, HttpResponseHandler<User> handler) {
		// Hits /userInfo.shtml like userInfo, but through requestPostNoDialog, and parses directly
		// into User for the JPush use named on the interface.
		excutor.requestPostNoDialog(context, "/userInfo.shtml", User.class, params, handler);
	}
}
