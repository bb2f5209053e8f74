/*
 * Lays a darkened image over the whole layer and centres a large play button on it. A click plays
 * the click sound, calls hide() and sets MainLayer's state to PLAY. ProgressTimer stands still
 * while this layer's visible flag is set or that state is PAUSE or END, so the bar runs again only
 * after both have changed.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;

/**
 * Covers the board while the game waits; the time bar stands still while it shows.
 */
public class PauseLayer extends BaseLayer {

	private GameImage bgDark;
	private GameEffectButton btnPlay;

	public PauseLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		bgDark = addImage(MyCaro.game.chessTexture.layerDark, 1f);
		bgDark.setSize(getWidth(), getHeight());

		btnPlay = addEffectButton(MyCaro.game.chessTexture.btnPlayBig, MyCaro.game.chessTexture.getScale());
		// Centres the button: on an 800-wide layer a 200-wide button gets x = 400 - 100 = 300, and
		// the next line sets y the same way.
		btnPlay.setRealX(getWidth() * 0.5f - btnPlay.getWidth() * 0.5f);
		btnPlay.setRealY(getHeight() * 0.5f - btnPlay.getHeight() * 0.5f);

		btnPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				hide();
				MyCaro.game.caroScreen.getMainLayer().state = MainLayer.GameState.PLAY;
			}
		});
	}
}
