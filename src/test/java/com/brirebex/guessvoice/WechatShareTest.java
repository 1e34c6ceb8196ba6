/*
 * Checks GuessVoice's WeChat sharing through the WXAPIFactory stub, which turns each request into
 * an Intent aimed at com.tencent.mm. One test installs WeChat and reads the extras sent; the other
 * leaves it uninstalled and expects a toast, with the coin reward shown once the game resumes.
 */
package com.brirebex.guessvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {

	@Test
	public void shareToWechatSendsTheSongLinkToWechat() {
		GuessVoice game = Robolectric.buildActivity(GuessVoice.class).setup().get();
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(wechat);

		// Scene 1 uses the guess-the-song title and song id 7 in the data URL; the thumbnail must
		// be a PNG half the icon's width.
		GuessVoice.shareToWechat(7, 1);
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertTrue(sent.getStringExtra("musicDataUrl").endsWith("d.php?id=7"));
		assertEquals("快帮我猜猜这是什么歌", sent.getStringExtra("title"));
		assertEquals(1, sent.getIntExtra("scene", 0));
		byte[] thumb = sent.getByteArrayExtra("thumbData");
		Bitmap icon = BitmapFactory.decodeResource(game.getResources(), R.drawable.icon);
		assertEquals("PNG", new String(thumb, 1, 3));
		assertEquals(icon.getWidth() / 2, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());

		// Scene 2 switches to the game's own title and description.
		GuessVoice.shareToWechat(7, 2);
		sent = shadowOf(game).getNextStartedActivity();
		assertEquals("狂猜好声音", sent.getStringExtra("title"));
		assertEquals("特别好玩的游戏，特别好的声音，你听着有什么感触...", sent.getStringExtra("description"));
	}

	@Test
	public void goToWechatWithoutWechatToastsThenRewardsOnResume() {
		GuessVoice.gold = 0;
		ActivityController<GuessVoice> controller = Robolectric.buildActivity(GuessVoice.class).setup();
		GuessVoice.goToWechat(60);
		assertEquals("手机未安装微信客户端...", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming brings up the 60-coin reward popup and clears gold.
		controller.pause().resume();
		assertEquals("恭喜您获得了60金币", GuessVoiceTest.popupText());
		assertEquals(0, GuessVoice.gold);
	}
}
