/*
 * Runs the game lifecycle. create sets tween limits, loads sounds and preferences, makes the
 * screen, shows a progress layer and starts loading content. The finish callback clears
 * loadingContent and calls setNextStep, which schedules a switch to the lobby or help layer.
 * render calls ManageContent.updateContent after each frame so loading keeps going. Pause and back
 * presses are passed on to visible layers, and share saves a flipped screenshot under the first
 * free numbered PNG name and hands it to the platform utility.
 */
package com.prilatec.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prilatec.engine.core.BaseGame;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UpdateVersion;
import com.prilatec.game.common.UserData;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PortalGame extends BaseGame {

	public FontTexture fontTexture;

	public ParticleTexture particleTexture;

	public CaroTexture chessTexture;

	public LoadingTexture loadingTexture;

	public CaroScreen caroScreen;

	private String tag = "Caro Game";
	public boolean canPlayGame = true;
	public boolean playNow = false;

	public boolean networkOk = false;
	/**
	 * Step constants; nextStep itself is reset to 0 in create and again when content finishes
	 * loading.
	 */
	public final int LOGIN = 0;
	public final int WAIT = 1;
	public final int GAME_MENU = 2;

	public boolean loadingGame = true;
	public boolean loadingContent = true;
	public boolean canPlayProgress = false;
	public String lastScreen;

	public int nextStep;
	public int typeGame = 1;

	@Override
	public void create() {
		super.create();
		// Raises the per-tween capacity to 10 waypoints and 5 combined attributes.
		Tween.setWaypointsLimit(10);
		Tween.setCombinedAttributesLimit(5);
		ChessSound.load();
		PreferenceHandler.loadPreference();
		nextStep = 0;
		// The screen must exist before showProgressLayer runs below.
		caroScreen = new CaroScreen(width, height);
		setScreen(caroScreen);

		// Any exception while loading these textures is ignored, and startup goes on to the
		// progress layer.
		try {
			loadingTexture = new LoadingTexture();
			loadingTexture.loadAll();
		} catch (Exception e) {

		}
		caroScreen.showProgressLayer();

		ManageContent.loadContentGame(new ManageContent.IOnFinishLoadContent() {

			@Override
			public void onFinish() {
				// Must be cleared before setNextStep, which does nothing while loadingContent is
				// true.
				loadingContent = false;
				nextStep = 0;
				setNextStep();
			}

		});
	}

	public void setNextStep() {
		// The callback is handed to BaseGame's call with 1300.0f; when it fires it checks the
		// version and replaces all layers.
		if (!loadingContent)
			call(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					UpdateVersion.getVersion();
					// Clears every layer, including the progress layer, then shows the lobby when
					// UserData.tutorial is true and the help layer otherwise.
					caroScreen.removeAllLayer();
					if (UserData.tutorial)
						caroScreen.showLobbyLayer();
					else
						caroScreen.showHelpLayer();
					loadingGame = false;
				}
			}, 1300.0f);
	}

	public PortalGame() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		super.render();
		// Runs after every frame and drives the loading started in create, whose onFinish
		// eventually fires from here.
		ManageContent.updateContent();
	}

	@Override
	public void pause() {
		Gdx.app.log(tag, "ON PAUSE");
		// MainLayer exists only after showMainLayer has run.
		if (MyCaro.game != null && MyCaro.game.caroScreen.getMainLayer() != null)
			MyCaro.game.caroScreen.getMainLayer().onPause();
	}

	/**
	 * Set to true on each resume, even when super.resume fails.
	 */
	public boolean finishResume = true;

	@Override
	public void resume() {
		try {
			super.resume();
		} catch (Exception e) {
			e.printStackTrace();
			// If resuming fails, the stack trace is printed and the platform activity is ended.
			UtilityGettor.inst().endActivity();
		}
		finishResume = true;
		Gdx.app.log(tag, "ON RESUME");
	}

	@Override
	public void quitGame() {

	}

	@Override
	public void handleException() {

	}

	@Override
	public void dispose() {

	}

	public void handleErrorInLoadTexture() {
		UtilityGettor.inst().showStringDialog(Localization.getString("NOTE"), Localization.getString("RESTART"));
	}

	public void onBackPress() {
		if (MyCaro.game.caroScreen != null) {
			// Only the first visible layer handles back, in the order MainLayer, GameLayer,
			// LobbyLayer. If none is visible, nothing happens.
			if (MyCaro.game.caroScreen.getMainLayer() != null && MyCaro.game.caroScreen.getMainLayer().visible)
				MyCaro.game.caroScreen.getMainLayer().onBackPress();
			else if (MyCaro.game.caroScreen.getGameLayer() != null && MyCaro.game.caroScreen.getGameLayer().visible) {
				MyCaro.game.caroScreen.getGameLayer().onBackPress();
			} else if (MyCaro.game.caroScreen.getLobbyLayer() != null && MyCaro.game.caroScreen.getLobbyLayer().visible) {
				MyCaro.game.caroScreen.getLobbyLayer().onBackPress();
			}
		}
	}

	public void share(String des) {
		FileHandle file = null, dir = null;
		try {
			// If local storage is not available, dir stays null, dir.child throws, and the catch
			// below ends the method without sharing.
			if (Gdx.files.isLocalStorageAvailable()) {
				dir = Gdx.files.external("AA");
				dir.file().mkdirs();
				// Falls back to the external storage root when "AA" could not be made a directory.
				if (!dir.file().isDirectory())
					dir = Gdx.files.external("");
			}
			int i = 0;
			// Tries 0.png, 1.png and so on until a name is free: if 0.png and 1.png exist, the
			// file is 2.png.
			while (true) {
				file = dir.child(i + ".png");
				if (file.exists()) {
					++i;
					continue;
				}
				break;
			}
			// Captures the whole back buffer with yDown true so rows are stored top-down; the
			// pixmap is disposed once written, and only the file is shared.
			Pixmap pixmap = MyCaro.game.getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			PixmapIO.writePNG(file, pixmap);
			pixmap.dispose();
			UtilityGettor.inst().sharePng(file, des);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null if reading or flipping the frame buffer throws.
	 */
	public Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
		Pixmap pixmap = null;

		try {
			pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
			if (yDown) {
				// Flip the pixmap upside down
				ByteBuffer pixels = pixmap.getPixels();
				// Four bytes per RGBA pixel. Destination row i takes source row h-i-1, so with h
				// 480, row 0 gets source row 479.
				int numBytes = w * h * 4;
				byte[] lines = new byte[numBytes];
				int numBytesPerLine = w * 4;
				for (int i = 0; i < h; i++) {
					((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
					pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
				}
				((Buffer) pixels).clear();
				pixels.put(lines);
			}
			return pixmap;

		} catch (Exception e) {
			pixmap = null;
		}
		return pixmap;
	}

	Boolean tmpSound = null;

}
