package com.prilatec.engine.utility;

import com.badlogic.gdx.files.FileHandle;

/**
 * The platform's calls. Main installs a UtilityDesktop and MainActivity a UtilityAndroid in
 * _instance.
 */
public abstract class UtilityGettor {

	public static UtilityGettor _instance;

	public static UtilityGettor inst() {
		return _instance;
	}

	/**
	 * Falls back to the desktop platform when none was installed.
	 */
	public static void initialize() {
		if (_instance == null)
			_instance = new UtilityDesktop();
	}

	public abstract void endActivity();

	public abstract void showStringDialog(String title, String message);

	public abstract void sharePng(FileHandle file, String text);

	public abstract void showAds(boolean show);

	public abstract void showPopup();

	public abstract void setActivity(Object activity);
}
