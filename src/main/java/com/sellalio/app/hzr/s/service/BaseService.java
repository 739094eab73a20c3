/*
 * Shared base for the data services. A subclass stores a request's raw response, then calls
 * sendMessage with a success or failure action and a request code. The message passes through the
 * Handler, which tells every registered listener the outcome. Listeners then call getData with
 * that code to read the stored result. destroy empties both the listener list and the field map.
 */
package com.sellalio.app.hzr.s.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sellalio.app.hzr.s.listener.OnDataChangedListener;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressLint("UseSparseArrays")
public class BaseService implements IService {

	/**
	 * Two-thread pool that subclasses use to run work off the calling thread.
	 */
	protected Executor executor = Executors.newFixedThreadPool(2);
	private ArrayList<OnDataChangedListener> listeners = new ArrayList<OnDataChangedListener>();
	private HashMap<Integer, Object> fieldMap= new HashMap<Integer, Object>();

	public static final int GET_DATA_SUCCESS = 0;
	public static final int GET_DATA_FAILED = 1;
	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that created the
	 * service, and listener callbacks run on that thread.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DATA_SUCCESS:
				notifyObserversSuccess(msg.arg1, msg.obj);
				break;
			case GET_DATA_FAILED:
				notifyObserversFailed(msg.arg1, msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void addListener(OnDataChangedListener cb) {
		synchronized (listeners) {
			listeners.add(cb);
		}
	}

	@Override
	public void removeListener(OnDataChangedListener cb) {
		synchronized (listeners) {
			listeners.remove(cb);
		}
	}

	@Override
	public void requestData(int dataName, Object... parmas) {
	}

	@Override
	public Object getData(int fieldName) {
		return null;
	}

	@Override
	public void setData(int fieldName, Object... parmas) {
	}

	private void notifyObserversSuccess(int requestName,
			Object... parmas) {
		synchronized (listeners) {
			for (OnDataChangedListener listener : listeners) {
				// sendMessage with no extras leaves obj null. That null arrives here as a
				// one-element array holding null, so the else branch runs. Otherwise obj is the
				// JSON array text, which is parsed back into a list whose elements become the
				// callback's varargs.
				if(parmas!= null && parmas[0] != null) {
					Type type = new TypeToken<List<?>>(){}.getType();
					List<?> sr = (List<?>) JsonUtils.fromJson((String)parmas[0], type);
					listener.onRequestDataSuccess(requestName, sr.toArray());
				} else {
					listener.onRequestDataSuccess(requestName);
				}
			}
		}
	}

	private void notifyObserversFailed(int requestName,
			Object... parmas) {
		synchronized (listeners) {
			for (OnDataChangedListener listener : listeners) {
				if(parmas != null && parmas[0] != null) {
					Type type = new TypeToken<List<?>>(){}.getType();
					List<?> sr = (List<?>) JsonUtils.fromJson((String)parmas[0], type);
					listener.onRequestDataFailed(requestName, sr.toArray());
				} else {
					listener.onRequestDataFailed(requestName);
				}
			}
		}
	}

	public void init(Object... parmas) {
	}

	public void destroy() {
		synchronized (listeners) {
			listeners.clear();
		}
		if (fieldMap != null) {
			fieldMap.clear();
		}
	}

	/**
	 * Extras are serialized to one JSON string because the notify methods parse obj back in that
	 * form.
	 */
	protected void sendMessage(int action, int requestName, Object... parmas) {
		Message message = new Message();
		message.what = action;
		message.arg1 = requestName;
		if (parmas != null && parmas.length > 0) {
			message.obj = JsonUtils.toJson(parmas);
		}
		handler.sendMessage(message);
	}
}
