package com.prilatec.game.common;

/**
 * Holds the preference key names together with the in-memory values that PreferenceHandler loads
 * and saves. loadPreference() replaces the initial values, so highscore becomes 0 when nothing is
 * stored. The update, fake and updateLink fields are set by UpdateVersionTask.
 */
public class UserData {

	public static String LOGIN = "login";
	public static String MUSIC = "music";
	public static String SOUND = "sound";
	public static String LEVEL = "level";
	public static String HIGHSCORE = "highscore";
	public static String HIGHSCORE_EXTEND = "highscoreExtend";
	public static String SCORE_TIME = "scoreTime";
	public static String DATA = "data";
	public static String ROW = "row";
	public static String TUTORIAL = "tutorial";
	public static String PLAYING = "playing";
	public static String TIME = "time";
	
	public static int level = 1;
	public static boolean login = false;
	public static boolean sound = true;
	public static boolean music = true;
	public static int highscore = 5;
	public static int highscoreExtend;
	public static boolean tutorial = false;
	public static int playing = -1;
	public static int update = 0;
	public static int fake = 0;
	public static String updateLink = "com.example.colorLinesReborn";
}
