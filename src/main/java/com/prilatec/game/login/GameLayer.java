/*
 * A layer whose back press hides every layer of the screen and shows the lobby.
 */
package com.prilatec.game.login;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;

public class GameLayer extends BaseLayer {

	public GameLayer(float width, float height) {
		super(width, height);
	}

	public void onBackPress() {
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showLobbyLayer();
	}
}
