/*
 * Checks QihooActivity's login button against the Matrix stub: with no authorization code set,
 * login logs the not-signed-in error, and once one is set it logs the code.
 */
package com.brirebex.guessvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qihoopay.insdk.matrix.Matrix;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QihooActivityTest {

	private static String lastLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QIHOO");
		// Newest message under the QIHOO tag; throws if nothing was logged there.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void loginAnswersAnErrorUntilTheSdkHasACode() {
		QihooActivity qihoo = Robolectric.buildActivity(QihooActivity.class).setup().get();
		assertTrue(lastLog().startsWith("初始化完毕"));
		qihoo.findViewById(R.id.login).performClick();
		assertEquals("error：" + Matrix.ERROR_NOT_SIGNED_IN, lastLog());
		Matrix.setAuthorizationCode("c0de");
		try {
			qihoo.findViewById(R.id.login).performClick();
			assertEquals("code：c0de", lastLog());
		} finally {
			// The stub keeps the code in a static field, so it is cleared even on failure to leave
			// other tests signed out.
			Matrix.setAuthorizationCode(null);
		}
	}
}
