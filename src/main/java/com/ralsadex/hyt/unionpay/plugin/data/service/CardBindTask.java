package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.content.Context;
import android.os.Handler;

import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;
import com.ralsadex.hyt.unionpay.plugin.data.ClientInfo;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.request.PayRequest;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

/**
 * One request to the gateway: merchant and order requests run on their own thread (createRequest().execute()),
 * status, default and bind requests on TaskRunner. The answer reaches the callback on the UI thread unless the
 * thread was interrupted.
 */
public final class CardBindTask implements Runnable {
	private final Handler handler;
	private final TaskCallback callback;
	private final PayRequest request = new PayRequest();
	private Thread thread;

	public CardBindTask(Context context, TaskCallback callback) {
		handler = new Handler(context.getMainLooper());
		this.callback = callback;
	}

	public void setMerchantId(String merchantId) {
		request.application = "merchant";
		request.merchantId = merchantId;
	}

	public void setOrder(String payInfo, String merchantId, String orderId, String orderTime, String sign) {
		request.application = "order";
		request.payInfo = payInfo;
		request.merchantId = merchantId;
		request.merchantOrderId = orderId;
		request.merchantOrderTime = orderTime;
		request.sign = sign;
	}

	// Asks whether the current order is paid; type "1" is the order query, "2" the card query
	public void queryStatus(String type) {
		OrderInfo order = PayContext.getInstance().getOrder();
		request.application = "status";
		request.type = type;
		request.merchantId = order.getMerchantId();
		request.merchantOrderId = order.getMerchantOrderId();
		request.merchantOrderTime = order.getMerchantOrderTime();
		submit();
	}

	public void setDefault(String bindId, String pan, boolean flag) {
		cardRequest("default", bindId, pan, flag);
	}

	// op "0" unbinds the card
	public void bind(String bindId, String op, String pan, boolean flag) {
		request.op = op;
		cardRequest("bind", bindId, pan, flag);
	}

	private void cardRequest(String application, String bindId, String pan, boolean flag) {
		request.application = application;
		request.bindId = bindId;
		request.pan = pan;
		request.flag = String.valueOf(flag);
		submit();
	}

	private void submit() {
		createRequest();
		TaskRunner.getInstance().execute(this);
	}

	// Adds the device facts every request carries
	public CardBindTask createRequest() {
		ClientInfo client = PayContext.getInstance().getClientInfo();
		request.model = client.model;
		request.screen = client.screen;
		return this;
	}

	public CardBindTask execute() {
		thread = new Thread(this);
		thread.start();
		return this;
	}

	public Thread getThread() {
		return thread;
	}

	@Override
	public void run() {
		final PayResponse answer = new PayResponse();
		answer.convertXmlStringToObject(UnionPayGateway.handle(request.convertObjectToXmlString(request)), answer);
		if (!Thread.currentThread().isInterrupted())
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onAnswer(answer);
				}
			});
	}
}
