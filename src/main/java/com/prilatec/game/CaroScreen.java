/*
 * Acts as the game screen and owns one instance of each UI layer, created lazily on the first show
 * call and reused after that. Each show method gives the new layer a reference back to this
 * screen, makes it visible, and sometimes switches ads on or off through UtilityGettor. The dialog
 * is built from textures and a font held by MyCaro.game, so those assets must already be loaded.
 * Each getter returns null until its matching show method has run.
 */
package com.prilatec.game;

import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.login.MainLayer;
import com.prilatec.game.login.GameLayer;
import com.prilatec.game.login.HelpLayer;
import com.prilatec.game.login.LobbyLayer;
import com.prilatec.game.login.PauseLayer;
import com.prilatec.game.login.ProgressLayer;

public class CaroScreen extends GamePlayScreen {

	private MainLayer mainLayer;
	private LobbyLayer lobbyLayer;
	private HelpLayer helpLayer;
	private ProgressLayer progressLayer;
	private GameDialog dialogLayer;
	private PauseLayer pauseLayer;
	private GameLayer gameLayer;

	public CaroScreen(float width, float height) {
		super(width, height);
	}

	@Override
	public void onBackPress() {

	}

	@Override
	protected void setAssetNeed() {

	}

	@Override
	public void onInit() {

	}

	/**
	 * The progress layer is made visible without changing the ad state.
	 */
	public void showProgressLayer() {
		if (progressLayer == null) {
			progressLayer = new ProgressLayer(width, height);
			progressLayer.setScreen(this);
		}
		progressLayer.setVisible();
	}

	public MainLayer getMainLayer() {
		return mainLayer;
	}

	public PauseLayer getPauseLayer() {
		return pauseLayer;
	}

	public GameLayer getGameLayer() {
		return gameLayer;
	}

	public HelpLayer getHelpLayer() {
		return helpLayer;
	}

	public LobbyLayer getLobbyLayer() {
		return lobbyLayer;
	}

	public ProgressLayer getProgressLayer() {
		return progressLayer;
	}

	public void showMainLayer() {
		if (mainLayer == null) {
			mainLayer = new MainLayer(width, height);
			mainLayer.setScreen(this);
		}
		// The main layer is shown with show() rather than setVisible(), unlike the other layers.
		mainLayer.show();
	}

	public void showPauseLayer() {
		if (pauseLayer == null) {
			pauseLayer = new PauseLayer(width, height);
			pauseLayer.setScreen(this);
		}
		pauseLayer.setVisible();
		// Ads are switched on for the pause and lobby layers and off for the help layer; the game
		// and progress layers leave them as they are.
		UtilityGettor.inst().showAds(true);
	}

	public void showLobbyLayer() {
		if (lobbyLayer == null) {
			lobbyLayer = new LobbyLayer(width, height);
			lobbyLayer.setScreen(this);
		}
		lobbyLayer.setVisible();
		UtilityGettor.inst().showAds(true);
	}

	public void showHelpLayer() {
		if (helpLayer == null) {
			helpLayer = new HelpLayer(width, height);
			helpLayer.setScreen(this);
		}
		helpLayer.setVisible();
		UtilityGettor.inst().showAds(false);
	}

	public void showGameLayer() {
		if (gameLayer == null) {
			gameLayer = new GameLayer(width, height);
			gameLayer.setScreen(this);
		}
		gameLayer.setVisible();
	}

	/**
	 * OK and CANCEL use the listener-free variant when the listener is null, while NEWGAME and
	 * NEXT_GAME pass the listener on even if it is null. For any other type the dialog is made
	 * visible but no show method runs.
	 */
	public void showDialog(String des, int type, GameDialog.ClickListener listener) {
		if (dialogLayer == null) {
			dialogLayer = new GameDialog(width, height,

			MyCaro.game.chessTexture.bgDark, MyCaro.game.chessTexture.bgDialog,

			MyCaro.game.chessTexture.btnOk, MyCaro.game.chessTexture.btnCancel,

			MyCaro.game.fontTexture.nameFont,

			MyCaro.game.chessTexture.getScale());
			dialogLayer.setScreen(this);
		}

		dialogLayer.setVisible();
		if (type == GameDialog.OK) {
			if (listener == null)
				dialogLayer.showOk(des);
			else
				dialogLayer.showOk(des, listener);
		} else if (type == GameDialog.CANCEL) {
			if (listener == null)
				dialogLayer.showCancel(des);
			else
				dialogLayer.showCancel(des, listener);
		} else if (type == GameDialog.NEWGAME) {
			dialogLayer.showNewgame(des, listener);
		} else if (type == GameDialog.NEXT_GAME) {
			dialogLayer.showNextGame(des, listener);
		}
	}

	public void hideDialog() {
		// dialogLayer is null until showDialog has run at least once, so call this only after
		// that.
		dialogLayer.hide();
	}

	public void showDialog(String des, int type) {
		// Same as the three-argument form with a null listener.
		showDialog(des, type, null);
	}

}
