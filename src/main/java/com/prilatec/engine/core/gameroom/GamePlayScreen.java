/*
 * Keeps an ordered list of BaseLayer stages, which join it through BaseLayer.setScreen, and serves
 * as both the libGDX Screen and the InputProcessor that show installs. Each frame it clears to
 * black, acts every visible layer, then draws them. Subclasses name their assets in setAssetNeed
 * and build their layers in onInit, which the constructor calls in that order.
 */
package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.prilatec.engine.core.BaseLayer;

import java.util.ArrayList;

/**
 * Acts and draws its visible layers from the bottom up. Input goes to the topmost visible layer
 * only, so a dialog over the board takes the taps.
 */
public abstract class GamePlayScreen implements Screen, InputProcessor {

	public float width;
	public float height;

	/**
	 * Bottom to top; BaseLayer.setVisible moves a layer to the end.
	 */
	public ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();

	/**
	 * Both hooks run inside this constructor, before a subclass's own field initializers, so they
	 * must not rely on those fields.
	 */
	public GamePlayScreen(float width, float height) {
		this.width = width;
		this.height = height;
		setAssetNeed();
		onInit();
	}

	public abstract void onBackPress();

	protected abstract void setAssetNeed();

	public abstract void onInit();

	/**
	 * The layers stay in the list, so getTopLayer returns null and input is dropped until one is
	 * shown again.
	 */
	public void removeAllLayer() {
		for (BaseLayer layer : layers)
			layer.hide();
	}

	/**
	 * Scans from the end because setVisible moves a shown layer there.
	 */
	private BaseLayer getTopLayer() {
		for (int i = layers.size() - 1; i >= 0; i--)
			if (layers.get(i).visible)
				return layers.get(i);
		return null;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// By index, since a layer may show another one while it acts.
		for (int i = 0; i < layers.size(); i++)
			if (layers.get(i).visible)
				layers.get(i).act(delta);
		// Every layer finishes acting before any is drawn, so each is drawn with this frame's
		// state.
		for (int i = 0; i < layers.size(); i++)
			if (layers.get(i).visible)
				layers.get(i).draw();
	}

	@Override
	public void show() {
		// Without this, no key or touch event reaches the layers.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {
		// With no visible layer the event is reported as unhandled.
		BaseLayer layer = getTopLayer();
		return layer != null && layer.keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.keyUp(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.keyTyped(character);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.mouseMoved(screenX, screenY);
	}

	@Override
	public boolean scrolled(int amount) {
		BaseLayer layer = getTopLayer();
		return layer != null && layer.scrolled(amount);
	}
}
