/*
 * Routes the single LOAD_CITY event to CityService.loadCity and ignores any other event code.
 */
package com.sellalio.app.hzr.s.controller;

import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.service.BaseService;
import com.sellalio.app.hzr.s.service.CityService;

public class CityController extends BaseController {

  /**
   * Holds the same service as the base class, cast to CityService in the constructor; passing a
   * different service type fails there with ClassCastException.
   */
  private CityService service;
  public static final int LOAD_CITY = 1;

  public CityController(BaseService service, BaseActivity activity) {
    super(service, activity);
    this.service = (CityService) service;
  }

  @Override
  public void handleEvent(int eventType, Object... params) {
    switch (eventType) {
      case LOAD_CITY:
        service.loadCity();
        break;
    }

  }
}
