/*
 * Turns image files into Drawables from two places: the classpath beside this class, for the SDK's
 * own images, and the app's assets folder. The four single-argument methods are aliases that all
 * end in the same classpath read.
 */
package mobi.zendanix.sdk.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * SDK的图片随类路径发布，与本类同包，按文件名读取。
 */
public class ResourceLoader {

	/**
	 * A bitmap that carries a nine-patch chunk becomes a NinePatchDrawable, any other a
	 * BitmapDrawable.
	 */
	public static Drawable loadDrawable(String name) {
		// A relative name such as login_bg.9.png resolves inside this class's package, per
		// Class.getResourceAsStream.
		return Drawable.createFromStream(ResourceLoader.class.getResourceAsStream(name), name);
	}

	public static Drawable getDrawable(String name) {
		return loadDrawable(name);
	}

	public static Drawable loadNinePatch(String name) {
		return loadDrawable(name);
	}

	public static Drawable getNinePatchDrawable(String name) {
		return loadNinePatch(name);
	}

	/**
	 * 读取应用assets中的图片，没有时返回null
	 */
	public static Drawable loadDrawable(Context context, String name) {
		try {
			return Drawable.createFromStream(context.getAssets().open(name), name);
		} catch (IOException e) {
			return null;
		}
	}
}
