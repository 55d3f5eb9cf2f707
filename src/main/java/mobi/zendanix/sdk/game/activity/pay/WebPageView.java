/*
 * Shows a white full-screen page with a title bar above an embedded web view, and keeps link
 * navigation inside that web view. The title bar holds a back button, a service button, a logo and
 * a title text. The text starts as a fixed label and is replaced by each page's title once that
 * page finishes loading. loadUrl is the way content gets in. The back button only notifies the
 * optional BackListener and leaves closing the view and web history to the caller.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.game.activity.payway.ListButton;
import mobi.zendanix.sdk.game.activity.payway.ReturnButton;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 这个类用于在WebView中加载网页
 */
public class WebPageView extends RelativeLayout {
    /**
     * These ids let the RelativeLayout rules below refer to sibling views, so each must be
     * distinct among the children of the same parent.
     */
    private static final int ID_TITLE_BAR = 1;
    private static final int ID_BACK_BUTTON = 2;
    private static final int ID_TITLE = 3;
    private static final int ID_SERVICE_BUTTON = 4;
    private static final int ID_WEB_VIEW = 5;

    private WebView webView;

    private TextView titleText;

    /**
     * Optional; while null, the back button does nothing.
     */
    private BackListener backListener;

    public WebPageView(Context context) {
        super(context);

        initViews(context);
    }

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public WebPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    private void initViews(final Context context) {
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);

        //标题条
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setId(ID_TITLE_BAR);
        // The title bar is 35 dp tall, and the web view is placed below it by its id.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 35));
        titleLayout.setLayoutParams(params);
        titleLayout.setBackgroundDrawable(ResourceLoader.loadDrawable("bg_titlebar.png"));
        //返回按钮
        Button backButton = new ReturnButton(context);
        backButton.setId(ID_BACK_BUTTON);
        RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 55),
                DensityUtil.dip2px(context, 30));
        // Pinned to the left edge and vertically centred, with a 5 dp left margin.
        backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonLayoutParams.setMargins(DensityUtil.dip2px(context, 5), 0, 0, 0);
        backButton.setLayoutParams(backButtonLayoutParams);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });
        titleLayout.addView(backButton);
        //更多按钮
        Button serviceButton = new ListButton(context);
        serviceButton.setId(ID_SERVICE_BUTTON);
        RelativeLayout.LayoutParams serviceButtonLayoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 30),
                DensityUtil.dip2px(context, 30));
        // Pinned to the right edge, 30 dp square, with a 5 dp right margin, mirroring the back
        // button.
        serviceButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        serviceButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        serviceButtonLayoutParams.setMargins(0, 0, DensityUtil.dip2px(context, 5), 0);
        serviceButton.setLayoutParams(serviceButtonLayoutParams);
        titleLayout.addView(serviceButton);
        //标题
        LinearLayout title = new LinearLayout(context);
        title.setId(ID_TITLE);
        RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchoring the title group between the back and service buttons confines it to the gap
        // between them, and the centre gravity places the logo and text in the middle of that gap.
        titleTextLayout.addRule(RelativeLayout.RIGHT_OF, ID_BACK_BUTTON);
        titleTextLayout.addRule(RelativeLayout.LEFT_OF, ID_SERVICE_BUTTON);
        titleTextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        title.setLayoutParams(titleTextLayout);
        title.setOrientation(LinearLayout.HORIZONTAL);
        title.setGravity(Gravity.CENTER);
        titleLayout.addView(title);
        //标题图片
        ImageView logo = new ImageView(context);
        logo.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        DensityUtil.dip2px(context, 58),
                        DensityUtil.dip2px(context, 20)));
        logo.setImageDrawable(ResourceLoader.loadDrawable("logo.png"));
        title.addView(logo);
        //标题文字
        titleText = new TextView(context);
        titleText.setText("客服中心");
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This margin leaves a 5 dp gap between the logo and the text.
        titleTextParams.setMargins(DensityUtil.dip2px(context, 5), 0, 0, 0);
        titleText.setLayoutParams(titleTextParams);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        title.addView(titleText);

        addView(titleLayout);

        //网页内容
        webView = new WebView(context);
        webView.setId(ID_WEB_VIEW);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // BELOW keeps the web view from being drawn under the title bar even though it is sized to
        // match its parent.
        webViewParams.addRule(RelativeLayout.BELOW, ID_TITLE_BAR);
        webView.setLayoutParams(webViewParams);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器加载页面
                webView.loadUrl(url);
                //返回True
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each page load, including pages reached through links, so the title
                // follows the last page to finish and replaces the initial fixed label.
                titleText.setText(view.getTitle());
            }
        });

        addView(webView);
    }

    public void loadUrl(String url) {
        // Every constructor calls initViews, which creates the web view, so after construction the
        // guard never skips a load.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The view's only outward callback; it does nothing else itself when back is pressed.
     */
    public interface BackListener {
        public void onBack();
    }
}
