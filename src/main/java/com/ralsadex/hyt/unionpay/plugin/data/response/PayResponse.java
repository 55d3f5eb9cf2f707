/*
 * Filled by CardBindTask from the gateway XML: respCode "0000" means paid, respDesc is shown when
 * it is not, and payInfo and cards feed CardBindCallback.
 */
package com.ralsadex.hyt.unionpay.plugin.data.response;

import com.ralsadex.hyt.unionpay.plugin.data.XmlMessage;

// The gateway's answer, and the result the plugin returns to the merchant
public final class PayResponse extends XmlMessage {
	/**
	 * Any field still null is left out when OrderQueryCallback turns this object into the xml
	 * extra.
	 */
	public String application, merchantId, merchantOrderId, merchantOrderTime, respCode, respDesc, payInfo, cards;

	public void setApplication(String application) { this.application = application; }
	public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
	public void setMerchantOrderId(String merchantOrderId) { this.merchantOrderId = merchantOrderId; }
	public void setMerchantOrderTime(String merchantOrderTime) { this.merchantOrderTime = merchantOrderTime; }
	public void setRespCode(String respCode) { this.respCode = respCode; }
	public void setRespDesc(String respDesc) { this.respDesc = respDesc; }
}
