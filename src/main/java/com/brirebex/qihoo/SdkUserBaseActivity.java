/*
 * Base for activities that sign in through Matrix.login and read its JSON reply, handing a code on
 * success or an error number otherwise to two abstract callbacks that subclasses implement.
 */
package com.brirebex.qihoo;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkUserBaseActivity extends Activity {

	/** 调用360登录，结果回调到onGotAuthorizationCode或onGotError */
	protected void doSdkLogin(boolean isLandScape, boolean isBgTransparent) {
		Matrix.login(this, isLandScape, isBgTransparent, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				try {
					JSONObject json = new JSONObject(data);
					int errorCode = json.getInt("error_code");
					if (errorCode == 0) {
						onGotAuthorizationCode(json.getString("code"));
					} else {
						onGotError(errorCode);
					}
				} catch (JSONException e) {
					// Unparseable text, or a reply lacking error_code (or, on success, code), is
					// reported as -1.
					onGotError(-1);
				}
			}
		});
	}

	public abstract void onGotAuthorizationCode(String authcode);

	public abstract void onGotError(int ret);
}
