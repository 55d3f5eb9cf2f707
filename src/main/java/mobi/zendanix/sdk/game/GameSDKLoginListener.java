/*
 * Receives a login's outcome: the logged-in UserInfo, or a cancel with no data.
 */
package mobi.zendanix.sdk.game;

import mobi.zendanix.sdk.game.object.UserInfo;

/**
 * 登录结果监听器
 */
public interface GameSDKLoginListener {

	void onLoginSucess(UserInfo userInfo);

	void onLoginCancelled();
}
