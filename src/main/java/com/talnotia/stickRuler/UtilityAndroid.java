/*
 * Routes the game's platform calls to the MainActivity passed to setActivity. Ending, ads and the
 * popup go to its methods, a message becomes an alert dialog, and a PNG file is offered through a
 * share chooser. The two maps keep text fields and their layout params under a type string.
 */
package com.talnotia.stickRuler;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.badlogic.gdx.files.FileHandle;
import com.prilatec.engine.utility.UtilityGettor;

import java.util.HashMap;

/**
 * The Android platform that MainActivity installs; its calls go to the activity.
 */
public class UtilityAndroid extends UtilityGettor {

	/**
	 * The text fields and their layouts, by type.
	 */
	public HashMap<String, EditText> arrayEditText = new HashMap<String, EditText>();
	public HashMap<String, RelativeLayout.LayoutParams> arrayLayout = new HashMap<String, RelativeLayout.LayoutParams>();

	private MainActivity activity;

	@Override
	public void setActivity(Object activity) {
		// Anything but a MainActivity throws ClassCastException; until this has run, each other
		// override here throws NullPointerException.
		this.activity = (MainActivity) activity;
	}

	@Override
	public void endActivity() {
		activity.endGame();
	}

	@Override
	public void showAds(boolean show) {
		activity.showAds(show);
	}

	@Override
	public void showPopup() {
		activity.showPopup();
	}

	@Override
	public void showStringDialog(final String title, final String message) {
		// The dialog is built inside runOnUiThread, so a caller on the game thread returns before
		// it shows.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	@Override
	public void sharePng(FileHandle file, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file.file()));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, text));
	}
}
