package com.sellalio.app.hzr.m.usercenter.provider.imp;

import android.content.Context;

import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpManager;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.AddJobQuestionParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.AppraiseInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.CheckVersionParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.CommitAppraiseParam;
import com.sellalio.app.hzr.m.usercenter.provider.params.CompanyInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.CompanyOrderListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.CouponCodeParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.CouponListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.DictTableParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.EditOrderParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.EmploymentListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.EvaluationTagListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.EvaluationWorkParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.GetBackPayInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.GetOrderParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.GetPayInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.InterviewListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.InterviewOperateParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.JobDetailCheckInfoParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.JpushParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.LoginOutParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.MJobDetailParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.MeUpdateCompanyInfoParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.MessageListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.MyTrainListParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.PayJobParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.ReasonParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.ReportParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.SureEmployParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.UPassWordParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateCancelOrderStateParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateOrderState2Params;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateOrderStateParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.UserInfoParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.AddJobQuestionResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.AppraiseResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.BaseResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.CheckVersionResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyInfoResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.CouponListResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.DictTableResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.EditOrderResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.EmploymentListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationTagListResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.EvaluationWorkResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.GetPayInfoResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.InterviewOperateResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.JobDetailCheckInfoResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.MJobDetailResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.MeUpdateCompanyInfoResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.MessagListResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.MyTrainListResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.PayJobResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.UPassWordResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UpdateOrderStateResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.UserInfoResult;
import com.sellalio.app.hzr.s.bean.ResponseBean;

/**
 * 个人页面
 */
public interface MUserManager extends HttpManager {

	/**
	 * 登出
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void logigOut(Context context, LoginOutParams param,
			HttpResponseHandler<BaseResult> handler);

	/**
	 * 个人信息修改
	 * 
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void meUpdateCompanyInfo(Context context,
			MeUpdateCompanyInfoParams param,
			HttpResponseHandler<MeUpdateCompanyInfoResult> handler);

	/**
	 * 公司信息
	 * 
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getCompanyInfo(Context context,
			CompanyInfoParams param,
			HttpResponseHandler<CompanyInfoResult> handler);

	/**
	 * 公司订单
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void companyOrderList(Context context, CompanyOrderListParams param,
			HttpResponseHandler<CompanyOrderListResult> handler);
	
	/**
	 * 我的实习生
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getEmploymentList(Context context, EmploymentListParams param,
			HttpResponseHandler<EmploymentListResult> handler);

	/**
	 * 支付
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getPayInfo(Context context, GetPayInfoParams param,
			HttpResponseHandler<GetPayInfoResult> handler);
	
	/**
	 * 修改密码
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void uPassWord(Context context, UPassWordParams param,
			HttpResponseHandler<UPassWordResult> handler);

	/**
	 * 消息列表
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getMessageList(Context context, MessageListParams param,
			HttpResponseHandler<MessagListResult> handler);

	/**
	 * 推送用户信息
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void jPushUserinfo(Context context, JpushParams param,
			HttpResponseHandler<CompanyInfoResult> handler);

	/**
	 * 实习详情检查
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getJobDetailCheckInfo(Context context,
			JobDetailCheckInfoParams param,
			HttpResponseHandler<JobDetailCheckInfoResult> handler);

	/**
	 * 实习信息
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getMJobdetail(Context context, MJobDetailParams param,
			HttpResponseHandler<MJobDetailResult> handler);

	/**
	 * 添加问答
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void addJobQuestion(Context context, AddJobQuestionParams param,
			HttpResponseHandler<AddJobQuestionResult> handler);

	/**
	 * 订单信息
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getOrder(Context context, GetOrderParams param,
			HttpResponseHandler<JobInfo> handler);

	/**
	 * 更新订单状态
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void updateOrderState(Context context, UpdateOrderStateParams param,
			HttpResponseHandler<UpdateOrderStateResult> handler);

	/**
	 * 编辑订单
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void editOrder(Context context, EditOrderParams param,
			HttpResponseHandler<EditOrderResult> handler);

	/**
	 * 面试列表
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getInterviewList(Context context, InterviewListParams param,
			HttpResponseHandler<EmploymentListResult> handler);

	/**
	 * 面试操作
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void interviewOperate(Context context, InterviewOperateParams param,
			HttpResponseHandler<InterviewOperateResult> handler);

	/**
	 * 评估标签
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getEvaluationTagList(Context context,
			EvaluationTagListParams param,
			HttpResponseHandler<EvaluationTagListResult> handler);

	/**
	 * 新版本检查
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void checkVersion(Context context, CheckVersionParams param,
			HttpResponseHandler<CheckVersionResult> handler);

	/**
	 * 评估实习
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void evaluationWork(Context context, EvaluationWorkParams param,
			HttpResponseHandler<EvaluationWorkResult> handler);

	/**
	 * 报告
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getReport(Context context, ReportParams param,
			HttpResponseHandler<PayJobResult> handler);

	/**
	 * 发起缴费
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void payJob(Context context, PayJobParams param,
			HttpResponseHandler<PayJobResult> handler);

	/**
	 * 原因
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void reason(Context context, ReasonParams param,
			HttpResponseHandler<PayJobResult> handler);

	/**
	 * 查看优惠券
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getCouponList(Context context, CouponListParams param,
			HttpResponseHandler<CouponListResult> handler);

	/**
	 * 更新订单状态
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void updateOrderState(Context context,
			UpdateOrderState2Params param,
			HttpResponseHandler<BaseResult> handler);

	/**
	 * 确认录用
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void updateOrderState2(Context context, SureEmployParams param,
			HttpResponseHandler<ResponseBean> handler);

	/**
	 * 获取实习评价
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getJobAppraise(Context context, AppraiseInfoParams param,
			HttpResponseHandler<AppraiseResult> handler);

	/**
	 * 提交实习评价
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void commitJobAppraise(Context context, CommitAppraiseParam param,
			HttpResponseHandler<BaseResult> handler);

	/**
	 * 获得系统字典
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getDictTable(Context context, DictTableParams param,
			HttpResponseHandler<DictTableResult> handler);

	/**
	 * 获取退费信息
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getBackPayInfo(Context context, GetBackPayInfoParams param,
			HttpResponseHandler<GetPayInfoResult> handler);

	/**
	 * 更新取消订单状态
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void UpdateCancelOrderState(Context context,
			UpdateCancelOrderStateParams param,
			HttpResponseHandler<UpdateOrderStateResult> handler);

	/**
	 * 个人信息(用户信息)
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getUserInfo(Context context,
			UserInfoParams param,
			HttpResponseHandler<UserInfoResult> handler);

	/**
	 * 我的实习列表
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void getMyTrainList(Context context, MyTrainListParams param,
			HttpResponseHandler<MyTrainListResult> handler);

	/**
	 * 优惠券
	 * @param context
	 * @param param
	 * @param handler
	 */
	public void commitCouponCode(Context context, CouponCodeParams param,
			HttpResponseHandler<BaseResult> handler);

	
}
