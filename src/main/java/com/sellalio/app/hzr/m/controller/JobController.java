/*
 * Maps numbered job events onto JobService calls: publishing and editing orders and job details,
 * querying benefits, intentions and unpublished jobs, the user map, pay detail, fast find and
 * order display. Every case forwards the params array unchanged, and an unknown type does nothing.
 */
package com.sellalio.app.hzr.m.controller;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.BaseService;
import com.sellalio.app.hzr.m.service.JobService;

/**
 * JobController类
 */
public class JobController extends BaseController {

    /** 发布订单 */
    public static final int PUBLISH_ORDER = 1;

    /** 查询工作的其他福利 */
    public static final int QUERY_JOB_OTHER_WEAL = 2;

    /** 发布工作的意向列表 */
    public static final int LIST_JOB_INTENTION = 3;

    /** 查询没发布的工作列表 */
    public static final int QUERY_UN_PUBLISH_JOBS = 4;

    /**
     * 发布工作详细信息
     */
    public static final int PUBLISH_JOB_DETAIL = 5;

    /**
     * 更新工作内容
     */
    public static final int EDIT_JOB_DETAIL = 6;

    /**
     * 提交新工作
     */
    public static final int NEW_PUBLISH_JOB = 7;

    /**
     * 编辑订单
     */
    public static final int EDIT_ORDER = 8;

    /**
     * 获取当前地址的具体用户信息以及订单信息
     */
    public static final int LOAD_JOB_USER_MAP_LIST = 9;

    /**
     * 工作结算详情
     */
    public static final int LOAD_JOB_PAY_DETAIL = 16;

    /**
     * 立即抢工作
     */
    public static final int PREPARE_FAST_FIND = 17;
    /**
     * 显示订单信息
     */
    public static final int LOAD_JOB_GET_ORDER = 18;
    /** JobService */
    private JobService jobService;

    /**
     * 基类构造函数
     *
     * @param service
     * @param activity
     */
    public JobController(BaseService service, BaseActivity activity) {
        super(service, activity);
        // Stored under a separate name, so the base field and this typed field point to the same
        // object; the cast throws ClassCastException unless the service is a JobService.
        jobService = (JobService) service;
    }

    @Override
    public void handleEvent(int eventType, Object... params) {
        // The codes run 1 to 9 and then 16 to 18. Each is compared only within this switch, so a
        // new event needs a value that no existing case uses.
        switch (eventType) {
            case PUBLISH_ORDER:
                jobService.publishOrder(params);
                break;
            case QUERY_JOB_OTHER_WEAL:
                jobService.queryJobOtherWeal(params);
                break;
            case LIST_JOB_INTENTION:
                jobService.listJobIntention(params);
                break;
            case QUERY_UN_PUBLISH_JOBS:
                jobService.queryUnPublishJobs(params);
                break;
            case PUBLISH_JOB_DETAIL:
                jobService.publishJobDetail(params);
                break;
            case EDIT_JOB_DETAIL:
                // EDIT_JOB_DETAIL goes to updateJobDetail, not to a method named after the
                // constant.
                jobService.updateJobDetail(params);
                break;
            case NEW_PUBLISH_JOB:
                // NEW_PUBLISH_JOB goes to submitJobList.
                jobService.submitJobList(params);
                break;
            case EDIT_ORDER:
                // EDIT_ORDER goes to updateOrder.
                jobService.updateOrder(params);
                break;
            case LOAD_JOB_USER_MAP_LIST:
                jobService.loadJobUserMapList(params);
                break;
            case LOAD_JOB_PAY_DETAIL:
                jobService.loadJobPayDetail(params);
                break;
            case PREPARE_FAST_FIND:
                // PREPARE_FAST_FIND goes to prepareFasFind.
                jobService.prepareFasFind(params);
                break;
            case LOAD_JOB_GET_ORDER:
                jobService.loadJobGetOrder(params);
                break;
        }
    }
}
