package com.ralsadex.hyt.unionpay.plugin.data;

// One bound card: type "01" is a credit card, any other a debit card; bindId is null for a card bound only here
public final class PanBankInfo {
	private final String panBank, panType, pan, bindId;
	private boolean isDefault;

	public PanBankInfo(String panBank, String panType, String pan, String bindId, boolean isDefault) {
		this.panBank = panBank;
		this.panType = panType;
		this.pan = pan;
		this.bindId = bindId;
		this.isDefault = isDefault;
	}

	public String getPanBank() { return panBank; }
	public String getPanType() { return panType; }
	public String getPan() { return pan; }
	public String getBindId() { return bindId; }
	public boolean isDefault() { return isDefault; }
	public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
}
