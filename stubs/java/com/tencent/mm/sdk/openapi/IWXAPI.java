/* Stand-in for the WeChat open SDK's IWXAPI: the calls that WechatShare makes. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);

	boolean openWXApp();
}
