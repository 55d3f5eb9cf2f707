/*
 * Singleton entry point: initSDK fetches game settings from GameServer and then opens the login
 * screen, login and register authenticate, startPay builds a PaymentInfo from those settings and
 * the logged-in user, and payByCard charges a card. Each server call goes through request, which
 * shows a progress view, calls the server on a new thread and hands success or failure back on the
 * main thread. initSDK must succeed first, since startPay reads gameSettings and the preferences
 * and toasts need the stored context.
 */
package mobi.zendanix.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import mobi.zendanix.sdk.game.activity.LoginActivity;
import mobi.zendanix.sdk.game.activity.PaymentActivity;
import mobi.zendanix.sdk.game.activity.pay.InitDialogView;
import mobi.zendanix.sdk.game.activity.pay.LoginDialogView;
import mobi.zendanix.sdk.game.activity.pay.PaymentDialog;
import mobi.zendanix.sdk.game.activity.pay.PopupRegisterView;
import mobi.zendanix.sdk.game.activity.pay.RegisterFormView;
import mobi.zendanix.sdk.game.callback.RegisterCallback;
import mobi.zendanix.sdk.game.object.PaymentInfo;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.view.CollapsibleLayout;
import mobi.zendanix.server.GameServer;

/**
 * GameSDK<br>
 * 初始化, 登录, 注册和支付的入口. 服务器请求在工作线程上执行, 结果回到UI线程.
 */
public class GameSDK {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static GameSDK instance;

	/**
	 * Bound to the main looper so toasts and request results run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The last context passed to getInstance(Context); makeToast and preferences use it, so it is
	 * null until that call.
	 */
	private Context context;
	private int gameId;
	/**
	 * Set from the init result; startPay reads its first four entries.
	 */
	private String[] gameSettings;
	/**
	 * Set by notifyLoginSuccess and null before any login; startPay and payByCard pass it on as it
	 * is.
	 */
	private UserInfo userInfo;
	private PaymentInfo paymentInfo;
	private GameSDKLoginListener loginListener;
	private GameSDKPaymentListener paymentListener;

	public static GameSDK getInstance() {
		if (instance == null) {
			instance = new GameSDK();
		}
		return instance;
	}

	/**
	 * Overwrites the stored context on each call, so the latest activity is the one used.
	 */
	public static GameSDK getInstance(Context context) {
		getInstance().context = context;
		return instance;
	}

	/**
	 * 初始化SDK, 完成后打开登录界面
	 * 
	 * @param gameId
	 *            游戏ID, 不是数字时为0
	 */
	public static void initSDK(final Activity activity, String gameId,
			GameSDKLoginListener listener) {
		final GameSDK sdk = getInstance(activity);
		// "12" gives 12, while "abc" or null throws NumberFormatException and gives 0.
		try {
			sdk.gameId = Integer.parseInt(gameId);
		} catch (NumberFormatException e) {
			sdk.gameId = 0;
		}
		sdk.loginListener = listener;
		// This call keeps the default onFailure, which only toasts the message; the login screen
		// opens only on success.
		sdk.request(new InitDialogView(activity), new ServerCall() {
			@Override
			Object run() {
				return GameServer.getInstance().init(sdk.gameId);
			}

			@Override
			void onSuccess(Object result) {
				// The init result is cast to a String array, the form startPay indexes.
				sdk.gameSettings = (String[]) result;
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
		});
	}

	/**
	 * 打开支付界面
	 */
	public static void startPay(Activity activity, int gameServerId, String cpOrderId,
			int packetId, int ratio, String coinName, GameSDKPaymentListener listener) {
		GameSDK sdk = getInstance(activity);
		sdk.paymentListener = listener;
		// Needs a successful initSDK first; a null or shorter-than-four gameSettings throws here.
		sdk.paymentInfo = new PaymentInfo(sdk.gameSettings[0], sdk.gameSettings[1],
				sdk.gameSettings[2], sdk.gameSettings[3], ratio, coinName, sdk.userInfo);
		// The order details travel as extras; ratio and coinName also go into PaymentInfo.
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("game_server_id", gameServerId);
		intent.putExtra("cp_order_id", cpOrderId);
		intent.putExtra("packet_id", packetId);
		intent.putExtra("ratio", ratio);
		intent.putExtra("coin_name", coinName);
		activity.startActivity(intent);
	}

	public int getGameId() {
		return gameId;
	}

	public PaymentInfo getPaymentInfo() {
		return paymentInfo;
	}

	public void makeToast(final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * One private preferences file holds the saved account and password.
	 */
	private SharedPreferences preferences() {
		return context.getSharedPreferences("zendanix_sdk", Context.MODE_PRIVATE);
	}

	public String getSavedLoginAccount() {
		return preferences().getString("login_account", null);
	}

	public String getSavedPassword() {
		return preferences().getString("password", null);
	}

	public void saveLoginAccount(String loginAccount) {
		// commit writes synchronously before returning.
		preferences().edit().putString("login_account", loginAccount).commit();
	}

	public void savePassword(String password) {
		preferences().edit().putString("password", password).commit();
	}

	/**
	 * 创建注册表单, 居中放在该界面上
	 */
	public RegisterFormView createDefaultRegisterView(Activity activity) {
		RegisterFormView view = new RegisterFormView(activity);
		// Added over the activity's existing content, centred and sized to its own content.
		activity.addContentView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		return view;
	}

	public void register(final String loginAccount, final String password,
			final RegisterCallback callback) {
		// The progress view uses the stored context; a failure goes to the callback instead of the
		// default toast.
		request(new PopupRegisterView(context), new ServerCall() {
			@Override
			Object run() throws GameServer.ServerException {
				return GameServer.getInstance().register(loginAccount, password);
			}

			@Override
			void onSuccess(Object result) {
				callback.onRegisterSuccess((UserInfo) result);
			}

			@Override
			void onFailure(int code, String message) {
				callback.onFailure(code, message);
			}
		});
	}

	/**
	 * 登录, 成功后保存帐号和密码, 通知登录监听器并关闭登录界面
	 */
	public void login(final Activity activity, final String loginAccount,
			final String password) {
		// A failure falls to the default toast and the login screen stays open.
		request(new LoginDialogView(activity), new ServerCall() {
			@Override
			Object run() throws GameServer.ServerException {
				return GameServer.getInstance().login(loginAccount, password);
			}

			@Override
			void onSuccess(Object result) {
				// Saved before the listener runs, so getSavedLoginAccount already returns the new
				// account inside onLoginSucess.
				saveLoginAccount(loginAccount);
				savePassword(password);
				notifyLoginSuccess((UserInfo) result);
				activity.finish();
			}
		});
	}

	/**
	 * 充值卡支付, 成功后通知支付监听器并关闭支付界面
	 */
	public void payByCard(final Activity activity, final String payway, final int amount,
			final String cardNumber, final String cardPassword) {
		request(new PaymentDialog(activity), new ServerCall() {
			@Override
			Object run() throws GameServer.ServerException {
				// Success means chargeCard returned without throwing; onSuccess then gets null.
				GameServer.getInstance().chargeCard(userInfo, payway, amount, cardNumber,
						cardPassword);
				return null;
			}

			@Override
			void onSuccess(Object result) {
				notifyPaymentFinished();
				activity.finish();
			}
		});
	}

	public void notifyLoginSuccess(UserInfo user) {
		// Stored even when there is no listener, so startPay can use the user later.
		userInfo = user;
		if (loginListener != null)
			loginListener.onLoginSucess(user);
	}

	public void notifyLoginCancelled() {
		if (loginListener != null)
			loginListener.onLoginCancelled();
	}

	public void notifyPaymentFinished() {
		if (paymentListener != null)
			paymentListener.onPayFinished();
	}

	public void notifyPaymentCancelled() {
		if (paymentListener != null)
			paymentListener.onPayCancelled();
	}

	/**
	 * 显示进度界面, 在工作线程上请求服务器, 在UI线程上关闭进度界面并处理结果
	 */
	private void request(final CollapsibleLayout progress, final ServerCall call) {
		// Shown before the worker thread starts and closed in the posted runnable whatever the
		// outcome.
		progress.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				GameServer.ServerException error = null;
				// Only ServerException becomes a failure result; any other exception leaves this
				// thread before anything is posted.
				try {
					result = call.run();
				} catch (GameServer.ServerException e) {
					error = e;
				}
				// Copied into final locals so the posted runnable can capture them.
				final Object answer = result;
				final GameServer.ServerException failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						progress.close();
						if (failure == null)
							call.onSuccess(answer);
						else
							call.onFailure(failure.getCode(), failure.getMessage());
					}
				});
			}
		}).start();
	}

	/**
	 * run executes on the worker thread, while onSuccess and onFailure run on the main thread.
	 */
	private abstract static class ServerCall {
		abstract Object run() throws GameServer.ServerException;

		abstract void onSuccess(Object result);

		/**
		 * Default failure handling shows the server message in a long toast and does nothing with
		 * the code.
		 */
		void onFailure(int code, String message) {
			getInstance().makeToast(message);
		}
	}
}
