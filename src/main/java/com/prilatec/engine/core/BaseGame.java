package com.prilatec.engine.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * A Game that knows its screen size and runs delayed callbacks on the render thread. Delays are in
 * milliseconds.
 */
public abstract class BaseGame extends Game {

	public int width;
	public int height;

	private TweenManager tweenManager = new TweenManager();

	@Override
	public void create() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
	}

	/**
	 * Call on the render thread only; the callback runs once after delay milliseconds.
	 */
	public void call(TweenCallback callback, float delay) {
		Tween.call(callback).delay(delay).start(tweenManager);
	}

	/**
	 * Safe from any thread: the callback is handed to the render thread first.
	 */
	public void runInGLThread(final TweenCallback callback, final int delay) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				call(callback, delay);
			}
		});
	}

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime() * 1000);
		super.render();
	}

	public abstract void quitGame();

	public abstract void handleException();
}
