package com.ralsadex.hyt.unionpay.gateway;

import android.text.TextUtils;

import com.ralsadex.hyt.unionpay.plugin.data.request.PayRequest;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the UnionPay gateway (a billing service), in-process: CardBindTask's worker thread hands it a
 * request document and gets the answer document back. It holds the bound cards and the paid orders; an order
 * stays unpaid unless a test's own call puts it into {@code paid}.
 */
public final class UnionPayGateway {
	// Bound cards by pan: bank, type, pan, bind id ("" for none), default ("1" or "0")
	public static final Map<String, String[]> cards = new LinkedHashMap<String, String[]>();
	// Merchant order ids that are paid
	public static final Set<String> paid = new HashSet<String>();
	// Every request document handed in, in order
	public static final List<String> received = new ArrayList<String>();

	public static synchronized String handle(String xml) {
		received.add(xml);
		PayRequest req = new PayRequest();
		req.convertXmlStringToObject(xml, req);
		PayResponse resp = new PayResponse();
		resp.respCode = "0000";
		switch (req.application) {
		case "merchant":
			resp.payInfo = "pay:" + req.merchantId;
			List<String> list = new ArrayList<String>();
			for (String[] card : cards.values())
				list.add(TextUtils.join(",", card));
			resp.cards = TextUtils.join(";", list);
			break;
		case "status":
			resp.application = "LanchPay.Rsp";
			resp.merchantId = req.merchantId;
			resp.merchantOrderId = req.merchantOrderId;
			resp.merchantOrderTime = req.merchantOrderTime;
			if (!paid.contains(req.merchantOrderId)) {
				resp.respCode = "1001";
				resp.respDesc = "order not paid";
			}
			break;
		case "default":
			for (String[] card : cards.values())
				card[4] = card[2].equals(req.pan) ? "1" : "0";
			break;
		case "bind":
			if ("0".equals(req.op))
				cards.remove(req.pan);
			break;
		}
		return resp.convertObjectToXmlString(resp);
	}
}
