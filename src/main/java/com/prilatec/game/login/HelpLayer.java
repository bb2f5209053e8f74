/*
 * Places the help picture and a play button at the texture set's scale, both centred horizontally.
 * A click on the button plays a sound, saves the tutorial flag and swaps all layers for the lobby.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

/**
 * Shown on the first start: the help picture and a button that opens the lobby.
 */
public class HelpLayer extends BaseLayer {

	private GameImage help;
	private GameEffectButton btnPlay;

	public HelpLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		btnPlay = addEffectButton(MyCaro.game.chessTexture.btnPlay, MyCaro.game.chessTexture.getScale());
		btnPlay.setRealX(getWidth() * 0.5f - btnPlay.getWidth() * 0.5f);
		// The button sits 0.3 of its height above the bottom edge.
		btnPlay.setRealY(btnPlay.getHeight() * 0.3f);

		help = addImage(MyCaro.game.chessTexture.help, MyCaro.game.chessTexture.getScale());
		// The picture is centred in the space between the button's top and the layer's top: a
		// 480-high layer, button top at 100 and a 300-high picture give y 140.
		help.setPosition(getWidth() * 0.5f - help.getWidth() * 0.5f, (getHeight() + btnPlay.getRealY() + btnPlay.getHeight() - help.getHeight()) * 0.5f);

		btnPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// The help is shown once; the next start goes straight to the lobby.
				UserData.tutorial = true;
				PreferenceHandler.saveTutorial();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showLobbyLayer();
			}
		});
	}
}
