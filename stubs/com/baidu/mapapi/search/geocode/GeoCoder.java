// Stand-in for Baidu's GeoCoder (com.baidu.mapapi.search.geocode): a remote service, so every lookup answers "not found".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        // The option is ignored here, while Baidu's GeoCoder uses it to build a request to its
        // service.
        answer(false);
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        answer(true);
    }

    public void destroy() {
        listener = null;
    }

    private void answer(final boolean reverse) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (reverse) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(null, null));
                } else {
                    listener.onGetGeoCodeResult(new GeoCodeResult(null, null));
                }
            }
        });
    }
}
