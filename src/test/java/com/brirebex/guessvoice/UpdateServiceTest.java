/*
 * Runs UpdateService against a local HTTP server that serves a fixed byte array at /radar.apk,
 * with external storage marked mounted. download starts the service with the app name and URL,
 * waits for work on Guess's executor, then drains the main looper so results posted back run
 * before the asserts. A good download must put the bytes in the doresoupdate folder and open the
 * package installer with no notification left; an unserved path must leave a notification showing
 * the failure text.
 */
package com.brirebex.guessvoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	private static final byte[] APK = "not really an apk, but served whole".getBytes();

	private HttpServer server;
	private Context app;
	private NotificationManager notifications;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which download reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/radar.apk", exchange -> {
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void download(String path) throws Exception {
		Intent intent = new Intent(app, UpdateService.class).putExtra("app_name", "GuessVoice")
				.putExtra("downloadurl", "http://127.0.0.1:" + server.getAddress().getPort() + path);
		Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
		// Waiting on an empty task submitted after the download relies on the executor running
		// tasks in order.
		Guess.getExecutor().submit(() -> { }).get();
		// Results the service posts to the main thread run only once the paused looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void downloadSavesTheApkAndOpensTheInstaller() throws Exception {
		download("/radar.apk");
		File apk = new File(Environment.getExternalStorageDirectory(), "doresoupdate/GuessVoice.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void missingApkLeavesTheFailureInTheNotification() throws Exception {
		// No context serves this path, so the server answers 404.
		download("/missing.apk");
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// Inflates the notification's RemoteViews to read the title and percent texts it shows.
		View shown = notification.contentView.apply(app, null);
		assertEquals("GuessVoice", ((TextView) shown.findViewById(R.id.notificationTitle)).getText().toString());
		assertEquals(app.getString(R.string.download_faile),
				((TextView) shown.findViewById(R.id.notificationPercent)).getText().toString());
	}
}
