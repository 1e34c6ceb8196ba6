/*
 * Finishes itself in onCreate, so launching it leaves nothing on screen.
 */
package com.brirebex.guessvoice;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
