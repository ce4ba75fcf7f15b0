/*
 * Starts the TestActivity_ preview with SansOne.ttf as its font, then finishes so the launcher
 * leaves no screen behind.
 */
package com.dorvivio.android.font.theme;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: opens the preview of the bundled font.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TestActivity_.intent(this).font("SansOne.ttf").start();
		finish();
	}
}
