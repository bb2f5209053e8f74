/*
 * Reads and writes UserData fields in the preferences store named "pikachu". Each save method
 * flushes right away, so its values persist at once. loadPreference() overwrites the in-memory
 * UserData fields, falling back to defaults for any missing key.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceHandler {
	public static void savePreference(){
		Preferences prefs = Gdx.app.getPreferences("pikachu");	
		prefs.putBoolean(UserData.LOGIN, UserData.login);
		prefs.putBoolean(UserData.SOUND, UserData.sound);
		prefs.putBoolean(UserData.MUSIC, UserData.music);
		prefs.putInteger(UserData.LEVEL, UserData.level);
		prefs.flush();
	}
	
	public static void saveScore(int score){
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		// The score is stored as given, with no check against the stored high score; the caller
		// decides when it counts as a new high.
		prefs.putInteger(UserData.HIGHSCORE, score);
		prefs.flush();	
	}
	public static void saveScoreExtend(int score){
		Preferences prefs = Gdx.app.getPreferences("pikachu");	
		prefs.putInteger(UserData.HIGHSCORE_EXTEND, score);
		prefs.flush();	
	}
	
	public static void loadPreference(){
		Preferences prefs = Gdx.app.getPreferences("pikachu");	
		UserData.login = prefs.getBoolean(UserData.LOGIN,false);
		UserData.level = prefs.getInteger(UserData.LEVEL,1);
		UserData.music = prefs.getBoolean(UserData.MUSIC,true);
		UserData.sound = prefs.getBoolean(UserData.SOUND,true);
		UserData.highscore = prefs.getInteger(UserData.HIGHSCORE,0);
		UserData.highscoreExtend = prefs.getInteger(UserData.HIGHSCORE_EXTEND,0);
		// PLAYING and TUTORIAL are read here, but savePreference() does not write them;
		// saveTutorial() is the only place that stores the tutorial flag.
		UserData.playing = prefs.getInteger(UserData.PLAYING,-1);
		UserData.tutorial = prefs.getBoolean(UserData.TUTORIAL, false);
		
	
	}
	
	/**
	 * Writes rows 0 through row inclusive, 7 cells each, so data needs at least row + 1 rows of 7
	 * entries; a row of -1 writes no cells.
	 */
	public static void saveData(int row, int[][] data){
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.ROW, row);
		for(int i=0;i<=row;i++){
			for(int j=0;j<7;j++){
				// Because j is always a single digit, keys such as "data123" (row 12, column 3)
				// cannot collide with another cell's key.
				prefs.putInteger(UserData.DATA+""+i+""+j, data[i][j]);				
			}
		}
		prefs.flush();	
	}
	
	
	public static void saveLevel(){
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.LEVEL, UserData.level);
		prefs.flush();	
	}
	public static void saveTutorial(){
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putBoolean(UserData.TUTORIAL, true);
		prefs.flush();	
	}
	public static void resetData(){
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		// Setting ROW to -1 marks the saved board as empty without removing the stored cell keys.
		prefs.putInteger(UserData.ROW, -1);
		prefs.flush();	
	}
	
}
