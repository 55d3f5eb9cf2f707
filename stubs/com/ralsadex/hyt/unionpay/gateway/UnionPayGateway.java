// Stand-in for the UnionPay gateway (a billing service), in-process: CardBindTask's worker thread hands it a
// request document and gets the answer document back. It holds the bound cards and the paid orders; an order
// stays unpaid unless a test's own call puts it into `paid`.
package com.ralsadex.hyt.unionpay.gateway;

import com.ralsadex.hyt.unionpay.plugin.data.request.PayRequest;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class UnionPayGateway {
	// Bound cards by pan: bank, type, pan, bind id ("" for none), default ("1" or "0")
	public static final Map<String, String[]> cards = new LinkedHashMap<>();
	// Merchant order ids that are paid
	public static final Set<String> paid = new HashSet<>();
	// Every request document handed in, in order
	public static final List<String> received = new ArrayList<>();

	public static synchronized String handle(String xml) {
		received.add(xml);
		PayRequest req = new PayRequest();
		req.convertXmlStringToObject(xml, req);
		PayResponse resp = new PayResponse();
		resp.respCode = "0000";
		switch (req.application) {
		case "merchant":
			resp.payInfo = "pay:" + req.merchantId;
			resp.cards = cards.values().stream().map(c -> String.join(",", c)).collect(Collectors.joining(";"));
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
