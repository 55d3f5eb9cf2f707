/*
 * Stacks the layers of a QR-code scanning screen inside one frame: a full-size surface at the
 * bottom, a transparent full-size viewfinder over it, and a tip banner on top. The two getters
 * hand the surface and the viewfinder to whatever drives the scan. The view itself starts nothing.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.zendanix.sdk.thirdparty.zxing.ViewfinderView;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 这个类用于提供二维码扫描
 */
public final class QrScanView extends FrameLayout {
    //surface视图
    private SurfaceView surfaceView;
    //取景器
    private ViewfinderView viewfinder;

    public QrScanView(Context context) {
        super(context);

        initViews(context);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public ViewfinderView getViewfinder() {
        return viewfinder;
    }

    public QrScanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public QrScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        // Children are stacked in the order added: the surface at the bottom, the viewfinder over
        // it, and the tip text on top.
        surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(surfaceView);

        viewfinder = new ViewfinderView(context);
        viewfinder.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A transparent background lets the surface below show through the viewfinder.
        viewfinder.setBackgroundColor(Color.TRANSPARENT);
        addView(viewfinder);

        TextView searchTip = new TextView(context);
        // The tip is white at alpha 102 of 255, about 40%, so the layers beneath still show behind
        // it.
        searchTip.setBackgroundColor(Color.argb(102, 255, 255, 255));
        // The tip is built from HTML so its middle part can have its own colour and bold weight.
        searchTip.setText(Html.fromHtml("<font color='black'>请用电脑浏览器打开</font> <strong><font color='#FFFF00'>http://www.scanportal.example/pai/</font></strong> <font color='black'>进行扫描...</font>"));
        int padding = DensityUtil.dip2px(context, 2);
        // With a 2 dp unit this gives 16 dp of padding on the left and right and 2 dp on the top
        // and bottom.
        searchTip.setPadding(padding * 8, padding, padding * 8, padding);
        searchTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // LayoutParams here is FrameLayout's, so its gravity and top margin place the tip
        // horizontally centred, 10 dp below the top edge.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(context, 10);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        searchTip.setLayoutParams(params);
        addView(searchTip);
    }
}
