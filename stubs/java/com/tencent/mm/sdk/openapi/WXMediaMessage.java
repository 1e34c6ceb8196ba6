/* Stand-in for the WeChat open SDK's WXMediaMessage: the message that a request carries. */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public WXMusicObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
