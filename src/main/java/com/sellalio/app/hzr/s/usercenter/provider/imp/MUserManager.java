package com.sellalio.app.hzr.s.usercenter.provider.imp;

import android.content.Context;

import com.sellalio.app.hzr.m.usercenter.provider.result.EnecgyResult;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.ResultBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpManager;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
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
 * Every call takes a Context, a params object and a handler, and returns void, so results reach
 * the caller only through the handler.
 */
public interface MUserManager extends HttpManager {

	/**
	 * 订单列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getMyWorkList(Context context, CompanyOrderListParams params,
	                          HttpResponseHandler<CompanyOrderListResult> handler);

	/**
	 * 我的消息
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getMessageList(Context context, MessageListParams params,
	                      HttpResponseHandler<MessagListResult> handler);

	/**
	 * 取消订单
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void cancelOrder(Context context, CancelOrderParams params,
	                           HttpResponseHandler<CancelOrderResult> handler);

	/**
	 * 评价标签列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getEvaluationTagList(Context context, EvaluationTagListParams params,
	                           HttpResponseHandler<EvaluationTagListResult> handler);

	/**
	 * 评价保存接口
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void evaluationWork(Context context, EvaluationWorkParams params,
	                           HttpResponseHandler<EvaluationWorkResult> handler);

	/**
	 * 我的收藏列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getCollectList(Context context, CollectListParams params,
	                           HttpResponseHandler<CollectListResult> handler);

	/**
	 * 删除收藏
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void deleteCollection(Context context, DeleteCollectionParams params, HttpResponseHandler<ResultBean> handler);
	
	/**
	 * 实习生押金页面查询
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getPracticeList(Context context, PracticeListParams params,
	                           HttpResponseHandler<PracticeListResult> handler);
	
	/**
	 * 实习生收入列表查询
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getSalaryList(Context context, SalaryListListParams params,
	                           HttpResponseHandler<SalaryListResult> handler);
	
	/**
	 * 使用提现账号
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void bindAlipay(Context context, BindAlipayParams params,
	                           HttpResponseHandler<BindAlipayResult> handler);
	
	/**
	 * 申请提现
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void cashMoney(Context context, CashMoneyParams params,
	                           HttpResponseHandler<CashMoneyResult> handler);
	
	/**
	 * 意见反馈
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void addJobQuestion(Context context, AddJobQuestionParams params,
	                           HttpResponseHandler<AddJobQuestionResult> handler);
	
	/**
	 * 个人信息
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void userInfo(Context context, UserInfoParams params,
	                           HttpResponseHandler<UserInfoResult> handler);
	
	/**
	 * 实习生汇总信息
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getUserSummaryInfo(Context context, UserSummaryInfoParams params,
	                           HttpResponseHandler<UserSummaryInfoResult> handler);
	
	/**
	 * 实习生收入详细列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void getSalaryDetail(Context context, SalaryDetailParams params,
	                           HttpResponseHandler<SalaryDetailResult> handler);
	
	/**
	 * 删除消息列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void delMessageList(Context context, DelMessageListParams params,
	                           HttpResponseHandler<DelMessageListResult> handler);
	
	/**
	 * 修改密码
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void uPassWord(Context context, UPassWordParams params,
	                           HttpResponseHandler<UPassWordResult> handler);
	
	/**
	 * 系统公告列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void operationMessage(Context context, OperationMessageParams params,
	                           HttpResponseHandler<OperationMessageResult> handler);

	/**
	 * 我的设备列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void maintainList(Context context, MaintainListParams params,
	                           HttpResponseHandler<MaintainListResult> handler);

	/**
	 * 添加手环
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void maintainAdd(Context context, MaintainAddParams params,
	                           HttpResponseHandler<CommontResult> handler);

	/**
	 * 能量列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void energyPackList(Context context, CommontParams params,
	                           HttpResponseHandler<EnergyPackListResult> handler);

	/**
	 * 能量充值
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void energyPackCharge(Context context,EnergyPackChargeParams params,
	                           HttpResponseHandler<EnecgyResult> handler);

	/**
	 *实习生登录与注册
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void sUserRegist2(Context context,SUserRegist2Params params,
	                           HttpResponseHandler<BindPhoneResult> handler);


	/**
	 *学校管理员登录与注册
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void userRegist2(Context context,UserRegist2Params params,
	                           HttpResponseHandler<CommontResult> handler);


	/**
	 * 登陆发送验证码
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void sendVerificationCode2(Context context,SendVerificationCode2Params params,
	                           HttpResponseHandler<CommontResult> handler);

	/**
	 *退出登陆
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void loginout(Context context,LoginOutParams params,
	                           HttpResponseHandler<ResponseBean> handler);

	/**
	 *个人信息(JPush使用)
	 * @param context
	 * @param params
	 * @param handler
	 */
	public void jPushUserInfo(Context context, JpushParams params,
		                           HttpResponseHandler<User> handler);

}
