/* Stand-in for the 360 game SDK's callback: the SDK's answer comes back as text. */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
