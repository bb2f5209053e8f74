package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

/**
 * The time bar. It shrinks with the time left while the board is in play, and ends the game when
 * the time runs out.
 */
public class ProgressTimer extends GameImage {

	/**
	 * The seconds left.
	 */
	public float currentTime;
	private float totalTime;
	private float fullWidth;

	public ProgressTimer(TextureAtlas.AtlasRegion region, float scale, float width) {
		super(region);
		fullWidth = width;
		setSize(width, getHeight() * scale);
	}

	public void startTime(float seconds) {
		totalTime = seconds;
		currentTime = seconds;
		setWidth(fullWidth);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		MainLayer mainLayer = MyCaro.game.caroScreen.getMainLayer();
		PauseLayer pauseLayer = MyCaro.game.caroScreen.getPauseLayer();
		// The bar stands while the game is paused or over, and while the pause layer shows.
		if (currentTime <= 0 || mainLayer.state == MainLayer.GameState.PAUSE || mainLayer.state == MainLayer.GameState.END || (pauseLayer != null && pauseLayer.visible))
			return;
		currentTime = Math.max(0, currentTime - delta);
		setWidth(fullWidth * currentTime / totalTime);
		if (currentTime == 0)
			mainLayer.endGame();
	}
}
