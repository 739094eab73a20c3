/*
 * Base for the request services: it keeps a list of OnDataChangedListener objects and a Handler
 * that turns posted messages into listener callbacks. Subclasses call sendMessage with
 * GET_DATA_SUCCESS or GET_DATA_FAILED and a type number. handleMessage routes the message to
 * notifyObserversSuccess or notifyObserversFailed, which call every registered listener with that
 * type. Extra values travel as a JSON string in the message and are parsed back into an array
 * before delivery. getData, setData, requestData and init do nothing here and are meant to be
 * overridden.
 */
package com.sellalio.app.hzr.m.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sellalio.app.hzr.m.listener.OnDataChangedListener;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BaseService implements IService {
    /* 获取数据失败 */
    public static final int GET_DATA_FAILED = 1;

    /* 获取数据成功 */
    public static final int GET_DATA_SUCCESS = 0;

    protected Executor executor = Executors.newFixedThreadPool(2);

    /**
     * Every method that reads or changes this list synchronizes on the list itself, so another
     * thread adding or removing during a notification waits until it finishes.
     */
    private ArrayList<OnDataChangedListener> listeners = new ArrayList<OnDataChangedListener> ();

    // 用来保存Controller需要的数据
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Object> fieldMap = new HashMap<Integer, Object>();

    public void init(Object... objects) {
        
    }

    @Override
    public Object getData(int type) {
        return null;
    }
 
    @Override
    public void addListener(OnDataChangedListener listener) {
        synchronized(listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnDataChangedListener listener) {
        synchronized(listeners) {
            listeners.remove(listener);
        }
    }
    
    @Override
    public void setData(int type, Object... objects) {

    }

    /**
     * Clears all listeners, so messages still queued in the handler reach no one, and empties the
     * stored field map.
     */
    public void destroy() {
        synchronized(listeners) {
            listeners.clear();
        }
        if (fieldMap != null) {
            fieldMap.clear();
        }
    }

    @Override
    public void requestData(int type, Object... objects) {

    }

    /**
     * objects[0] is msg.obj. It is either the JSON string built by sendMessage, which is parsed
     * into a List and spread as arguments, or null when no extras were sent, in which case only
     * the type is passed. The parsing is repeated for each listener.
     */
    private void notifyObserversSuccess(int type, Object... objects) {
        synchronized (listeners) {
            for (OnDataChangedListener listener : listeners) {
                if(objects!=null&&objects[0]!=null){
                    List<?> objs = (List<?>) JsonUtils.fromJson((String)objects[0],
                            new TypeToken<List<?>>(){}.getType());
                    listener.onRequestDataSuccess(type,objs.toArray());
                }else{
                    listener.onRequestDataSuccess(type);
                }
            }
        }
    }

    private void notifyObserversFailed(int type, Object... objects) {
        synchronized (listeners) {
            for (OnDataChangedListener listener : listeners) {
                if(objects!=null&&objects[0]!=null){
                    List<?> objs = (List<?>) JsonUtils.fromJson((String)objects[0],
                            new TypeToken<List<?>>(){}.getType());
                    listener.onRequestDataFailed(type,objs.toArray());
                }else{
                    listener.onRequestDataFailed(type);
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case GET_DATA_SUCCESS:
                notifyObserversSuccess(msg.arg1,msg.obj);
                break;

            case GET_DATA_FAILED:
                notifyObserversFailed(msg.arg1,msg.obj);
                break;

            default:
                break;
            }
        }
    };


    /**
     * 线程和主线程的情况，数据传递
     * 
     * @param what
     * @param type
     * @param objects
     * 
     */
    protected void sendMessage(int what, int type, Object... objects) {
        // Example: sendMessage(GET_DATA_FAILED, 3) gives what 1, arg1 3 and a null obj, which
        // reaches listeners as onRequestDataFailed(3).
        Message message = new Message();
        message.what = what;
        message.arg1 = type;
        // A call with no extras passes an empty array, not null, so this length check is what
        // skips serialization. Extras are written as one JSON array string.
        if (objects != null && objects.length>0) {
            message.obj = JsonUtils.toJson(objects);
        }
        // Posting through the handler moves delivery to the handler's thread, whatever thread
        // calls sendMessage.
        handler.sendMessage(message);
    }
}
