/*
 * Robolectric tests that call GuessVoice's static entry points and check what Android records:
 * toasts, the latest popup, started activities and services, and files. Each test resets the
 * static gold to 0 before building a fresh GuessVoice, so coins left by one test can't leak into
 * the next. popupText lets tests compare reward messages by reading the tip text of the newest
 * popup.
 */
package com.brirebex.guessvoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessVoiceTest {
	/**
	 * Expected tip both for a 300-coin reward and for an installed radar package.
	 */
	static final String RADAR_TEXT = "恭喜您安装了音乐雷达\n获得300金币";

	private GuessVoice game;

	@Before
	public void launch() {
		GuessVoice.gold = 0;
		// setup() takes the activity through create, start and resume, making it the engine's
		// context.
		game = Robolectric.buildActivity(GuessVoice.class).setup().get();
	}

	static String popupText() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Null when no popup has been shown, which the radar test relies on.
		return pop == null ? null : ((TextView) pop.getContentView().findViewById(R.id.tip_text)).getText().toString();
	}

	@Test
	public void launchResumesTheGameAsTheEngineContext() {
		assertTrue(game.isResumed());
		assertSame(game, GuessVoice.getContext());
	}

	@Test
	public void showTextToasts() {
		GuessVoice.show("答对了");
		assertEquals("答对了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showCoinsPopsUpUntilItsButtonIsPressed() {
		// Showing 50 coins with gold at 50 must pop up the reward and reset gold to 0; the sure
		// button dismisses it.
		GuessVoice.gold = 50;
		GuessVoice.show(50);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("恭喜您获得了50金币", popupText());
		assertTrue(pop.isShowing());
		assertEquals(0, GuessVoice.gold);
		pop.getContentView().findViewById(R.id.tip_btn_sure).performClick();
		assertFalse(pop.isShowing());
		// 300 is special: it shows the radar text rather than the generic coin message.
		GuessVoice.show(300);
		assertEquals(RADAR_TEXT, popupText());
	}

	@Test
	public void getIsDownloadRewardsOnlyAnInstalledRadar() {
		// Before any radar package is installed, no popup may appear.
		GuessVoice.getIsDownload();
		assertNull(popupText());
		PackageInfo radar = new PackageInfo();
		radar.packageName = "com.brirebex.musicclient";
		shadowOf(game.getPackageManager()).installPackage(radar);
		GuessVoice.getIsDownload();
		assertEquals(RADAR_TEXT, popupText());
	}

	@Test
	public void goodReputationOpensTheMarket() {
		// The market page for the radar opens and the 50 coins are added to gold at once.
		GuessVoice.goodReputation(50);
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.brirebex.musicclient"), market.getData());
		assertEquals(50, GuessVoice.gold);
	}

	@Test
	public void exitAppLeavesNoActivity() {
		// exitApp must start ExitActivity with FLAG_ACTIVITY_CLEAR_TOP and finish the game;
		// ExitActivity then finishes on create, so nothing stays open.
		GuessVoice.exitApp();
		Intent exit = shadowOf(game).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(game.isFinishing());
		assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
	}

	@Test
	public void copyBigDataToSDCopiesTheSaveUnlessOneIsThere() throws Exception {
		File save = new File(game.getFilesDir(), "save3.db");
		// The first call copies the bundled save3.db asset; a second call must keep an existing
		// file, and a path whose folder is missing gets no file.
		GuessVoice.copyBigDataToSD(save.getPath());
		assertArrayEquals(game.getAssets().open("save3.db").readAllBytes(), Files.readAllBytes(save.toPath()));
		Files.write(save.toPath(), new byte[] {1});
		GuessVoice.copyBigDataToSD(save.getPath());
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(save.toPath()));
		File nowhere = new File(game.getFilesDir(), "missing/save3.db");
		GuessVoice.copyBigDataToSD(nowhere.getPath());
		assertFalse(nowhere.exists());
	}

	@Test
	public void toPayOpensTheQihooScreen() {
		GuessVoice.toPay();
		assertEquals(QihooActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downLoadRadarStartsTheUpdateOnlyWhenConnected() {
		// Under the default connected network the update service starts with the app name and
		// download URL extras.
		GuessVoice.downLoadRadar();
		Intent update = shadowOf(game).getNextStartedService();
		assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals("GuessVoice", update.getStringExtra("app_name"));
		assertEquals("http://www.app-host.example/downloads/android/d.php", update.getStringExtra("downloadurl"));

		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// A disconnected network, then no network at all, must start no further service.
		GuessVoice.downLoadRadar();
		shadowOf(manager).setActiveNetworkInfo(null);
		GuessVoice.downLoadRadar();
		assertNull(shadowOf(game).getNextStartedService());
	}
}
