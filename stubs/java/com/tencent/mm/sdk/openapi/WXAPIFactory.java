/* Stand-in for the WeChat open SDK's WXAPIFactory: its IWXAPI hands requests to the WeChat app
 * (package com.tencent.mm) in an Intent, and answers false where WeChat isn't installed. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	private static final String WECHAT = "com.tencent.mm";

	/**
	 * checkSignature is ignored here, while the WeChat SDK uses it to decide whether to verify the
	 * WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredId = appId;

			public boolean registerApp(String id) {
				registeredId = id;
				return true;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				try {
					context.getPackageManager().getPackageInfo(WECHAT, 0);
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
				WXMediaMessage msg = req.message;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT)
						.putExtra("appId", registeredId)
						.putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene)
						.putExtra("title", msg.title)
						.putExtra("description", msg.description)
						.putExtra("thumbData", msg.thumbData)
						.putExtra("musicUrl", msg.mediaObject.musicUrl)
						.putExtra("musicDataUrl", msg.mediaObject.musicDataUrl)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			public boolean openWXApp() {
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT);
				if (intent == null) {
					return false;
				}
				context.startActivity(intent);
				return true;
			}
		};
	}
}
