/*
 * Two calls, show and close, for an overlay that hosts a DialogPanel.
 */
package mobi.zendanix.sdk.widget.dialog;

/**
 * 居中显示DialogPanel的覆盖层
 */
public interface PanelCallback {

	void show();

	void close();
}
