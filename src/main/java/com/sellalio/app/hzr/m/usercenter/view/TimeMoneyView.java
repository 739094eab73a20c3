/*
 * Builds one row for a work shift: the inflated layout shows the date and time range, a TextView
 * added below shows the day's pay, and that pay is also stored as a string tag. The range is
 * parsed once in the constructor into a start offset and a duration; setPayDetail then asks the
 * PayDetailBean for the pay at that start plus the extras based on the duration, and can be called
 * again with new rules. getBaseMoney runs the reverse calculation.
 */
package com.sellalio.app.hzr.m.usercenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.PayDetailBean;
import com.sellalio.app.hzr.m.bean.WorkTime;

/**
 * 一个工作日期行, 显示"日期 时间"和按付款规则算出的当天工资(存在tag中)
 */
public class TimeMoneyView extends LinearLayout {

    public interface OnDeleteListener {
        void delete(WorkTime workTime);
    }

    private final WorkTime workTime;
    private final TextView moneyTv;
    private PayDetailBean payDetail;
    /** 开始时间(当天毫秒) **/
    private long start;
    /** 工作时长(毫秒) **/
    private long duration;
    private OnDeleteListener onDeleteListener;

    public TimeMoneyView(Context context, WorkTime workTime, PayDetailBean payDetail) {
        super(context);
        setOrientation(VERTICAL);
        this.workTime = workTime;
        LayoutInflater.from(context).inflate(R.layout.m_job_time_layout, this, true);
        ((TextView) findViewById(R.id.job_time)).setText(workTime.getWorkDate() + " " + workTime.getWorkTime());
        findViewById(R.id.delete_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.delete(TimeMoneyView.this.workTime);
                }
            }
        });
        moneyTv = new TextView(context);
        addView(moneyTv);
        try {
            // "09:00~18:00"
            String[] t = workTime.getWorkTime().split("~");
            start = mills(t[0]);
            duration = mills(t[1]) - start;
            if (duration < 0) {
                // An end earlier than the start counts as the next day: 22:00~06:00 gives 360 -
                // 1320 = -960 minutes, plus 1440, so 480 minutes.
                duration += 24 * 60 * 60 * 1000;
            }
        } catch (Exception e) {
            // A malformed range, such as a missing '~' or a non-numeric part, falls back to zero
            // start and zero duration instead of failing.
            start = 0;
            duration = 0;
        }
        setPayDetail(payDetail);
    }

    private static long mills(String hm) {
        String[] a = hm.trim().split(":");
        // '09:30' gives (9 * 60 + 30) * 60 * 1000 = 34,200,000 ms.
        return (Integer.valueOf(a[0]) * 60 + Integer.valueOf(a[1])) * 60 * 1000L;
    }

    /** 补助合计 **/
    private int extraMoney() {
        return payDetail.getLunchMoney(duration) + payDetail.getBusMoney()
                + payDetail.getLanguageMoney() + payDetail.getInterViewMoney();
    }

    public void setPayDetail(PayDetailBean payDetail) {
        this.payDetail = payDetail;
        int money = payDetail.getScleSalary(start, true) + extraMoney();
        moneyTv.setText("当天工资: " + money + "元");
        setTag(String.valueOf(money));
    }

    /** 由当天工资反算基本工资 **/
    public float getBaseMoney(Float salary) {
        // Subtracts the same extras setPayDetail adds, then divides out 1 + priceScle when
        // isFastFind is set; with priceScle 0.2, a salary of 150 and extras of 30 give (150 - 30)
        // / 1.2 = 100.
        float base = salary - extraMoney();
        if (payDetail.isFastFind) {
            base = (float) (base / (1 + payDetail.priceScle));
        }
        return base;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
