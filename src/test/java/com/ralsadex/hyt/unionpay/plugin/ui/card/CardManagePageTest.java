/*
 * Drives the card management page that the payment flow opens when cards are bound: listing and
 * expanding rows, moving the default card, and unbinding after a confirmation. Each test seeds two
 * cards in the gateway, starts the flow through PluginTest.start and takes the page from
 * TaskRunner.activePage. The checks then read the shared BankCardStore and the gateway's card map.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import static com.tordetix.mzcity.partner.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;
import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.PluginTest;
import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CardManagePageTest extends PluginTest {
	/**
	 * Rows show each number as its first six and last four digits, e.g. 622202******1234.
	 */
	static final String CREDIT = "6222020000001234", DEBIT = "6225880000005678";
	final BankCardStore store = BankCardStore.getInstance();
	CardManagePage page;

	// The page as the payment flow opens it, with a credit card bound at the gateway (the default) and a debit card bound only here
	void open() throws Exception {
		// The array's first element becomes the row's leading label, e.g. B1 in the credit card's
		// row.
		UnionPayGateway.cards.put(CREDIT, new String[] {"B1", "01", CREDIT, "b1", "1"});
		UnionPayGateway.cards.put(DEBIT, new String[] {"B2", "02", DEBIT, "", "0"});
		start("0");
		// The page opens from background work, so the test polls until it is registered.
		await(() -> TaskRunner.activePage != null);
		page = (CardManagePage) TaskRunner.activePage;
	}

	View view(int row, int id) {
		// Rows are indexed by current position, so after an unbind the remaining card moves up to
		// row 0.
		return page.list.getChildAt(row).findViewById(id);
	}

	@Test
	public void listsCardsAndShowTogglesDetailsArrowAndHeight() throws Exception {
		open();
		assertEquals(2, page.list.getChildCount());
		assertEquals("B1-信用卡-622202******1234", ((TextView) view(0, R.id.tcl_usr_mng_card_info2)).getText().toString());
		assertEquals("B2-借记卡-622588******5678", ((TextView) view(1, R.id.tcl_usr_mng_card_info2)).getText().toString());
		int height = page.list.getLayoutParams().height;
		// First click: the list grows by 92 px and row 0 shows its details with an up arrow;
		// second click: back to the starting height, details hidden, down arrow.
		for (int dy : new int[] {92, 0}) {
			view(0, R.id.tcl_usr_mng_card_show_view2).performClick();
			assertEquals(height + dy, page.list.getLayoutParams().height);
			assertEquals(dy > 0 ? View.VISIBLE : View.GONE, view(0, R.id.tcl_usr_mng_card_child2_layout).getVisibility());
			assertEquals(dy > 0 ? R.drawable.tcl_upay_arrow_up : R.drawable.tcl_upay_arrow_down,
					shadowOf(((ImageView) view(0, R.id.tcl_usr_mng_card_showinfo_img2)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void setDefaultMovesTheDefaultForBothCards() throws Exception {
		open();
		// Row 1 is the debit card; the change runs behind a progress dialog, which is awaited
		// until it closes.
		view(1, R.id.tcl_usr_mng_card_default_view).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Both flags are checked, so the test fails if a card gains the default while the other
		// keeps it.
		await(() -> store.getBankCard(DEBIT).isDefault() && !store.getBankCard(CREDIT).isDefault() && !progress.isShowing());
		view(0, R.id.tcl_usr_mng_card_default_view).performClick();
		await(() -> store.getBankCard(CREDIT).isDefault() && !store.getBankCard(DEBIT).isDefault());
	}

	@Test
	public void unbindAsksThenCancelKeepsAndConfirmRemovesEitherCard() throws Exception {
		open();
		view(0, R.id.tcl_usr_mng_card_unbind_view2).performClick();
		assertEquals("确定要解除当前银行卡吗？", message());
		// Button 2 cancels: the dialog closes and both rows stay.
		clickDialog(R.id.tcl_alert_btn2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, page.list.getChildCount());

		// Each pass confirms with the dialog's back button and unbinds the card in row 0: credit
		// first, leaving one row, then debit, leaving none.
		for (int left : new int[] {1, 0}) {
			view(0, R.id.tcl_usr_mng_card_unbind_view2).performClick();
			clickDialog(R.id.tcl_alert_back);
			await(() -> page.list.getChildCount() == left);
		}
		assertNull(store.getBankCard(CREDIT));
		assertNull(store.getBankCard(DEBIT));
		// Unbinding also removes the card from the gateway's map, not only from the local store.
		assertFalse(UnionPayGateway.cards.containsKey(CREDIT));
	}
}
