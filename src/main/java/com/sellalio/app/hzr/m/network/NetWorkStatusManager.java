/*
 * Process-wide receiver that turns connectivity broadcasts into NETWORK_ON or NETWORK_OFF
 * callbacks. getinstence returns the single instance. Callers add listeners and call
 * registerReceiver, which registers once on the application context. unRegisterReceiver detaches
 * only after every listener has been removed.
 */
package com.sellalio.app.hzr.m.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监听管理, 网络变化时通知各监听器
 */
public class NetWorkStatusManager extends BroadcastReceiver {

    private static NetWorkStatusManager instence;

    private final List<OnNetWorkStatusListener> listeners = new ArrayList<OnNetWorkStatusListener>();

    /**
     * Application context used for registration, or null when not registered. It doubles as the
     * registered flag, so a second registerReceiver call does nothing.
     */
    private Context registered;

    public static synchronized NetWorkStatusManager getinstence() {
        if (instence == null) {
            instence = new NetWorkStatusManager();
        }
        return instence;
    }

    public void addNetworkStatusListener(OnNetWorkStatusListener listener) {
        // Adding the same listener twice keeps one entry, so that listener is notified once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNetworkStatusListener(OnNetWorkStatusListener listener) {
        listeners.remove(listener);
    }

    public void registerReceiver(Context context) {
        if (registered == null) {
            registered = context.getApplicationContext();
            registered.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** 没有注册过或还有监听器时不做任何事 **/
    public void unRegisterReceiver(Context context) {
        if (registered != null && listeners.isEmpty()) {
            registered.unregisterReceiver(this);
            registered = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        NetworkStatus status = info != null && info.isConnected() ? NetworkStatus.NETWORK_ON : NetworkStatus.NETWORK_OFF;
        // Iterates over a copy, so a listener can remove itself during the callback without
        // causing a ConcurrentModificationException.
        for (OnNetWorkStatusListener l : new ArrayList<OnNetWorkStatusListener>(listeners)) {
            l.onNetWorkStatusChange(status);
        }
    }
}
