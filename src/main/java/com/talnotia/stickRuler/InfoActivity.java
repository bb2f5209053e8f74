/*
 * Fills the whole activity with one TextView holding the app-name string, and does nothing else.
 */
package com.talnotia.stickRuler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talnotia.onetConnectNew.R;

/**
 * The page that MainActivity.likePage opens.
 */
public class InfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.app_name);
		setContentView(text);
	}
}
