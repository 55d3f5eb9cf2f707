/*
 * Process-wide holder read by CardBindTask and the callbacks; order and client info are null until
 * set and after clear, and queryStatus and createRequest read them, so set both before any
 * request.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import com.ralsadex.hyt.unionpay.plugin.data.CardInfo;
import com.ralsadex.hyt.unionpay.plugin.data.ClientInfo;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;

// The payment in progress
public final class PayContext {
	private static final PayContext instance = new PayContext();
	/**
	 * Shared order that callbacks update in place, as CardBindCallback does when it sets payInfo.
	 */
	private OrderInfo order;
	private CardInfo cardInfo;
	private ClientInfo clientInfo;

	public static PayContext getInstance() {
		return instance;
	}

	public OrderInfo getOrder() { return order; }
	public void setOrder(OrderInfo order) { this.order = order; }
	public void setCardInfo(CardInfo cardInfo) { this.cardInfo = cardInfo; }
	public ClientInfo getClientInfo() { return clientInfo; }
	public void setClientInfo(ClientInfo clientInfo) { this.clientInfo = clientInfo; }

	public void clear() {
		order = null;
		cardInfo = null;
		clientInfo = null;
	}
}
