/*
 * Runs the payment screen for one or more jobs: it fetches payment details from the server, draws
 * one row per job, lets the user apply a coupon, and pays through WeChat, Alipay or an offline
 * request. The "type" extra picks the flow: 1 loads back-payment details through getBackPayInfo,
 * and any other value loads prepayment details through getPayInfo. The reply is kept in
 * payInfoResult and the amount to charge in payMoney. A successful WeChat broadcast or Alipay
 * result calls commitPayResult, which reports the payment and closes the screen on success.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.PayInfoBean;
import com.sellalio.app.hzr.m.bean.PayJobBean;
import com.sellalio.app.hzr.m.usercenter.pay.weixin.WXPayApi;
import com.sellalio.app.hzr.m.usercenter.pay.zhb.PayResult;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.GetBackPayInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.GetPayInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.PayJobParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.GetPayInfoResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.PayJobResult;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;
import com.sellalio.app.hzr.m.usercenter.utils.ZFBPayUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.usercenter.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PayActivity extends MBaseActivity {
	/**
	 * Server reply from whichever info request succeeded; commitPayResult reads its jobs ID, pay
	 * info list and fee.
	 */
	private GetPayInfoResult payInfoResult;
	private String jobsId;
	/**
	 * Read from the "type" extra; 1 selects the back-payment flow, and the value is also sent to
	 * the server as the pay type.
	 */
	private int payType;
	/**
	 * Prepay percentage from the server as a string, for example "30"; a coupon's value is scaled
	 * by it before being subtracted.
	 */
	String scale;
	TextView tv6;
	/**
	 * Amount the pay buttons charge, in yuan. WeChat receives it times 100, and Alipay receives it
	 * formatted with two decimals.
	 */
	double payMoney;
	/**
	 * Prepay total from the reply, before any coupon.
	 */
	float amount;
	/**
	 * Also read from the "type" extra; onActivityResult uses it to pick which result code to pass
	 * back.
	 */
	private int type;
	/**
	 * Total after the coupon, kept at no less than 0.01.
	 */
	float amount1;
	/**
	 * Coupon chosen in CouponListActivity, empty when none; commitPayResult sends it only when the
	 * payment covers a single entry.
	 */
	private String couponID="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_pay);
		// Registered before the layout is built so a WeChat result can be received; onDestroy
		// unregisters it.
		registerBoradcastReceiver();
		initLayout();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 comes from PayOfflineActivity after an offline request is accepted; this screen then
		// closes and passes on 102 for type 0 or 104 for type 1.
		if (resultCode==102) {
			if (type==0) {
				setResult(102);
				finish();
			}else if (type==1) {
				setResult(104);
				finish();
			}
		}else if (resultCode==104) {
			// 104 comes from the coupon list and carries the coupon's value in "coupon" and its ID
			// in "couponID".
			TextView tv5=(TextView) findViewById(R.id.tv_pay5);
			couponID=data.getStringExtra("couponID");
			tv5.setText("优惠券抵用："+data.getStringExtra("coupon")+"元"); 
			ViewUtils.setTextViewColor(getResources().getColor(R.color.green), "：", tv5);
			// Only the prepay share of the coupon is taken off. With amount 1000, coupon "50" and
			// scale "30", amount1 = 1000 - 50 × 0.30 = 985, shown as 985.00.
			amount1 = amount-Float.valueOf(data.getStringExtra("coupon"))*(Float.valueOf(scale)*0.01f);
			// A coupon larger than the total would give a negative price, so the charge is floored
			// at 0.01.
			if (amount1<0) {
				amount1=0.01f;
			}
			payMoney=Double.valueOf(amount1);
			String money = new DecimalFormat("#.00").format(payMoney);
			tv6.setText("本次应付款："+money); 
			ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv6);
		}
	}
	private void initLayout() {
		setPayCB();
		type = getIntent().getIntExtra("type", 0);
		
		LinearLayout llYU = (LinearLayout) findViewById(R.id.ll_yu);
		LinearLayout llwei = (LinearLayout) findViewById(R.id.ll_wei);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		TextView tv4 = (TextView) findViewById(R.id.tv_pay4);
		
		TextView tv5 = (TextView) findViewById(R.id.tv_pay5);
		TextView tv51 = (TextView) findViewById(R.id.tv_pay51);
		TextView tv61 = (TextView) findViewById(R.id.tv_pay61);
		TextView tv501 = (TextView) findViewById(R.id.tv_pay501);
		tv6 = (TextView) findViewById(R.id.tv_pay6);
		TextView view = (TextView) findViewById(R.id.tv_pay7); 
		TextView view1 = (TextView) findViewById(R.id.tv_pay8);
		LinearLayout llMain= (LinearLayout) findViewById(R.id.ll_pay_main);
		tvTitle.setText(getIntent().getStringExtra("title")); 
		jobsId = getIntent().getStringExtra("jobsID");
		payType = getIntent().getIntExtra("type", 0);
		// Back-payment flow: hides the prepay layout and shows ll_wei instead.
		if (payType==1) {
			GetBackPayInfoParams params = new GetBackPayInfoParams();
			params.setAccountID(getAccountID());
			params.setPassWord(getPassWord());
			params.setJobsID(jobsId);
			llYU.setVisibility(View.GONE);
			llwei.setVisibility(View.VISIBLE);
			MHttpManagerFactory.getMUserManager().getBackPayInfo(this, params, new HttpResponseHandler<GetPayInfoResult>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(GetPayInfoResult result) { 
					payInfoResult=result;
					if (result.getJobsList().size()!=0) {
						// Walks the jobs from last to first and inserts each row at index 0, so
						// the rows end up in the list's own order above the existing content.
						for (int i = result.getJobsList().size()-1; i >=0; i--) {
							View llP=LayoutInflater.from(PayActivity.this).inflate(R.layout.m_view_pay, null);
							llMain.addView(llP, 0);
							TextView tv00 = (TextView) llP.findViewById(R.id.tv_pay00);
							TextView tv0 = (TextView) llP.findViewById(R.id.tv_pay0);
							TextView tv1 = (TextView) llP.findViewById(R.id.tv_pay1);
							TextView tv2 = (TextView) llP.findViewById(R.id.tv_pay2);
							TextView tv3 = (TextView) llP.findViewById(R.id.tv_pay3);
							tv00.setText("招聘岗位："+result.getJobsList().get(i).getJobPosition()); 
							tv0.setText("工资/人/天："+result.getJobsList().get(i).getJobSalary()+"元"); 
							tv1.setText("招聘人数："+result.getJobsList().get(i).getJobPeople()+"人"); 
							tv2.setText("工作时长："+result.getJobsList().get(i).getJobTime()+"天");
							tv501.setText("优惠券抵用："+result.getCouponAmount()+"元");
							tv3.setText("工资总额："+result.getJobsList().get(i).getJobSalaryAmount()+"元");
							ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv0);
							ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv3);
							ViewUtils.setTextViewColor(getResources().getColor(R.color.green), "：", tv501);
						} 
						tv4.setText("预付比例："+result.getPayScale()+"%");
						tv51.setText("已付款："+result.getBeforeAllJobSalaryAmount()+"元");
						// The back-payment total goes straight into payMoney; no coupon switch is
						// wired in this flow.
						payMoney=Double.valueOf(result.getAllJobSalaryAmount());
						tv61.setText("本次应付款："+result.getAllJobSalaryAmount()+"元");
						ViewUtils.setTextViewColor(getResources().getColor(R.color.dodger_blue), "：", tv4);
						ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv6);
						ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv51);
						ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv61); 
						
						// Offline payment passes the pay ID and job IDs to PayOfflineActivity; its
						// result code 102 is handled in onActivityResult.
						findViewById(R.id.btn_offline).setOnClickListener(new  View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent in = new Intent(PayActivity.this,PayOfflineActivity.class);
								in.putExtra("payType",getIntent().getIntExtra("type", 0)+ "");
								in.putExtra("payID",result.getPayID());
								in.putExtra("jobID",getIntent().getStringExtra("jobsID"));
								startActivityForResult(in, 102); 
							}
						});  
						
						payInfo(result.getPayID() ,result.getAllJobSalaryAmount());
					}
				}

				@Override
				public void onError(String message) {
				}
			});
		}else{
			GetPayInfoParams params = new GetPayInfoParams();
			params.setAccountID(getAccountID());
			params.setPassWord(getPassWord());
			ArrayList<PayJobBean> beans=new ArrayList<PayJobBean>();
			// Each of several comma-separated job IDs becomes a bean with no coupon. A single ID
			// gets the current couponID, which is still empty on first load because initLayout
			// runs from onCreate.
			if (jobsId.contains(",")) {
				String[] ids = jobsId.split(",");
				for (int j = 0; j < ids.length; j++) {
					PayJobBean bean=new PayJobBean();
					bean.couponID="";
					bean.jobsID=ids[j];
					beans.add(bean);
				}
			}else{
				PayJobBean bean=new PayJobBean();
				bean.jobsID=jobsId;
				bean.couponID=couponID;
				beans.add(bean);
			}
			// The job list is sent to the server as JSON in the post pay info field.
			String payJobInfo = JsonUtils.toJson(beans);
			params.setPostPayInfo(payJobInfo);		
			llYU.setVisibility(View.VISIBLE);
			llwei.setVisibility(View.GONE);
			MHttpManagerFactory.getMUserManager().getPayInfo(this, params, new HttpResponseHandler<GetPayInfoResult>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(GetPayInfoResult result) { 
					payInfoResult=result;
					if (result.getJobsList().size()!=0) {
						for (int i = result.getJobsList().size()-1; i >=0; i--) {
							View llP=LayoutInflater.from(PayActivity.this).inflate(R.layout.m_view_pay, null);
							llMain.addView(llP, 0);
							TextView tv00 = (TextView) llP.findViewById(R.id.tv_pay00);
							TextView tv0 = (TextView) llP.findViewById(R.id.tv_pay0);
							TextView tv1 = (TextView) llP.findViewById(R.id.tv_pay1);
							TextView tv2 = (TextView) llP.findViewById(R.id.tv_pay2);
							TextView tv3 = (TextView) llP.findViewById(R.id.tv_pay3);
							tv00.setText("招聘岗位："+result.getJobsList().get(i).getJobPosition()); 
							tv0.setText("工资/人/天："+result.getJobsList().get(i).getJobSalary()+"元"); 
							tv1.setText("招聘人数："+result.getJobsList().get(i).getJobPeople()+"人"); 
							tv2.setText("工作时长："+result.getJobsList().get(i).getJobTime()+"天");
							tv3.setText("工资总额："+result.getJobsList().get(i).getJobSalaryAmount()+"元");
							ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv0);
							ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv3);
						} 
						tv4.setText("预付比例："+result.getPayScale()+"%");
						// The scale and the pre-coupon total are saved so that onActivityResult
						// can recompute the price after a coupon is picked.
						scale=result.getPayScale();
						amount=Float.valueOf(result.getAllJobSalaryAmount()); 
						payMoney=Double.valueOf(result.getAllJobSalaryAmount());
						tv6.setText("本次应付款："+result.getAllJobSalaryAmount()+"元");
						ViewUtils.setTextViewColor(getResources().getColor(R.color.dodger_blue), "：", tv4);
						ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv6);
						tv5.setOnClickListener(new View.OnClickListener() { 
							@Override
							public void onClick(View v) { 
							}
						});
						Switch switch1 = (Switch) findViewById(R.id.switch1);
						switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
								// Turning the switch on opens the coupon list with request code
								// 104, and the chosen coupon comes back through onActivityResult.
								if (isChecked) {
									Intent in = new Intent(PayActivity.this, CouponListActivity.class); 
									in.putExtra("flag", true);
									startActivityForResult(in, 104); 
								}else{
									// Turning the switch off drops the coupon and restores the
									// original total.
									couponID="";
									((TextView) findViewById(R.id.tv_pay5)).setText("优惠券"); 
									 amount1 = amount;
									if (amount1<0) {
										amount1=0.01f;
									}
									payMoney=Double.valueOf(amount1);
									tv6.setText("本次应付款："+amount1);
									ViewUtils.setTextViewColor(getResources().getColor(R.color.orange), "：", tv6);									 
								}
							}
						});
						payInfo(result.getPayID() ,amount1+"");
						findViewById(R.id.btn_offline).setOnClickListener(new  View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent in = new Intent(PayActivity.this,PayOfflineActivity.class);
								in.putExtra("payType",getIntent().getIntExtra("type", 0)+ "");
								in.putExtra("payID",result.getPayID());
								in.putExtra("jobID",getIntent().getStringExtra("jobsID"));
								startActivityForResult(in, 102);
							}
						}); 
					}
				}

				@Override
				public void onError(String message) {
				}
			});
		}
		
	}

	private void setPayCB() {
		
	}
	/**
	 * Attaches the WeChat (tv_pay80) and Alipay (tv_pay81) click handlers. Each handler formats
	 * payMoney at click time, so a coupon picked later still changes the charge.
	 */
	private void payInfo( final String num, final String price) {
		final View cb2 = findViewById(R.id.tv_pay80);
		final View cb3 = findViewById(R.id.tv_pay81);
		cb2.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// WeChat takes the amount in fen: 985.00 × 100 formatted with "#" gives "98500".
				// DecimalFormat rounds half-even by default.
				String money = new DecimalFormat("#").format(payMoney*100);
				payWEiXIN(num, money);
			}
		});
		cb3.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Alipay takes yuan with two decimals, so 985 gives "985.00". The "#.00" pattern
				// prints no leading zero below 1, so 0.01 gives ".01".
				String money = new DecimalFormat("#.00").format(payMoney);
				payZHB(money);
			}
		});
	}
	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw result
	 * string is handed to mHandler with what = 1 and handled on the main thread.
	 */
	private void payZHB(final String price) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayActivity.this); 
				String result = alipay.pay(ZFBPayUtils.getOrderInfo("会找人-支付", "会找人",price));

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start(); 
	}
	private void payWEiXIN(final String num, String price) {
		// Starts the WeChat payment; the outcome arrives later as a "wxpay" broadcast handled by
		// mBroadcastReceiver.
		WXPayApi wx = new WXPayApi();
		wx.init(this);
		wx.pay(price);
	}

	/**
	 * Created on the main thread together with the activity, so handleMessage runs there and can
	 * show toasts.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				
				String resultStatus = payResult.getResultStatus();
				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT)
							.show();
					// Only status "9000" reports the payment to the server, with channel 1.
					commitPayResult(1, payType);
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PayActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(PayActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			case 2: {
				
				Toast.makeText(PayActivity.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
	
	
	/**
	 * Handles the "wxpay" broadcast, whose int extra "resp" is 0 for success, -1 for an unknown
	 * error and 2 for an abandoned payment. Success reports the payment the same way as the Alipay
	 * path, also with channel 1.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Action为wxpay的intent
			if (intent.getAction().equals("wxpay")) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					if (bundle.containsKey("resp")) {
						switch (bundle.getInt("resp")) {
						case 0: {
							Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT)
							.show();
							commitPayResult(1, payType);
							break;
						}
						case -1:
							ToastUtils.showMessage(PayActivity.this ,"zhif未知错误");
							break;
						case 2:
							ToastUtils.showMessage(PayActivity.this ,"您已经放弃支付");
							break;
						default:
							break;
						}
					}

				}
			}

		}

	};

	/**
	 * 注册广播
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("wxpay");
		// 注册广播
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, myIntentFilter);
		}
	}
	/**
	 * Reports a completed payment. It builds PayJobParams from the stored user, payInfoResult and
	 * couponID, signs them with makeToaken, and closes the screen once the server answers state
	 * "true".
	 */
	private void commitPayResult(int payChannel, int payType) {
		PayJobParams params = new PayJobParams();
		params.setAccountID(user.getAccountID());
		params.setPassWord(user.getPassWord());
		params.setPayChannel(payChannel+"");
		// The pay ID field is filled from the reply's jobs ID.
		params.setPayID(payInfoResult.getJobsID());
		params.setPayType(payType+"");
		ArrayList<PayInfoBean> beans=payInfoResult.getPayInfo();
		// The coupon is attached only when the pay info list has exactly one entry.
		if (beans.size()==1) {
			beans.get(0).couponID=couponID;
		}
		String payJobInfo = JsonUtils.toJson(beans);
		params.setPostPayInfo(payJobInfo); 
		// The token covers the account ID, password, JSON pay info and channel, joined in this
		// order. Changing any of these values, or their order, changes the token.
		params.setToken(makeToaken(user.getAccountID()+user.getPassWord()+payJobInfo+payChannel));
		// Back payments also carry the company name, address and fee.
		if (payType==1) {
			params.setCompanyName(user.getCompanyName());
			params.setRecAddress(user.getCompanyAddress());
			params.setFee(payInfoResult.getFee());
		}
		MHttpManagerFactory.getMUserManager().payJob(this, params, new HttpResponseHandler<PayJobResult>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(PayJobResult result) {
				if (result.getState().equals("true")) {
					finish();
				}
			}

			@Override
			public void onError(String message) {
			}
		});
	}
	/*
	 * token=Md5(UpperCase(Md5(body)).Right(4))
	 * */
	private String makeToaken(String body) {
		// Upper-casing makes the last four characters the same whatever hex case MD5Utils returns.
		// The substring needs that output to be at least four characters long.
		String MD5Str=MD5Utils.MD5(body).toUpperCase(Locale.CHINA);
		String token=MD5Utils.MD5(MD5Str.substring(MD5Str.length() -4, MD5Str.length()));
		return token;
	}
	
}
