/* Stand-in for the 360 game SDK's sign-in service: init calls back that it is ready, and login
 * answers not signed in, unless a test has set an authorization code with setAuthorizationCode. */
package com.qihoopay.insdk.matrix;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	/** 未登录的错误号 */
	public static final int ERROR_NOT_SIGNED_IN = 1;

	private static String authorizationCode = null;

	public static void setAuthorizationCode(String code) {
		authorizationCode = code;
	}

	public static void init(Activity activity, boolean isLandScape, IDispatcherCallback callback) {
		callback.onFinished("{\"error_code\":0}");
	}

	public static void login(Activity activity, boolean isLandScape, boolean isBgTransparent,
			IDispatcherCallback callback) {
		if (authorizationCode == null) {
			callback.onFinished("{\"error_code\":" + ERROR_NOT_SIGNED_IN + "}");
		} else {
			callback.onFinished("{\"error_code\":0,\"code\":\"" + authorizationCode + "\"}");
		}
	}

	public static void destroy(Activity activity) {
	}
}
