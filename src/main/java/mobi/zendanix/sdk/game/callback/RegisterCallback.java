/*
 * Reports a registration: the new user on success, or a numeric code and a message on failure.
 */
package mobi.zendanix.sdk.game.callback;

import mobi.zendanix.sdk.game.object.UserInfo;

/**
 * 注册结果回调
 */
public interface RegisterCallback {

	void onRegisterSuccess(UserInfo user);

	void onFailure(int code, String message);
}
