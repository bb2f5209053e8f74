/*
 * Creates the game's texture, font and particle holders and starts the two texture groups loading.
 * Each poll then advances both managers and reports their averaged progress to the loading layer.
 * It tells the listener once, when both groups are assigned.
 */
package com.prilatec.game.assets;

import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

/**
 * Loads the game's content a step each frame; PortalGame.render calls updateContent.
 */
public class ManageContent {

	public interface IOnFinishLoadContent {
		public void onFinish();
	}

	private static IOnFinishLoadContent listener;

	public static void loadContentGame(IOnFinishLoadContent onFinish) {
		listener = onFinish;
		MyCaro.game.chessTexture = new CaroTexture();
		MyCaro.game.fontTexture = new FontTexture();
		MyCaro.game.particleTexture = new ParticleTexture();
		MyCaro.game.chessTexture.loadTexture();
		MyCaro.game.particleTexture.loadTexture();
	}

	/**
	 * Does nothing once the listener has been told, or after a failed load.
	 */
	public static void updateContent() {
		if (listener == null)
			return;
		try {
			GameManagerTexture[] textures = { MyCaro.game.chessTexture, MyCaro.game.particleTexture };
			boolean done = true;
			float progress = 0;
			for (GameManagerTexture texture : textures) {
				if (!texture.assigned && texture.manager.update())
					texture.assignTask();
				done &= texture.assigned;
				// Each group weighs half: one at 1.0 and one at 0.5 give 0.75.
				progress += texture.manager.getProgress() / textures.length;
			}
			MyCaro.game.caroScreen.getProgressLayer().setPercent(progress);
			if (done) {
				IOnFinishLoadContent finished = listener;
				// Cleared before onFinish runs, so the finish is reported only once.
				listener = null;
				finished.onFinish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener = null;
			MyCaro.game.handleErrorInLoadTexture();
		}
	}
}
