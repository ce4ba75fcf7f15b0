/*
 * Robolectric tests of the TestActivity_ font preview, grouped by feature: loading the typeface
 * with a fallback for a missing file, sample text, the size spinner, colour inversion that must
 * survive recreation, the settings button's chain of screens, the banner ad and the intent
 * builder. Most tests open the activity through the same builder StartActivity uses, so the font
 * always arrives as FONT_EXTRA. The settings click does double duty, showing a toast with the
 * display name and starting a settings screen.
 */
package com.dorvivio.android.font.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/**
	 * Runs the full create, start and resume cycle and returns the controller so a test can
	 * recreate the activity.
	 */
	private static ActivityController<TestActivity_> open(String font) {
		Intent intent = TestActivity_.intent(RuntimeEnvironment.getApplication()).font(font).get();
		return Robolectric.buildActivity(TestActivity_.class, intent).setup();
	}

	/**
	 * Reads the family Robolectric's shadow records for the preview's typeface; for a loaded asset
	 * this is its path, as the first test expects fonts/SansOne.ttf.
	 */
	private static String fontFamily(TestActivity activity) {
		return shadowOf(activity.text.getTypeface()).getFontDescription().getFamilyName();
	}

	/**
	 * The same click also starts a settings screen, which the settings tests read afterwards.
	 */
	private static String displayName(TestActivity activity) {
		activity.findViewById(R.id.settings).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The spinner items are size strings, so expected sizes are parsed from the items rather than
	 * hard-coded.
	 */
	private static float sizeAt(TestActivity activity, int position) {
		return Float.parseFloat((String) activity.sizeSpinner.getItemAtPosition(position));
	}

	// Job 2: preview a font.

	@Test
	public void previewsTheFontWithItsDescriptorsNameAtItem2sSize() {
		TestActivity_ activity = open("SansOne.ttf").get();
		assertEquals("fonts/SansOne.ttf", fontFamily(activity));
		assertEquals(2, activity.sizeSpinner.getSelectedItemPosition());
		assertEquals(sizeAt(activity, 2), activity.text.getTextSize(), 0);
		// The toast shows Sans One, not the file name SansOne.ttf, so the display name is not
		// derived from the file name alone.
		assertEquals("Select font Sans One", displayName(activity));
	}

	@Test
	public void aMissingFontKeepsTheDefaultTypefaceAndItsFileName() {
		TestActivity_ activity = open("Missing.ttf").get();
		// The expected family is that of a fresh TextView, so an unloadable asset leaves the
		// default typeface, and the toast falls back to the raw file name.
		assertEquals(fontFamily(activity), shadowOf(new TextView(activity).getTypeface()).getFontDescription().getFamilyName());
		assertEquals("Select font Missing.ttf", displayName(activity));
	}

	// Job 3: sample text.

	@Test
	public void typedTextShowsAndAnEmptiedFieldBringsBackTheDefault() {
		TestActivity_ activity = open("SansOne.ttf").get();
		activity.editText.setText("Hello");
		assertEquals("Hello", activity.text.getText().toString());
		activity.editText.setText("");
		// An emptied field shows the test_default string, never a blank preview.
		assertEquals(activity.getString(R.string.test_default), activity.text.getText().toString());
	}

	// Job 4: text size.

	@Test
	public void aChosenSizeSetsTheTextSizeAndNothingSelectedGoesBackToItem2() {
		TestActivity_ activity = open("SansOne.ttf").get();
		activity.sizeSpinner.setSelection(4);
		// The selection listener is run from the main looper, so it is idled before the size is
		// checked.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(sizeAt(activity, 4), activity.text.getTextSize(), 0);
		// A spinner with items can't be emptied by selection, so onNothingSelected is called
		// directly; it must reset to item 2's size.
		activity.sizeSpinner.getOnItemSelectedListener().onNothingSelected(activity.sizeSpinner);
		assertEquals(sizeAt(activity, 2), activity.text.getTextSize(), 0);
	}

	// Job 5: invert.

	private static void assertColors(TestActivity activity, int back, int text) {
		// The cast requires the background view to hold a plain ColorDrawable.
		assertEquals(back, ((ColorDrawable) activity.background.getBackground()).getColor());
		assertEquals(text, activity.text.getCurrentTextColor());
	}

	@Test
	public void invertSwapsTheColorsAndBack() {
		TestActivity_ activity = open("SansOne.ttf").get();
		// Dark text 0xFF000000 on light grey 0xFFE5E5E5 at first; each invert click swaps the two.
		assertColors(activity, 0xFFE5E5E5, 0xFF000000);
		activity.findViewById(R.id.invert).performClick();
		assertColors(activity, 0xFF000000, 0xFFE5E5E5);
		activity.findViewById(R.id.invert).performClick();
		assertColors(activity, 0xFFE5E5E5, 0xFF000000);
	}

	@Test
	public void invertedColorsSurviveARotation() {
		ActivityController<TestActivity_> controller = open("SansOne.ttf");
		controller.get().findViewById(R.id.invert).performClick();
		// recreate() destroys and rebuilds the activity as a rotation does, so the inverted state
		// must be saved and restored.
		controller.recreate();
		assertColors(controller.get(), 0xFF000000, 0xFFE5E5E5);
	}

	// Job 6: font settings, each screen tried in turn on a host where unknown screens are refused.

	private static Intent settingsOpenedWith(ComponentName... screens) {
		// With checkActivities on, starting an intent that resolves to nothing throws, which is
		// what makes the button move on to its next candidate.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName display = new ComponentName("com.android.settings", "com.android.settings.DisplaySettings");
		// Display settings get a real action filter so the last fallback always resolves; the font
		// screens are registered by component only.
		IntentFilter filter = new IntentFilter(Settings.ACTION_DISPLAY_SETTINGS);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packageManager.addActivityIfNotPresent(display);
		packageManager.addIntentFilterForActivity(display, filter);
		for (ComponentName screen : screens) {
			packageManager.addActivityIfNotPresent(screen);
		}
		// Opened only after registration, so the click sees the final set of screens.
		TestActivity_ activity = open("SansOne.ttf").get();
		assertEquals("Select font Sans One", displayName(activity));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void settingsOpenTheFontPreviewWhereItExists() {
		ComponentName preview = new ComponentName("com.android.settings", "com.android.settings.FontPreview");
		// With both font screens present, FontPreview wins, so it is tried before the easysettings
		// screen.
		assertEquals(preview, settingsOpenedWith(preview,
				new ComponentName("com.sec.android.easysettings", "com.sec.android.easysettings.font.FontSetting")).getComponent());
	}

	@Test
	public void settingsFallThroughToTheNextScreenThatExists() {
		ComponentName easySettings = new ComponentName("com.sec.android.easysettings", "com.sec.android.easysettings.font.FontSetting");
		// Only the second candidate exists, so the first start is refused and the click falls
		// through to it.
		assertEquals(easySettings, settingsOpenedWith(easySettings).getComponent());
	}

	@Test
	public void settingsOpenTheDisplaySettingsWhereNoFontScreenExists() {
		// With no font screen registered, only the action-based display settings intent resolves.
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, settingsOpenedWith().getAction());
	}

	// Job 7: banner ad.

	@Test
	public void theResumedScreenLoadsAnAd() {
		TestActivity_ activity = open("SansOne.ttf").get();
		// The ad view's text becomes Ad only in loadAd, so this shows loadAd ran by resume.
		assertEquals("Ad", activity.bannerAdView.getText().toString());
	}

	// Job 8: starting the preview from other code.

	public static class ResultFragment extends Fragment {
		int requestCode;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			this.requestCode = requestCode;
		}
	}

	@Test
	public void startsForResultFromAnAndroidxFragment() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ResultFragment fragment = new ResultFragment();
		host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
		// The builder accepts an androidx Fragment, so the start is made through the fragment.
		TestActivity_.intent(fragment).font("SansOne.ttf").startForResult(7);

		Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(TestActivity_.class.getName(), started.getComponent().getClassName());
		assertEquals("SansOne.ttf", started.getStringExtra(TestActivity_.FONT_EXTRA));
		shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent());
		// The fragment must get back 7 exactly as passed to startForResult.
		assertEquals(7, fragment.requestCode);
	}

	@Test
	public void aNewIntentRereadsTheFont() {
		TestActivity_ activity = open("SansOne.ttf").get();
		// Only setIntent is called, with no onNewIntent, so the font field must be refreshed by
		// setIntent itself.
		activity.setIntent(TestActivity_.intent(activity).font("Other.ttf").get());
		assertEquals("Other.ttf", activity.font);
	}
}
