package com.sellalio.app.hzr.s.usercenter.provider.result;

import com.sellalio.app.hzr.s.bean.ResponseBean;

/**
 * 通用返回：state 为 "true"/"false"，exception 为原因
 */
public class CommontResult extends ResponseBean {
}
