package com.ralsadex.hyt.unionpay.plugin.data;

import android.text.TextUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

// The bound cards by pan
public final class BankCardStore {
	private static final BankCardStore instance = new BankCardStore();
	private final Map<String, PanBankInfo> cards = new LinkedHashMap<String, PanBankInfo>();

	public static BankCardStore getInstance() {
		return instance;
	}

	// Replaces the cards with the gateway's list: "bank,type,pan,bindId,default" each, ";" between, "" for no bind id
	public void load(String list) {
		cards.clear();
		for (String card : TextUtils.split(list, ";")) {
			String[] f = TextUtils.split(card, ",");
			cards.put(f[2], new PanBankInfo(f[0], f[1], f[2], f[3].isEmpty() ? null : f[3], "1".equals(f[4])));
		}
	}

	public PanBankInfo getBankCard(String pan) {
		return cards.get(pan);
	}

	public Collection<PanBankInfo> getBankCards() {
		return cards.values();
	}

	public void remove(String pan) {
		cards.remove(pan);
	}

	// The card with this pan becomes the only default
	public void setDefault(String pan) {
		for (PanBankInfo card : cards.values())
			card.setDefault(card.getPan().equals(pan));
	}
}
