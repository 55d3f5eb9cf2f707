/*
 * Builds one bank-card row for the card management page and handles its clicks. createView
 * inflates the row, shows the bank name, card type and masked number, and makes this object the
 * click handler of three sub-views, so it must run before any click. Clicks expand or collapse the
 * details, set the card as default, or ask to confirm an unbind. The set-default and bind paths
 * read the stored card and branch on its bind id: they either run a background task behind the
 * shared progressDialog or call CardBindTask with a callback.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.CardBindTask;
import com.ralsadex.hyt.unionpay.plugin.data.service.CardMasker;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ProgressDialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

public final class BankCardItemView implements OnClickListener {

	private LayoutInflater inflater;
	private RelativeLayout childLayout;
	private TextView infoText;
	private ImageView arrowImage;
	private View defaultView;
	private View unbindView;
	private View showView;
	RelativeLayout cardView;
	PanBankInfo bankInfo;
	Context context;
	/**
	 * Set while a background task runs; dismissProgressDialog dismisses it and resets it to null,
	 * so the next task creates a new one.
	 */
	Dialog progressDialog;

	public BankCardItemView(Context context, PanBankInfo bankInfo) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.bankInfo = bankInfo;
	}

	// Dismisses the view's progress dialog if it is showing and forgets it
	static void dismissProgressDialog(BankCardItemView view) {
		if (view.progressDialog != null && view.progressDialog.isShowing()) {
			view.progressDialog.dismiss();
		}
		view.progressDialog = null;
	}

	public final RelativeLayout createView() {
		// Inflated with no parent, so the caller must attach the returned row itself.
		cardView = (RelativeLayout) inflater.inflate(R.layout.tcl_upay_card_info, null);
		childLayout = cardView.findViewById(R.id.tcl_usr_mng_card_child2_layout);
		infoText = cardView.findViewById(R.id.tcl_usr_mng_card_info2);
		arrowImage = cardView.findViewById(R.id.tcl_usr_mng_card_showinfo_img2);
		defaultView = cardView.findViewById(R.id.tcl_usr_mng_card_default_view);
		unbindView = cardView.findViewById(R.id.tcl_usr_mng_card_unbind_view2);
		showView = cardView.findViewById(R.id.tcl_usr_mng_card_show_view2);

		showView.setOnClickListener(this);
		defaultView.setOnClickListener(this);
		unbindView.setOnClickListener(this);

		// A type code of "01" picks the credit-card label and any other code the debit-card label,
		// giving text in the form bank-type-maskedNumber.
		String cardInfo = bankInfo.getPanBank() + "-" + (bankInfo.getPanType().equals("01") ? "信用卡" : "借记卡") + "-" + CardMasker.mask(bankInfo.getPan());

		infoText.setText(cardInfo);
		return cardView;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.tcl_usr_mng_card_show_view2) {
			// Toggles the card details and resizes the hosting page by the same amount
			if (childLayout.getVisibility() == View.VISIBLE) {
				// The page shrinks by 92 on collapse and grows by 92 on expand, so an expand
				// followed by a collapse nets zero; the cast needs the active page to be a
				// CardManagePage.
				childLayout.setVisibility(View.GONE);
				arrowImage.setImageResource(R.drawable.tcl_upay_arrow_down);
				infoText.setBackgroundResource(R.drawable.tcl_upay_right_white_corner_style);
				((CardManagePage) TaskRunner.activePage).changeHeight(-92);

			} else {
				childLayout.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(R.drawable.tcl_upay_arrow_up);
				infoText.setBackgroundResource(R.drawable.tcl_upay_righttop_white_corner_style);
				((CardManagePage) TaskRunner.activePage).changeHeight(92);
			}
		} else if (view.getId() == R.id.tcl_usr_mng_card_default_view) {
			// Without a stored bind id, the default is set by SetDefaultRunnable on the TaskRunner
			// behind a progress dialog; with one, CardBindTask sets it directly for this card
			// number.
			final PanBankInfo localBankCard = BankCardStore.getInstance().getBankCard(this.bankInfo.getPan());
			if (localBankCard.getBindId() == null) {
				progressDialog = ProgressDialogs.createProgressDialog(context);
				progressDialog.show();
				TaskRunner.getInstance().execute(new SetDefaultRunnable(this));
			} else {
				new CardBindTask(this.context, new DefaultCallback(this, this.context, null))
						.setDefault(localBankCard.getBindId(), this.bankInfo.getPan(), true);
			}
		} else if (view.getId() == R.id.tcl_usr_mng_card_unbind_view2) {
			// Nothing is unbound until the confirm listener runs; both listeners get this row and
			// the dialog.
			ConfirmDialog alertDialog = ProgressDialogs.createConfirmDialog(context, 2, "确定", "取消", "确定要解除当前银行卡吗？", null);
			alertDialog.setConfirmAction(new UnbindConfirmListener(this, alertDialog));
			alertDialog.setCancelAction(new UnbindCancelListener(this, alertDialog));
			alertDialog.show();
		}
	}

	/**
	 * Uses the same branching as set-default in onClick, but with BindRunnable or
	 * CardBindTask.bind, passing the existing bind id and "0"; the early return keeps the direct
	 * bind for cards that already have an id.
	 */
	final void bindCard() {
		PanBankInfo localBankCard = BankCardStore.getInstance().getBankCard(this.bankInfo.getPan());
		if (localBankCard.getBindId() == null) {
			this.progressDialog = ProgressDialogs.createProgressDialog(this.context);
			this.progressDialog.show();
			TaskRunner.getInstance().execute(new BindRunnable(this));
			return;
		}
		new CardBindTask(this.context, new BindCallback(this, this.context, null))
				.bind(localBankCard.getBindId(), "0", this.bankInfo.getPan(), true);
	}
}
