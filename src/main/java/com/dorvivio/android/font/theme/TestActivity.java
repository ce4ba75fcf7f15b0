/*
 * Shows a preview screen for one bundled font file, whose asset name arrives as the font extra.
 * The text view is drawn in that font, with sample text the user types, a size picked from a
 * spinner, and a black/grey color swap. Swapped colors survive recreation through the saved-state
 * bundle: onCreate restores them before the views exist, and setupViews applies them once views
 * are bound. A settings button shows the font's display name, read from a matching xml asset, and
 * opens a device font settings screen.
 */
package com.dorvivio.android.font.theme;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tester)
public class TestActivity extends AppCompatActivity {
	@ViewById
	protected RelativeLayout background;

	@ViewById
	protected EditText editText;

	@ViewById
	protected Spinner sizeSpinner;

	@ViewById
	protected TextView text;

	@ViewById(R.id.adView)
	protected AdView bannerAdView;

	@Extra
	protected String font;

	/**
	 * Colors set by invert. Zero means no swap has happened, so onSaveInstanceState and setupViews
	 * both skip a zero value.
	 */
	int newBackColor;
	int newTextColor;

	private String fontName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are not bound yet here, so restored colors are only stored and are applied later
		// by setupViews.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("newBackColor"))
				newBackColor = savedInstanceState.getInt("newBackColor");
			if (savedInstanceState.containsKey("newTextColor"))
				newTextColor = savedInstanceState.getInt("newTextColor");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("AdShown", true);
		if (newBackColor != 0)
			outState.putInt("newBackColor", newBackColor);

		if (newTextColor != 0)
			outState.putInt("newTextColor", newTextColor);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		bannerAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerAdView.resume();
		bannerAdView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}

	/**
	 * Called once views are bound. The font extra is expected to be set already, because both
	 * asset paths below are built from it.
	 */
	@AfterViews
	protected void setupViews() {
		if (newBackColor != 0) {
			background.setBackgroundColor(newBackColor);
		}
		if (newTextColor != 0) {
			text.setTextColor(newTextColor);
		}
		// If the asset cannot be loaded, the exception is dropped and the text keeps its existing
		// typeface.
		try {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + font);
			text.setTypeface(typeface);
		} catch (Exception e) {

		}

		// The file name is kept as the display name when the xml descriptor cannot be opened.
		fontName = font;
		try {
			// the display name is the quoted value following displayname= in the font's xml descriptor
			String xml = readTextFile(getAssets().open("xml/" + font.replaceAll(".ttf", ".xml")));
			// The offset 13 skips the 12 characters of displayname= plus the opening quote. For
			// displayname="Sans Neo" the substring runs from S up to the next quote, giving Sans
			// Neo.
			fontName = xml.substring(xml.indexOf("displayname=") + 13, xml.indexOf("\"", xml.indexOf("displayname=") + 13));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Index 2 is the default size, so the spinner needs at least three entries whose text
		// parses as an integer; sizeSelected uses the same index as its fallback.
		sizeSpinner.setSelection(2);
		text.setTextSize(Integer.valueOf(sizeSpinner.getItemAtPosition(2).toString()));
	}

	@TextChange(R.id.editText)
	protected void editTextChange() {
		// An empty field shows the default sample string instead of blank text.
		if (TextUtils.isEmpty(editText.getText())) {
			text.setText(R.string.test_default);
		} else {
			text.setText(editText.getText().toString());
		}
	}

	@ItemSelect(R.id.sizeSpinner)
	protected void sizeSelected(boolean selected, String size) {
		// When nothing is selected, the size falls back to the default entry at index 2.
		if (selected) {
			text.setTextSize(Integer.valueOf(size));
		} else {
			text.setTextSize(Integer.valueOf(sizeSpinner.getItemAtPosition(2).toString()));
		}
	}

	@Click
	protected void invert() {
		// The background takes the old text color.
		newBackColor = text.getCurrentTextColor();
		background.setBackgroundColor(newBackColor);
		// Subtraction with int wraparound: black 0xFF000000 gives 0x00E5E5E5 minus 0x01000000,
		// which wraps to opaque grey 0xFFE5E5E5. That grey gives 0 minus 0x01000000, which is
		// 0xFF000000, so repeated presses swap black and grey.
		newTextColor = 0xFFE5E5E5 - text.getCurrentTextColor() - 0x01000000;
		text.setTextColor(newTextColor);
	}

	@Click
	protected void settings() {
		// The intents below carry no font, so the toast names the font the user should pick.
		Toast.makeText(this, "Select font " + fontName, Toast.LENGTH_LONG).show();
		// Each settings component is tried in turn. startActivity throws when a component is not
		// installed, which moves on to the next one, ending with the standard display settings
		// screen.
		try {
			Intent intent = new Intent();
			intent.setClassName("com.android.settings", "com.android.settings.FontPreview");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e1) {
				try {
					Intent intent = new Intent();
					intent.setClassName("com.sec.android.easysettings", "com.sec.android.easysettings.font.FontSetting");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e2) {
					Intent intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Reads the stream in 1024-byte chunks and decodes it with the platform default charset. On an
	 * IOException it returns whatever was read so far.
	 */
	private String readTextFile(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte buf[] = new byte[1024];
		int len;
		try {
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {

		}
		return outputStream.toString();
	}
}
