/* Stand-in for the WeChat open SDK's WXMusicObject: the shared music's links. */
package com.tencent.mm.sdk.openapi;

public class WXMusicObject {
	public String musicUrl;
	public String musicDataUrl;
}
