/*
 * Installs itself as the process-wide handler for uncaught exceptions, reports each crash to a
 * server and then kills the process. init stores a Context and the previous handler, and must run
 * before a crash because handleException reads that Context. On a crash, device details, the stack
 * trace and the logged-in account ID are gathered into the shared infos map. A background thread
 * with its own Looper posts the map through FinalHttp and shows a toast, while the crashing thread
 * sleeps and then ends the process.
 */
package com.sellalio.app.hzr.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created eagerly, so getInstance always returns the same handler that init registers.
	 */
	private static CrashHandler INSTANCE = new CrashHandler();
	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Shared between the collector methods and the posting thread; it is never cleared, so keys
	 * from an earlier call stay unless overwritten.
	 */
	private Map<String, String> infos = new HashMap<String, String>();

	public static CrashHandler getInstance() {
		return INSTANCE;
	}


	public void init(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
	}


	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("触发了崩溃监听器");
		// handleException returns false only for a null exception, so the saved default handler is
		// reached only then; if no default handler was saved, even a null exception ends in the
		// kill branch.
		if (!handleException(ex) && mDefaultHandler != null) {
			System.out.println("用户没有处理");
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			// 留出时间提交日志并显示提示
			try {
				// The six-second pause gives the posting thread time to send the log and show the
				// toast before the process is killed.
				Thread.sleep(6000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.println("即将退出！");
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);

		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		System.out.println("用户开始自主处理");
		collectDeviceInfo(mContext);
		collectErroInfo(ex);
		// Toast needs a thread with a Looper, so this thread prepares one. Looper.loop() keeps it
		// alive so the toast can show and the async post can call back.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				System.out.println("提示");
				commitCrashLog(infos);
				Toast.makeText(MyApplication.getInstance(), "程序发生异常,即将退出",
						Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
		System.out.println("马上开始提交日志");
		return true;
	}

	private void collectDeviceInfo(Context ctx) {
		// 机型
		String deviceModel = android.os.Build.MODEL;
		// 手机制造商
		String deviceType = android.os.Build.BRAND;
		// Build.VERSION.SDK is the API level as a string.
		String sysVersion = android.os.Build.VERSION.SDK;
		infos.put("appVersion", getVersion(ctx));
		infos.put("deviceName", deviceType);
		infos.put("deviceModel", deviceModel);
		infos.put("sysVersion", sysVersion);
		infos.put("sysType", "1");
		infos.put("networkType", NetWorkUtils.getCurrentNetworkType(ctx));
	}


	private void collectErroInfo(Throwable ex) {
		// Device info was already collected by handleException, so this second call only rewrites
		// the same keys.
		collectDeviceInfo(mContext);

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		String result = writer.toString();

		infos.put("exceptionLog", result);
		// accountID is added only for the two known user types; for any other type the key is
		// simply absent.
		String userType = LocalSaveUtils.getLastLoginUserType();
		if ("USER".equals(userType)) {
			infos.put("accountID", LocalSaveUtils.loadUser().getAccountID());
		} else if ("COMPANY".equals(userType)) {
			infos.put("accountID",
					com.sellalio.app.hzr.m.util.LocalSaveUtils.loadCompany().getAccountID());
		}
	}


	private String getVersion(Context ctx) {
		// Returned unchanged when the package lookup fails.
		String version = "未知版本";
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}


	/**
	 * params0[0] must be a Map<String, String>; a missing argument or wrong type throws inside the
	 * try and is only printed.
	 */
	public void commitCrashLog(Object... params0) {
		try {
			FinalHttp fh = new FinalHttp();
			@SuppressWarnings("unchecked")
			Map<String, String> infos = (Map<String, String>) params0[0];
			AjaxParams params = new AjaxParams();
			// Every map entry becomes one form field of the POST.
			for (Map.Entry<String, String> entry : infos.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
			}
			System.out.println("参数生成成功!" + params.toString());
			fh.post("http://api.app-service.example:8080/hzrapi/collectCrash.shtml", params,
					new AjaxCallBack<Object>() {
						@Override
						public void onLoading(long count, long current) {
							System.out.println("正在提交");
						}

						@Override
						public void onSuccess(Object t) {
						}


						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							System.out.println(strMsg);
							super.onFailure(t, errorNo, strMsg);
						}

					});
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
}
