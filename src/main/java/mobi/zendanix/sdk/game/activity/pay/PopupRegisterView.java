/*
 * Builds a full-screen, dimmed overlay that centres a single dialog panel showing the register
 * text from the string resources. The overlay's show and close hooks are passed straight on to
 * that panel.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mobi.zendanix.sdk.view.WindowOverlay;
import mobi.zendanix.sdk.widget.dialog.DialogPanel;
import mobi.zendanix.sdk.widget.dialog.PanelCallback;
import mobi.zendanix.sdk.resource.StringResources;
import mobi.zendanix.sdk.resource.TextKey;
import mobi.zendanix.sdk.util.DensityUtil;

public class PopupRegisterView extends WindowOverlay implements PanelCallback {

    private DialogPanel panel;

    public PopupRegisterView(Context context) {
        super(context);
    }

    public PopupRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupRegisterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // The overlay fills its parent with a dark grey at alpha 50 of 255, so what lies behind
        // stays visible but dimmed.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.argb(50, 40, 40, 40));

        setGravity(Gravity.CENTER);

        // A clickable view takes touches itself, so taps on the dimmed area do not reach views
        // underneath.
        setClickable(true);

        panel = new DialogPanel(context);
        // The panel is 320 dp wide, converted to pixels for the screen density, and only as tall
        // as its content.
        panel.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 320), LayoutParams.WRAP_CONTENT));
        panel.setContent(StringResources.get(TextKey.register));
        addView(panel);

        // The overlay starts hidden, as recorded in the inherited shown flag.
        shown = false;
    }

    @Override
    protected void onShow() {
        panel.show();
    }

    @Override
    protected void onClose() {
        panel.close();
    }

}
