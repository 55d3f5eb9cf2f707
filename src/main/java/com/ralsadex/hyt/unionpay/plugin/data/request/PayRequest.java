package com.ralsadex.hyt.unionpay.plugin.data.request;

import com.ralsadex.hyt.unionpay.plugin.data.XmlMessage;

// The merchant's payment document, and every request the plugin sends to the gateway
public final class PayRequest extends XmlMessage {
	public String application, merchantId, merchantOrderId, merchantOrderTime, sign, payInfo, type, bindId, pan, op, flag, model, screen;

	public String getMerchantId() { return merchantId; }
	public String getMerchantOrderId() { return merchantOrderId; }
	public String getMerchantOrderTime() { return merchantOrderTime; }
	public String getSign() { return sign; }
}
