package com.brirebex.guessvoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches GuessVoice as Android does (mvn -B -q test -Dtest=GuessVoiceStart). */
@RunWith(RobolectricTestRunner.class)
public class GuessVoiceStart {

	@Test
	public void start() {
		GuessVoice game = Robolectric.buildActivity(GuessVoice.class).setup().get();
		// Prints rather than asserts; getContext() should be the game, since Cocos2dxActivity
		// keeps the created activity.
		System.out.println("GuessVoice is resumed: " + game.isResumed()
				+ ", getContext() is the game: " + (GuessVoice.getContext() == game));
	}
}
