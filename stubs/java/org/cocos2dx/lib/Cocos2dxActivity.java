/* Stand-in for the Cocos2d-x engine's activity: keeps the running activity for getContext()
 * and finishes it on finish_activity(); it draws nothing. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Activity sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}

	public static void finish_activity() {
		sContext.finish();
	}
}
