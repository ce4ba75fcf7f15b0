/*
 * Drives the whole launch path: the launcher must finish after recording a start of TestActivity_
 * with SansOne.ttf as FONT_EXTRA, and the preview built from that recorded intent must name the
 * font Sans One in its settings toast.
 */
package com.dorvivio.android.font.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does: the manifest's launcher is resolved and started, then the screen
 * that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void launcherOpensThePreviewOfTheBundledFont() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		// Resolving through the package manager tests the manifest's launcher entry instead of
		// naming StartActivity in the test.
		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// setup() runs onCreate, which finishes at once, so the launcher is already finishing
		// here.
		assertTrue(launcher.isFinishing());

		Intent preview = shadowOf(launcher).getNextStartedActivity();
		assertEquals(TestActivity_.class.getName(), preview.getComponent().getClassName());
		assertEquals("SansOne.ttf", preview.getStringExtra(TestActivity_.FONT_EXTRA));

		// Building from the recorded intent means the preview reads exactly the extra the launcher
		// passed.
		TestActivity_ activity = Robolectric.buildActivity(TestActivity_.class, preview).setup().get();
		activity.findViewById(R.id.settings).performClick();
		assertEquals("Select font Sans One", ShadowToast.getTextOfLatestToast());
		System.out.println(launcher.getClass().getSimpleName() + " opened " + activity.getTitle() + ": preview of "
				+ activity.font + ", " + ShadowToast.getTextOfLatestToast());
	}
}
