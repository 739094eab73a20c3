package com.sellalio.app.hzr.s.usercenter.provider.result;

/**
 * This class has no fields. Success is signalled only by {"AddPackCode": "OK"}, and any problem
 * comes back as an error instead.
 */
public class EnergyPackChargeResult {
	/*
	 * 有问题的话直接传回异常，没问题话代表充值成功 { "AddPackCode": "OK" }
	 */
}
