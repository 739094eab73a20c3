/*
 * Works out the pay figures for one job: the hourly salary, the meal, bus, language and interview
 * allowances, and an optional rush markup. Salary comes from payRule, a list of time windows.
 * getCurrentSalary picks the first window that contains the sign-up time, and falls back to
 * baseMoney when none does. getScleSalary chooses between that result and baseMoney, then applies
 * priceScle when isFastFind is set. Allowances are stored as strings or flags and parsed to int
 * only when asked for, so bad digits surface as NumberFormatException at call time.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付详情bean
 */
public class PayDetailBean implements Serializable {

	/* 付款规则 */
	public ArrayList<BasePay> payRule = new ArrayList<BasePay>();

	/* 基本工资 */
	public int baseMoney = 0;

	private static final long serialVersionUID = -554210163192507716L;

	/* 是否需要语言 */
	public Language language;

	/* 1：按语言匹配付款规则 其他：不区分语言 */
	private int payType;

	/* 午餐补助 */
	public String foodSubsidy = "0";

	/* 公交补助 */
	public String busSubsidy = "0";

	/* 是否需要公交补助 */
	public boolean isBusSubsidy = false;

	/* 是否需要餐饮补助 */
	public boolean isfoodSubsidy = false;

	/* 是否现场面试 */
	public boolean isNeedInterView = false;

	/**
	 * 是否急招
	 */
	public boolean isFastFind = false;

	/**
	 * 加价比率
	 */
	public double priceScle;

	/**
	 * 更加 根据报名日期 以及 是否加薪 计算 出应该给多少薪水
	 * 
	 * @param time
	 * @param isShowFactLaborFee
	 * @return
	 */
	public int getScleSalary(long time, boolean isShowFactLaborFee) {
		int mainSalary = 0;
		// When the actual labour fee is shown, the time-based rule salary is used; otherwise the
		// flat baseMoney is used and time is ignored.
		if (isShowFactLaborFee) {
			mainSalary = getCurrentSalary(time);
		} else {
			mainSalary = baseMoney;
		}

		// The markup multiplies and then truncates toward zero, e.g. 200 with priceScle 0.5 gives
		// (int)(200 * 1.5) = 300.
		if (isFastFind) {
			mainSalary = (int) (mainSalary * (1 + priceScle));
		}
		return mainSalary;
	}

	/**
	 * 根据时间段 获取制定工资
	 * 
	 * @param time
	 * @return
	 */
	public int getCurrentSalary(long time) {
		// With payType 1, a rule counts only if its language name matches language.value, ignoring
		// case, so language must be set here. Any other payType checks the time windows alone.
		if (payType == 1) {
			for (int i = 0; i < payRule.size(); i++) {
				BasePay basePay = payRule.get(i);
				if (basePay.getLangageName()
						.equalsIgnoreCase(language.value)) {
					long starttime = getMills(basePay.getStarttime());
					long endtime = getMills(basePay.getEndtime());
					// Both bounds are inclusive and rules are tried in list order, so the first
					// overlapping window wins. Times are milliseconds since midnight, e.g. "09:30"
					// becomes 9*3600000 + 30*60000 = 34200000.
					if (time >= starttime && time <= endtime) {
						return basePay.getSalary();
					}
				}
			}
		} else {
			for (int i = 0; i < payRule.size(); i++) {
				BasePay basePay = payRule.get(i);
				long starttime = getMills(basePay.getStarttime());
				long endtime = getMills(basePay.getEndtime());
				if (time >= starttime && time <= endtime) {
					return basePay.getSalary();
				}
			}
		}

		// Reached when payRule is empty or no window matches; both branches give baseMoney.
		if (payRule.size() == 0) {
			return baseMoney;
		} else {
			return baseMoney;
		}
	}

	/**
	 * 将时间转换成毫秒
	 * 
	 * @param str
	 * @return
	 */
	private long getMills(String str) {
		// Expects "H:mm" text; any part after the second colon is ignored, and a string without a
		// colon throws ArrayIndexOutOfBoundsException.
		String[] arrTimes = str.split(":");
		long hourMills = Integer.valueOf(arrTimes[0]) * 60 * 60 * 1000;
		long minMills = Integer.valueOf(arrTimes[1]) * 60 * 1000;
		return hourMills + minMills;
	}

	/**
	 * 获取当期所需的午餐补助
	 * 
	 * @param time
	 * @return
	 */
	public int getLunchMoney(long time) {
		String[] arrLunchMoney;
		if (!isfoodSubsidy) {
			return 0;
		}
		// A single value v becomes the pair [v, 2v], e.g. "15" gives [15, 30]; an empty string
		// counts as 0. A comma list is used as given.
		if (!foodSubsidy.contains(",")) {

			Integer sigleSubsidy = Integer.valueOf("".equals(foodSubsidy) ? "0" : foodSubsidy);
			arrLunchMoney = new String[2];
			arrLunchMoney[0] = sigleSubsidy.toString();
			arrLunchMoney[1] = (sigleSubsidy * 2) + "";
		} else {
			arrLunchMoney = foodSubsidy.split(",");
		}
		// h is whole hours from time, e.g. 25200000 ms gives h = 7, which selects the second
		// amount; h of 6 or less selects the first.
		int h = (int) (time / (60 * 60 * 1000));
		if (h <= 6) {
			return Integer.valueOf(arrLunchMoney[0]);
		} else {
			return Integer.valueOf(arrLunchMoney[1]);
		}
	}

	/**
	 * 当天所需要的公交费用
	 * 
	 * @return
	 */
	public int getBusMoney() {
		if (!isBusSubsidy) {
			return 0;
		} else {
			// An empty busSubsidy is written back as "0" into the field itself, so later calls and
			// serialization see "0".
			if ("".equals(busSubsidy)) {
				busSubsidy = "0";
			}
			return Integer.valueOf(busSubsidy);
		}
	}

	/**
	 * 获取当前的语言津贴
	 * 
	 * @return
	 */
	public int getLanguageMoney() {
		// With no language, or an empty language value, no allowance is paid; otherwise price must
		// parse as an int.
		if (language == null || language.value.equals("")) {
			return 0;
		} else {
			return Integer.valueOf(language.price);
		}
	}

	/**
	 * 获取面试提升补助，该补助固定为30
	 * 
	 * @return
	 */
	public int getInterViewMoney() {
		if (isNeedInterView) {
			return 30;
		} else {
			return 0;
		}
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
