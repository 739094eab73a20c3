package com.sellalio.app.hzr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.BindException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;

import org.junit.BeforeClass;

/** Starts the backend replacement once per JVM and lets tests wait for the app's requests. */
public abstract class AppTestCase {
    private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();

    @BeforeClass
    public static void startBackend() throws Exception {
        try {
            backend.Backend.start();
        } catch (BindException alreadyServedByAnEarlierSandbox) {
            // the server of another Robolectric sandbox in this JVM answers
        }
        Logger log = Logger.getLogger("backend");
        for (Handler h : log.getHandlers()) {
            log.removeHandler(h);
        }
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                Matcher m = Pattern.compile("verification code for (\\S+): (\\d+)").matcher(r.getMessage());
                if (m.find()) {
                    CODES.put(m.group(1), m.group(2));
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** Runs the main looper until every request the app sent has answered and been handled. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!FinalHttp.awaitRequests(10000)) {
                throw new AssertionError("a request did not answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What a page of the web view gets by calling hzr.getUserInfo("cb"), or null when it gets no answer. */
    protected static JsonObject userInfo(WebView v) throws Exception {
        Object hzr = shadowOf(v).getJavascriptInterface("hzr");
        java.lang.reflect.Method getUserInfo = hzr.getClass().getMethod("getUserInfo", String.class);
        getUserInfo.setAccessible(true);
        getUserInfo.invoke(hzr, "cb");
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(v).getLastLoadedUrl();
        return url.startsWith("javascript:cb('") ? JsonParser.parseString(url.substring(15, url.length() - 2)).getAsJsonObject() : null;
    }

    /** The last verification code the server issued for this phone. */
    protected static String codeFor(String phone) {
        return CODES.get(phone);
    }
}
