package com.sellalio.app.hzr.s.service;

import com.sellalio.app.hzr.s.listener.OnDataChangedListener;

/**
 * Requests and stored results are addressed by integer codes that each service defines.
 * BaseService answers with no-ops and null.
 */
public interface IService {

	public void addListener(OnDataChangedListener cb);

	public void removeListener(OnDataChangedListener cb);

	public void requestData(int dataName, Object... parmas);

	public Object getData(int fieldName);

	public void setData(int fieldName, Object... parmas);
}
