package com.prilatec.game.common;

import java.util.HashMap;

public class Localization {

	private static HashMap<String, String> strings = new HashMap<String, String>();
	static {
		strings.put("NOTE", "Note");
		strings.put("RESTART", "The game could not load its content. Please restart the game.");
	}

	/**
	 * An unknown key is given back as it is.
	 */
	public static String getString(String key) {
		String value = strings.get(key);
		return value == null ? key : value;
	}
}
