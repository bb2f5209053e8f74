/*
 * Starts the game on the desktop in an 800x480 window with useGL20 off, after filling the static
 * holders the game reaches its platform utility and game instance through.
 */
package com.prilatec.game;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.prilatec.engine.utility.UtilityDesktop;
import com.prilatec.engine.utility.UtilityGettor;

public class Main {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Caro";
		cfg.useGL20 = false;

		cfg.width = 800;
		cfg.height = 480;

		// Both statics are set before the application is built, since the game's lifecycle code
		// reaches them through these fields.
		UtilityGettor._instance = new UtilityDesktop();
		MyCaro.game = new PortalGame();

		new LwjglApplication(MyCaro.game, cfg);
	}
	
	public static void change(Integer i){
		// This rebinds only the local parameter; the caller's Integer reference is unchanged.
		i = 10;
	}

}
