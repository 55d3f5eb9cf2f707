/*
 * Mutable holder for the current order, kept in PayContext; every field is null until its setter
 * runs.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

public final class OrderInfo {
	private String merchantId, merchantOrderId, merchantOrderTime, sign, activityName, payInfo;

	public String getMerchantId() { return merchantId; }
	public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
	public String getMerchantOrderId() { return merchantOrderId; }
	public void setMerchantOrderId(String merchantOrderId) { this.merchantOrderId = merchantOrderId; }
	public String getMerchantOrderTime() { return merchantOrderTime; }
	public void setMerchantOrderTime(String merchantOrderTime) { this.merchantOrderTime = merchantOrderTime; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	/**
	 * Class name that OrderQueryCallback loads with Class.forName to hand back a paid result; null
	 * or empty skips that step.
	 */
	public String getActivityName() { return activityName; }
	public void setActivityName(String activityName) { this.activityName = activityName; }
	/**
	 * Set from the merchant answer in CardBindCallback before the order is placed.
	 */
	public String getPayInfo() { return payInfo; }
	public void setPayInfo(String payInfo) { this.payInfo = payInfo; }
}
