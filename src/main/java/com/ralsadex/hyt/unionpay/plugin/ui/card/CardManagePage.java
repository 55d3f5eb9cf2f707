package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

// The card-management page: one BankCardItemView row per stored card; TaskRunner.activePage while shown
public final class CardManagePage extends Dialog {
	final LinearLayout list;

	public CardManagePage(Context context) {
		super(context);
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		setContentView(list);
		refresh();
	}

	// Lists the stored cards, each row 60 px high with its details hidden
	void refresh() {
		list.removeAllViews();
		for (PanBankInfo card : BankCardStore.getInstance().getBankCards())
			list.addView(new BankCardItemView(getContext(), card).createView());
		list.getLayoutParams().height = 60 * list.getChildCount();
	}

	public void changeHeight(int dy) {
		list.getLayoutParams().height += dy;
		list.requestLayout();
	}

	@Override
	protected void onStart() {
		super.onStart();
		TaskRunner.activePage = this;
	}

	@Override
	protected void onStop() {
		super.onStop();
		TaskRunner.activePage = null;
	}
}
