package com.talnotia.stickRuler;

import android.content.Context;
import android.widget.EditText;

/**
 * The text field that MainActivity.initOneHandleTextField adds to its layout.
 */
public class HandleEditText extends EditText {

	public HandleEditText(Context context) {
		super(context);
	}
}
