// Stand-in for afinal's FinalHttp (net.tsz.afinal): real HTTP over HttpURLConnection, callbacks on the main looper.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private static int pending;

    /** Waits until every request sent so far has queued its callback on the main looper. */
    public static synchronized boolean awaitRequests(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (pending > 0) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            FinalHttp.class.wait(left);
        }
        return true;
    }

    private static synchronized void count(int delta) {
        pending += delta;
        FinalHttp.class.notifyAll();
    }

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        send("GET", url, null, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        String query = params == null ? "" : params.toString();
        send("GET", query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        // A null params throws here, whereas afinal sends the POST with no body.
        send("POST", url, params.getEntity(), null, callBack);
    }

    public void post(String url, HttpEntity entity, String contentType, AjaxCallBack<? extends Object> callBack) {
        send("POST", url, entity, contentType, callBack);
    }

    private void send(final String method, final String url, final HttpEntity body, final String contentType,
            AjaxCallBack<? extends Object> callBack) {
        @SuppressWarnings("unchecked")
        final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
        final Handler main = new Handler(Looper.getMainLooper());
        count(1);
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    final int code;
                    final String text;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.setRequestMethod(method);
                        if (body != null) {
                            write(conn, body, contentType);
                        }
                        code = conn.getResponseCode();
                        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                        text = in == null ? "" : read(in);
                    } finally {
                        conn.disconnect();
                    }
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (code < 300) {
                                cb.onSuccess(text);
                            } else {
                                cb.onFailure(new IOException("HTTP " + code), code, text);
                            }
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            cb.onFailure(e, 0, e.toString());
                        }
                    };
                }
                main.post(result);
                count(-1);
            }
        }).start();
    }

    private static void write(HttpURLConnection conn, HttpEntity entity, String contentType) throws IOException {
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType != null ? contentType : entity.getContentType().getValue());
        OutputStream out = conn.getOutputStream();
        entity.writeTo(out);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
