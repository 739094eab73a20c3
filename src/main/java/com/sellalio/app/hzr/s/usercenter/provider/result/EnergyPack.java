/*
 * Holds one recharge code from the user's list: its name, usable period, face value, logo, the
 * code string and a usage state. Every value, including the amount and the state, is kept as text,
 * so callers compare or parse them themselves.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class EnergyPack {

	private String energyPackName;// 充值码名称
	private String uStartTime;// 可用开始时间
	private String uEndTime;// 可用结束时间
	private String energyPackAmount;// || 充值面额
	private String energyPackLogo;// 充值码logo
	private String energyPackCode;// 充值码
	private String isUsed;// 充值状态 0 （按取消功能使用） 1使用 2过期

	public String getEnergyPackName() {
		return energyPackName;
	}

	public void setEnergyPackName(String energyPackName) {
		this.energyPackName = energyPackName;
	}

	/**
	 * The accessor names keep the lowercase u, giving getuStartTime rather than getUStartTime. Any
	 * lookup by name must use this spelling.
	 */
	public String getuStartTime() {
		return uStartTime;
	}

	public void setuStartTime(String uStartTime) {
		this.uStartTime = uStartTime;
	}

	public String getuEndTime() {
		return uEndTime;
	}

	public void setuEndTime(String uEndTime) {
		this.uEndTime = uEndTime;
	}

	public String getEnergyPackAmount() {
		return energyPackAmount;
	}

	public void setEnergyPackAmount(String energyPackAmount) {
		this.energyPackAmount = energyPackAmount;
	}

	public String getEnergyPackLogo() {
		return energyPackLogo;
	}

	public void setEnergyPackLogo(String energyPackLogo) {
		this.energyPackLogo = energyPackLogo;
	}

	public String getEnergyPackCode() {
		return energyPackCode;
	}

	public void setEnergyPackCode(String energyPackCode) {
		this.energyPackCode = energyPackCode;
	}

	/**
	 * isUsed is a String, so a check against the codes listed on the field must compare text such
	 * as "1", not the number 1.
	 */
	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

}
