/*
 * Exercises the game's SDK screens end to end under Robolectric: login, registration, charging by
 * web page or prepaid card, and the service page. Each test starts the game activity, sends a
 * command through PartnerCall, waits for the activity the game starts and builds it. GameServer is
 * the account and charge backend, and NDKMain's last command, code and result show what the SDK
 * reported to the game. GameServer is a shared singleton, so each test uses its own accounts and a
 * changed setting is reset in a finally block.
 */
package com.tordetix.mzcity.partner;

import static com.tordetix.mzcity.partner.Screen.await;
import static com.tordetix.mzcity.partner.Screen.click;
import static com.tordetix.mzcity.partner.Screen.next;
import static com.tordetix.mzcity.partner.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tordetix.mango.ndk.NDKMain;
import com.tordetix.mzcity.partner.zendanix.ZendaNixActivity;

import java.util.List;

import mobi.zendanix.sdk.game.activity.LoginActivity;
import mobi.zendanix.sdk.game.activity.PaymentActivity;
import mobi.zendanix.sdk.game.activity.PaymentWebActivity;
import mobi.zendanix.sdk.game.activity.RegisterActivity;
import mobi.zendanix.sdk.game.activity.ServiceActivity;
import mobi.zendanix.sdk.game.activity.pay.LoginView;
import mobi.zendanix.sdk.game.activity.payway.ListButton;
import mobi.zendanix.sdk.game.activity.payway.ReturnButton;
import mobi.zendanix.sdk.view.button.VerticalBackButton;
import mobi.zendanix.server.GameServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The game's jobs, from the commands its native code sends through PartnerCall. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Rebuilt before each test; every activity the tests follow is started from it.
	 */
	private ZendaNixActivity game;

	@Before
	public void launch() {
		// Cleared so each test sees only the result its own steps produced.
		NDKMain.lastResult = null;
		game = Robolectric.buildActivity(ZendaNixActivity.class).setup().get();
	}

	private LoginActivity loginScreen() throws Exception {
		PartnerCall.thirdPartyInvoke("login", "");
		// The activity may start after the call returns, so the test waits for it before building
		// the screen.
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		return next(game, LoginActivity.class);
	}

	private static List<EditText> inputs(Activity activity) {
		// Fields come in the order Screen.all finds them; the tests take index 0 as the account
		// and 1 as the password.
		return Screen.all(activity.getWindow().getDecorView(), EditText.class);
	}

	private LoginActivity logIn(String account) throws Exception {
		LoginActivity login = loginScreen();
		inputs(login).get(0).setText(account);
		inputs(login).get(1).setText("pw");
		click(login, "登 录");
		// Ends on either outcome: a result sent to the game, or the login screen closing.
		await(() -> NDKMain.lastResult != null || login.isFinishing());
		return login;
	}

	/**
	 * Runs in landscape for the centring check below.
	 */
	@Test
	@Config(qualifiers = "land")
	public void launchHandsTheActivityToTheSdk() throws Exception {
		LoginActivity login = loginScreen();
		assertTrue(login.getWindow().getDecorView().isShown());
		// the login box is centred on the background
		LoginView box = Screen.all(login.getWindow().getDecorView(), LoginView.class).get(0);
		View background = (View) box.getParent();
		// Centred means equal margins: left plus right equals the parent's width, e.g. left 200
		// and right 600 in an 800-wide parent.
		assertEquals(background.getWidth(), box.getLeft() + box.getRight());
		assertEquals(background.getHeight(), box.getTop() + box.getBottom());
	}

	@Test
	public void loginSendsAccountAndSessionToTheGame() throws Exception {
		GameServer.getInstance().register("player1", "pw");
		LoginActivity login = logIn("player1");
		assertTrue(login.isFinishing());
		assertEquals("login", NDKMain.lastCommand);
		assertEquals(0, NDKMain.lastCode);
		// The result is the account, a newline, then a 36-character session of lower-case hex and
		// dashes; the code is 0 on this success.
		assertTrue(NDKMain.lastResult.matches("player1\n[0-9a-f-]{36}"));
		// the saved account and password fill the next login screen
		LoginActivity again = loginScreen();
		assertEquals("player1", inputs(again).get(0).getText().toString());
		assertEquals("pw", inputs(again).get(1).getText().toString());
	}

	@Test
	public void loginChecksAndRefusals() throws Exception {
		LoginActivity login = loginScreen();
		// Checks run in order: empty account, then empty password, then server refusals, each with
		// its own toast.
		click(login, "登 录");
		assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
		inputs(login).get(0).setText("nobody");
		click(login, "登 录");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		inputs(login).get(1).setText("pw");
		click(login, "登 录");
		// The server's answer comes after the click returns, so these toasts are awaited rather
		// than read at once.
		await(() -> "帐号不存在".equals(ShadowToast.getTextOfLatestToast()));
		GameServer.getInstance().register("player2", "right");
		inputs(login).get(0).setText("player2");
		click(login, "登 录");
		await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Back closes the screen and no result reaches the game.
		login.onBackPressed();
		assertTrue(login.isFinishing());
		assertNull(NDKMain.lastResult);
	}

	@Test
	public void registerSavesAndLogsIn() throws Exception {
		LoginActivity login = loginScreen();
		click(login, "注 册");
		RegisterActivity register = next(login, RegisterActivity.class);
		String account = inputs(register).get(0).getText().toString();
		// Generated accounts are mz plus eight letters or digits.
		assertTrue(account.matches("mz[A-Za-z0-9]{8}"));
		// the generated password is a random string of its own, shown in the toast
		String password = inputs(register).get(1).getText().toString();
		assertTrue(password.matches("[A-Za-z0-9]{8}"));
		assertEquals(password, inputs(register).get(2).getText().toString());
		// Draining the main looper lets the posted toast with the new credentials appear.
		shadowOf(register.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(account + " / " + password));
		click(register, "确 定");
		await(() -> NDKMain.lastResult != null);
		// The game receives the new account as the first line of its result.
		assertTrue(NDKMain.lastResult.startsWith(account + "\n"));
		assertTrue(register.isFinishing());
		// The new credentials were saved and fill the next login screen.
		LoginActivity again = loginScreen();
		assertEquals(account, inputs(again).get(0).getText().toString());
		assertEquals(password, inputs(again).get(1).getText().toString());
	}

	@Test
	public void registerChecksRefusalsAndCancel() throws Exception {
		GameServer.getInstance().register("taken", "pw");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		List<EditText> fields = inputs(register);
		// toasts[i] is the refusal expected for values[i], given as account, password and repeated
		// password.
		String[] toasts = { "请输入帐号", "请输入密码", "请重复输入密码", "两次输入的密码不一致" };
		String[][] values = { { "", "a", "a" }, { "x", "", "a" }, { "x", "a", "" }, { "x", "a", "b" } };
		for (int i = 0; i < toasts.length; i++) {
			for (int f = 0; f < 3; f++)
				fields.get(f).setText(values[i][f]);
			click(register, "确 定");
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		fields.get(0).setText("taken");
		fields.get(1).setText("pw");
		fields.get(2).setText("pw");
		click(register, "确 定");
		// A taken account is refused by the server, so this toast is awaited.
		await(() -> "帐号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		// Cancel and Back both lead to a login screen.
		click(register, "取 消");
		next(register, LoginActivity.class);
		register.onBackPressed();
		next(register, LoginActivity.class);
	}

	private PaymentActivity paymentScreen(String account) throws Exception {
		GameServer.getInstance().register(account, "pw");
		logIn(account);
		// The param's first line, b1, reaches the web intent as cp_order_id.
		PartnerCall.thirdPartyInvoke("charge", "b1\n6");
		return next(game, PaymentActivity.class);
	}

	/** Keeps what PaymentWebActivity posts, which Robolectric's WebView drops. */
	@Implements(WebView.class)
	public static class PostRecordingWebView extends ShadowWebView {
		/**
		 * Static so the test can read the body after the activity has posted it; each post
		 * replaces the one before.
		 */
		static byte[] posted;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			posted = postData;
		}
	}

	@Test
	@Config(shadows = PostRecordingWebView.class)
	public void chargeOpensTheWebPaymentAndReportsCancel() throws Exception {
		PaymentActivity pay = paymentScreen("payer1");
		assertTrue(text(pay, "立即支付").isShown());
		click(pay, "50元");
		// Some text line must show 50, 500 and the account in that order; with ratio 10, 50 × 10 =
		// 500.
		assertTrue(Screen.all(pay.getWindow().getDecorView(), TextView.class).stream()
				.anyMatch(v -> v.getText().toString().matches(".*50.*500.*payer1.*")));
		click(pay, "立即支付");
		// Peeking leaves the intent queued, so next can still build the web page from it.
		Intent web = shadowOf(pay).peekNextStartedActivity();
		assertEquals(50, web.getIntExtra("total_fee", 0));
		assertEquals("b1", web.getStringExtra("cp_order_id"));
		assertEquals(10, web.getIntExtra("ratio", 0));
		assertTrue(web.getStringExtra("user_id").matches("\\d+"));
		PaymentWebActivity webPage = next(pay, PaymentWebActivity.class);
		// Counted before Back, so exactly one new toast is expected afterwards.
		int toasts = ShadowToast.shownToastCount();
		// The posted body is a JSON order with the default payway, the fee and the order id.
		JSONObject order = new JSONObject(new String(PostRecordingWebView.posted));
		assertEquals("alipay_wap", order.getString("payway"));
		assertEquals(50, order.getInt("total_fee"));
		assertEquals("b1", order.getString("cp_order_id"));
		click(webPage, VerticalBackButton.class);
		assertTrue(webPage.isFinishing());
		// onPayCancelled: the game's listener shows its (empty) toast
		await(() -> ShadowToast.shownToastCount() == toasts + 1);
	}

	@Test
	public void paywaysSwitchPanelsAndCardsAreCharged() throws Exception {
		PaymentActivity pay = paymentScreen("payer2");
		// each card panel masks its card password
		for (String card : new String[] { "联通话费卡", "电信话费卡", "骏网一卡通", "移动话费卡" }) {
			click(pay, card);
			// Number keypad with the password variation: digits only, shown masked.
			assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
					inputs(pay).get(1).getInputType());
		}
		click(pay, "50元");
		click(pay, "立即支付");
		// The card number and then the password are checked before any request, each with its own
		// toast.
		assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
		inputs(pay).get(0).setText("1234567890");
		click(pay, "立即支付");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		inputs(pay).get(1).setText("secret");
		click(pay, "立即支付");
		// The refusal comes back from the server after the click, so its toast is awaited.
		await(() -> "充值卡支付未成功".equals(ShadowToast.getTextOfLatestToast()));
		// Turned back off in finally so the shared server does not carry a paid setting into later
		// tests.
		GameServer.getInstance().setCardChargesPaid(true);
		try {
			click(pay, "立即支付");
			// A paid card charge closes the payment screen.
			await(() -> pay.isFinishing());
		} finally {
			GameServer.getInstance().setCardChargesPaid(false);
		}
		PaymentActivity again = paymentScreen("payer3");
		int toasts = ShadowToast.shownToastCount();
		// The return button cancels: the screen finishes and the game's cancel listener adds one
		// toast.
		click(again, ReturnButton.class);
		assertTrue(again.isFinishing());
		await(() -> ShadowToast.shownToastCount() == toasts + 1);
	}

	@Test
	public void serviceLoadsTheHelpPageAndCloses() throws Exception {
		PaymentActivity pay = paymentScreen("payer4");
		click(pay, ListButton.class);
		ServiceActivity service = next(pay, ServiceActivity.class);
		WebView web = Screen.all(service.getWindow().getDecorView(), WebView.class).get(0);
		// The service page's WebView loads the fixed help address.
		assertEquals("http://www.help-portal.example/service/mobile/", shadowOf(web).getLastLoadedUrl());
		click(service, ReturnButton.class);
		assertTrue(service.isFinishing());
	}
}
