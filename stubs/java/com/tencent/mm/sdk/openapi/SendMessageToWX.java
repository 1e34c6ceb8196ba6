/* Stand-in for the WeChat open SDK's SendMessageToWX: the request that sendReq hands on. */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
