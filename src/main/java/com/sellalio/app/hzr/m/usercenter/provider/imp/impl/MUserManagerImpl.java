/*
 * Maps each user-center operation to a fixed server path and delegates it to one
 * HttpRequestExecutor held by the single instance. Every method takes a Context, a parameter
 * object and a typed HttpResponseHandler and forwards them with the path and the class the
 * response is read into, and that class is the handler's type argument. Most calls use
 * requestPost, but meUpdateCompanyInfo uses requestPost1 with the parameters' HTTP form and
 * jPushUserinfo uses requestPostNoDialog. Several paths share result classes, and two paths are
 * each reached by two methods, so changing a result class or path can affect more than one caller.
 */
package com.sellalio.app.hzr.m.usercenter.provider.imp.impl;

import android.content.Context;

import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpRequestExecutor;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.imp.MUserManager;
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

public class MUserManagerImpl implements MUserManager{

    private MUserManagerImpl(){

    }

    /**
     * The first call that finds manager null creates the instance and every later call returns
     * that stored object; the constructor is private, so this is the way shown to get one.
     */
    public static MUserManager getInstance(){
        if (manager == null) {
            manager = new MUserManagerImpl();
        }
        return manager;
    }

    @Override
    public void companyOrderList(Context context, CompanyOrderListParams params, HttpResponseHandler<CompanyOrderListResult> handler) {
        // Posts the params object as given to /companyOrderList.shtml and has the executor read
        // the reply into CompanyOrderListResult before the handler receives it.
        excutor.requestPost(context,"/companyOrderList.shtml", CompanyOrderListResult.class,params,handler);
    }

    @Override
    public void getCompanyInfo(Context context, CompanyInfoParams params, HttpResponseHandler<CompanyInfoResult> handler) {
        excutor.requestPost(context,"/companyInfo.shtml",CompanyInfoResult.class,params,handler);
    }

    @Override
    public void getEmploymentList(Context context, EmploymentListParams params, HttpResponseHandler<EmploymentListResult> handler) {
        excutor.requestPost(context,"/employmentList.shtml",EmploymentListResult.class,params,handler);
    }

    /**
     * The interview list comes back in the same EmploymentListResult shape as getEmploymentList,
     * so a change to that class affects both screens' data.
     */
    @Override
    public void getInterviewList(Context context, InterviewListParams params, HttpResponseHandler<EmploymentListResult> handler) {
        excutor.requestPost(context, "/interviewList.shtml", EmploymentListResult.class,params,handler);

    }

    /**
     * The params and result types here come from the s.usercenter package rather than the m one,
     * so edits to those classes reach this call as well.
     */
    @Override
    public void getMessageList(Context context, MessageListParams params, HttpResponseHandler<MessagListResult> handler) {
        excutor.requestPost(context,"/messageList.shtml",MessagListResult.class,params,handler);
    }

    @Override
    public void getEvaluationTagList(Context context, EvaluationTagListParams params, HttpResponseHandler<EvaluationTagListResult> handler) {
        excutor.requestPost(context,"/evaluationTagList.shtml", EvaluationTagListResult.class,params,handler);
    }

    @Override
    public void evaluationWork(Context context, EvaluationWorkParams params, HttpResponseHandler<EvaluationWorkResult> handler) {
        excutor.requestPost(context,"/evaluationWork.shtml",EvaluationWorkResult.class,params,handler);
    }

    @Override
    public void updateOrderState(Context context, UpdateOrderStateParams params, HttpResponseHandler<UpdateOrderStateResult> handler) {
        excutor.requestPost(context,"/updateOrderState.shtml",UpdateOrderStateResult.class,params,handler);
    }

    @Override
    public void interviewOperate(Context context, InterviewOperateParams params, HttpResponseHandler<InterviewOperateResult> handler) {
        excutor.requestPost(context,"/interviewOperate.shtml",InterviewOperateResult.class,params,handler);
    }

    /**
     * UserInfoParams and UserInfoResult also come from the s.usercenter package.
     */
    @Override
    public void getUserInfo(Context context, UserInfoParams params, HttpResponseHandler<UserInfoResult> handler) {
        excutor.requestPost(context,"/userInfo.shtml",UserInfoResult.class,params,handler);
    }

    /**
     * Unlike the other methods, this one does not pass the params object itself: it calls
     * params.getHttpParams() and hands that form to requestPost1, so params must be non-null and
     * its getHttpParams must build every field the server needs.
     */
    @Override
    public void meUpdateCompanyInfo(Context context, MeUpdateCompanyInfoParams params, HttpResponseHandler<MeUpdateCompanyInfoResult> handler) {
        excutor.requestPost1(context,"/meUpdateCompanyInfo.shtml", MeUpdateCompanyInfoResult.class, params.getHttpParams(), handler);
    }

    @Override
    public void getDictTable(Context context, DictTableParams params, HttpResponseHandler<DictTableResult> handler) {
        excutor.requestPost(context,"/dictTable.shtml",DictTableResult.class,params,handler);
    }

    /**
     * AddJobQuestionParams and AddJobQuestionResult are taken from the s.usercenter package.
     */
    @Override
    public void addJobQuestion(Context context, AddJobQuestionParams params, HttpResponseHandler<AddJobQuestionResult> handler) {
        excutor.requestPost(context,"/addJobQuestion.shtml",AddJobQuestionResult.class,params,handler);
    }

    /**
     * UPassWordParams and UPassWordResult likewise come from the s.usercenter package.
     */
    @Override
    public void uPassWord(Context context, UPassWordParams params, HttpResponseHandler<UPassWordResult> handler) {
        excutor.requestPost(context,"/uPassWord.shtml",UPassWordResult.class,params,handler);
    }

    /**
     * The reply is read straight into the JobInfo bean instead of a result wrapper class, so
     * JobInfo's fields must match what /getOrder.shtml returns.
     */
    @Override
    public void getOrder(Context context, GetOrderParams params, HttpResponseHandler<JobInfo> handler) {
        excutor.requestPost(context,"/getOrder.shtml", JobInfo.class,params, handler);
    }

    @Override
    public void editOrder(Context context, EditOrderParams params, HttpResponseHandler<EditOrderResult> handler) {
        excutor.requestPost(context,"/editOrder.shtml",EditOrderResult.class, params, handler);
    }

    @Override
    public void getPayInfo(Context context, GetPayInfoParams params, HttpResponseHandler<GetPayInfoResult> handler) {
        excutor.requestPost(context,"/getPayInfo.shtml",GetPayInfoResult.class, params, handler);
    }

    @Override
    public void payJob(Context context, PayJobParams params, HttpResponseHandler<PayJobResult> handler) {
        excutor.requestPost(context,"/payJob.shtml", PayJobResult.class,params,handler);
    }

    /**
     * The cancel-state update reads its reply into UpdateOrderStateResult, the same class used by
     * updateOrderState with UpdateOrderStateParams.
     */
    @Override
    public void UpdateCancelOrderState(Context context, UpdateCancelOrderStateParams params, HttpResponseHandler<UpdateOrderStateResult> handler) {
        excutor.requestPost(context,"/updateCancelOrderState.shtml",UpdateOrderStateResult.class,params,handler);
    }

    @Override
    public void getMyTrainList(Context context, MyTrainListParams params, HttpResponseHandler<MyTrainListResult> handler) {
        excutor.requestPost(context,"/myTrainList.shtml",MyTrainListResult.class,params,handler);
    }

    @Override
    public void checkVersion(Context context, CheckVersionParams params, HttpResponseHandler<CheckVersionResult> handler) {
        excutor.requestPost(context,"/checkVersion.shtml",CheckVersionResult.class, params, handler);
    }

    /**
     * The back-pay call reuses GetPayInfoResult from getPayInfo, so both paths are expected to
     * answer in that one shape.
     */
    @Override
    public void getBackPayInfo(Context context, GetBackPayInfoParams params, HttpResponseHandler<GetPayInfoResult> handler) {
        excutor.requestPost(context,"/getBackPayInfo.shtml",GetPayInfoResult.class, params, handler);
    }

    @Override
    public void getCouponList(Context context, CouponListParams params, HttpResponseHandler<CouponListResult> handler) {
        excutor.requestPost(context,"/couponList.shtml", CouponListResult.class, params, handler);
    }

    /**
     * The report reply is read into PayJobResult, the class also used by payJob and reason.
     */
    @Override
    public void getReport(Context context, ReportParams params, HttpResponseHandler<PayJobResult> handler) {
        excutor.requestPost(context,"/getReport.shtml",PayJobResult.class, params, handler);
    }

    @Override
    public void getMJobdetail(Context context, MJobDetailParams params, HttpResponseHandler<MJobDetailResult> handler) {
        excutor.requestPost(context,"/mJobDetail.shtml",MJobDetailResult.class, params, handler);
    }

    @Override
    public void getJobDetailCheckInfo(Context context, JobDetailCheckInfoParams params, HttpResponseHandler<JobDetailCheckInfoResult> handler) {
        excutor.requestPost(context,"/jobDetailCheckInfo.shtml",JobDetailCheckInfoResult.class, params, handler);
    }

    /**
     * The reason reply is read into PayJobResult as well, shared with payJob and getReport.
     */
    @Override
    public void reason(Context context, ReasonParams params, HttpResponseHandler<PayJobResult> handler) {
        excutor.requestPost(context,"/reason.shtml", PayJobResult.class, params, handler);
    }

    /**
     * The method name and the server path differ: the appraise list is fetched from
     * /b2CEvaluationList.shtml.
     */
    @Override
    public void getJobAppraise(Context context, AppraiseInfoParams params, HttpResponseHandler<AppraiseResult> handler) {
        excutor.requestPost(context,"/b2CEvaluationList.shtml", AppraiseResult.class, params, handler);
    }

    /**
     * Only the common BaseResult shape is read back, so the handler gets no appraise-specific
     * fields.
     */
    @Override
    public void commitJobAppraise(Context context, CommitAppraiseParam params, HttpResponseHandler<BaseResult> handler) {
        excutor.requestPost(context,"/evaluationUser.shtml", BaseResult.class, params, handler);
    }

    /**
     * Adding a coupon code also reads back only BaseResult, posting to /addAccountCoupon.shtml.
     */
    @Override
    public void commitCouponCode(Context context, CouponCodeParams params, HttpResponseHandler<BaseResult> handler) {
        excutor.requestPost(context,"/addAccountCoupon.shtml", BaseResult.class, params, handler);
    }

    /**
     * Posts to the same /updateOrderState2.shtml path as the updateOrderState overload taking
     * UpdateOrderState2Params, but reads the reply into ResponseBean from the s.bean package
     * instead of BaseResult.
     */
    @Override
    public void updateOrderState2(Context context, SureEmployParams params, HttpResponseHandler<ResponseBean> handler) {
        excutor.requestPost(context,"/updateOrderState2.shtml", ResponseBean.class, params, handler);
    }

    /**
     * Sends LoginOutParams from the s.usercenter package to /logout.shtml and reads back
     * BaseResult.
     */
    @Override
    public void logigOut(Context context, LoginOutParams params, HttpResponseHandler<BaseResult> handler) {
        excutor.requestPost(context,"/logout.shtml",  BaseResult.class, params, handler);
    }

    /**
     * Hits the same /companyInfo.shtml path as getCompanyInfo and reads into CompanyInfoResult,
     * but sends JpushParams and goes through requestPostNoDialog instead of requestPost.
     */
    @Override
    public void jPushUserinfo(Context context, JpushParams params, HttpResponseHandler<CompanyInfoResult> handler) {
        excutor.requestPostNoDialog(context,"/companyInfo.shtml", CompanyInfoResult.class, params, handler);
    }

    /**
     * An overload of updateOrderState: Java picks it over the UpdateOrderStateParams version by
     * the argument's compile-time type, and it posts to /updateOrderState2.shtml with a BaseResult
     * reply.
     */
    @Override
    public void updateOrderState(Context context, UpdateOrderState2Params params, HttpResponseHandler<BaseResult> handler) {
        excutor.requestPost(context,"/updateOrderState2.shtml", BaseResult.class, params, handler);
    }

    /**
     * Holds the one instance that getInstance creates and returns; it starts null.
     */
    private static MUserManager manager;

    /**
     * Public and set when the single instance is built, so code outside the class can read or
     * replace the executor that every method here uses.
     */
    public HttpRequestExecutor excutor = new HttpRequestExecutor();
}
