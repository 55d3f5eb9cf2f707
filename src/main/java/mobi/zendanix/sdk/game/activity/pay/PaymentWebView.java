/*
 * Vertical layout with a 35dp title bar, holding a back button and a title text, above a WebView
 * that fills the rest. JavaScript is enabled. The WebViewClient keeps every navigated link inside
 * this same WebView and, when each page finishes, replaces the title text with that page's title.
 * The view starts on about:blank, so callers load the real page through getWebView. Back clicks go
 * to a PaymentView.BackButtonListener.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.view.button.VerticalBackButton;

public class PaymentWebView extends LinearLayout {

	/**
	 * Both constructors call initViews, so this is non-null once construction finishes.
	 */
	private WebView webView;
	private TextView titleText;

	/**
	 * Reuses PaymentView's back interface, so one listener type serves both screens.
	 */
	private PaymentView.BackButtonListener backButtonListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public PaymentWebView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * 構造函數
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            屬性集
	 */
	public PaymentWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// layout
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.WHITE);
		setOrientation(VERTICAL);

		// title
		LinearLayout titleLayout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(context, 35));
		titleLayout.setLayoutParams(params);
		titleLayout.setOrientation(HORIZONTAL);
		titleLayout.setBackgroundDrawable(ResourceLoader
				.getNinePatchDrawable("vertical_title_bg.9.png"));
		addView(titleLayout);

		Button backButton = new VerticalBackButton(context);
		backButton.setLayoutParams(new LayoutParams(DensityUtil.dipToPx(context, 46),
				DensityUtil.dipToPx(context, 35)));
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (backButtonListener != null)
					backButtonListener.onBack();
			}

		});
		titleLayout.addView(backButton);

		titleText = new TextView(context);
		RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleTextLayout.addRule(RelativeLayout.LEFT_OF, backButton.getId());
		titleText.setLayoutParams(titleTextLayout);
		// Placeholder text that stays until the first onPageFinished replaces it.
		titleText.setText("\u652f\u4ed8\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.WHITE);
		titleLayout.addView(titleText);

		// main content
		webView = new WebView(context);
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		WebSettings settings = webView.getSettings();
		// JavaScript is turned on for every page loaded in this view.
		settings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView
				// instead of handing links to another app.
				webView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Each finished load overwrites the title text with WebView.getTitle() for that
				// page.
				titleText.setText(view.getTitle());
			}

		});

		// Starts blank; nothing real is shown until a caller loads a page through getWebView.
		webView.loadUrl("about:blank");
		addView(webView);
	}

	/**
	 * 获取webView
	 * 
	 * @return webView
	 */
	public WebView getWebView() {
		return webView;
	}

	/**
	 * 设置后退按钮点击监听器
	 * 
	 * @param onBackButtonClickListener
	 *            后退按钮点击事件监听器,如果这个参数为null,则无任何监听器
	 */
	public void setOnBackButtonClickListener(
			PaymentView.BackButtonListener onBackButtonClickListener) {
		// Passing null removes the listener; the field is read at click time.
		this.backButtonListener = onBackButtonClickListener;
	}

}
