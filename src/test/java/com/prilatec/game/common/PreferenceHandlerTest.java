/*
 * Saves settings and scores, then starts again and checks that PreferenceHandler reads them back
 * from desktop preference files in a temporary folder, which JUnit makes anew for each test. The
 * other test only plays and stops the background music with sound on, and it passes as long as
 * neither call throws.
 */
package com.prilatec.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglFileHandle;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.prilatec.game.assets.ChessSound;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreferenceHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A new start of the desktop program: its preferences are read again from their files.
	 */
	private void start() {
		final HashMap<String, Preferences> preferences = new HashMap<String, Preferences>();
		// Every call on this Application proxy is answered as getPreferences, with its first
		// argument taken as the store name.
		Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Application.class }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = (String) args[0];
				// Each start gets a new map, so the second start opens new stores and the values
				// must come back from the files.
				if (!preferences.containsKey(name))
					preferences.put(name, new LwjglPreferences(new LwjglFileHandle(new File(folder.getRoot(), name), FileType.Absolute)));
				return preferences.get(name);
			}
		});
		PreferenceHandler.loadPreference();
	}

	@Test
	public void aRestartRestoresSoundTutorialAndBothHighScores() {
		start();
		assertTrue(UserData.sound);
		assertFalse(UserData.tutorial);
		assertEquals(0, UserData.highscore);

		UserData.sound = false;
		PreferenceHandler.savePreference();
		PreferenceHandler.saveTutorial();
		PreferenceHandler.saveScore(120);
		PreferenceHandler.saveScoreExtend(80);
		// Sound is turned back on after saving, so the check below can only pass if false was
		// stored.
		UserData.sound = true;

		start();
		assertFalse(UserData.sound);
		assertTrue(UserData.tutorial);
		assertEquals(120, UserData.highscore);
		assertEquals(80, UserData.highscoreExtend);
	}

	@Test
	public void withSoundOnTheBackgroundMusicThatLoadLeavesOutIsSkipped() {
		UserData.sound = true;
		ChessSound.playBackground();
		ChessSound.stopBackground();
	}
}
