/*
 * Maps nine job-related event codes to JobService methods and passes params through unchanged;
 * codes outside 1 to 9 match no case and do nothing.
 */
package com.sellalio.app.hzr.s.controller;

import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.service.BaseService;
import com.sellalio.app.hzr.s.service.JobService;

/**
 * 任务controller
 */
public class JobController extends BaseController {

  public static final int LIST_JOB_INTENTION = 1;
  public static final int QUERY_JOB = 2;
  public static final int ADD_JOB_COLLECT = 3;
  public static final int LOAD_JOB = 4;
  public static final int CANCEL_JOB_COLLECT = 5;
  /**
   * This value is 6 here but 8 in UserController; an event code means something only to the
   * controller that defines it.
   */
  public static final int SUBMIT_USER_QUESTION = 6;
  public static final int APPLY_JOB = 7;
  public static final int APPRAISE_JOB = 8;
  public static final int SHARE = 9;

  /**
   * Package-private, unlike the service fields of the other controllers shown, and shadows
   * BaseController.service with the JobService type.
   */
  JobService service;

  public JobController(BaseService service, BaseActivity activity) {
    super(service, activity);
    // The cast fails with ClassCastException if the service passed in is not a JobService.
    this.service = (JobService) service;
  }

  public void handleEvent(int eventType, Object... params) {
    switch (eventType) {
      case LIST_JOB_INTENTION:
        service.listJobIntention(params);
        break;
      case QUERY_JOB:
        service.queryJob(params);
        break;
      case ADD_JOB_COLLECT:
        service.addJobCollect(params);
        break;
      case LOAD_JOB:
        service.loadJob(params);
        break;
      case CANCEL_JOB_COLLECT:
        service.cancelJobCollect(params);
        break;
      case SUBMIT_USER_QUESTION:
        service.submitUserQuestion(params);
        break;
      case APPLY_JOB:
        service.applyJob(params);
        break;
      case APPRAISE_JOB:
        service.appraisejob(params);
        break;
      case SHARE:
        service.share(params);
        break;
    }
  }
}
