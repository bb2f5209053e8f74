package com.prilatec.engine.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;

/**
 * A Stage the size of the screen. Its screen acts and draws it while it is visible, and sends it
 * the input while it is the topmost visible layer.
 */
public class BaseLayer extends Stage {

	public boolean visible = false;

	protected GamePlayScreen screen;

	public BaseLayer(float width, float height) {
		super(width, height, true);
	}

	public void setScreen(GamePlayScreen screen) {
		this.screen = screen;
		screen.layers.add(this);
	}

	/**
	 * Shows the layer on top of all the others.
	 */
	public void setVisible() {
		visible = true;
		screen.layers.remove(this);
		screen.layers.add(this);
	}

	public void hide() {
		visible = false;
	}

	public GameImage addImage(TextureRegion region, float scale) {
		GameImage image = new GameImage(region);
		image.setSize(image.getWidth() * scale, image.getHeight() * scale);
		addActor(image);
		return image;
	}

	public GameEffectButton addEffectButton(TextureRegion region, float scale) {
		return addButton(new GameEffectButton(region), scale);
	}

	public GameEffectButton addEffectButton(TextureRegion up, TextureRegion down, float scale) {
		return addButton(new GameEffectButton(up, down), scale);
	}

	private GameEffectButton addButton(GameEffectButton button, float scale) {
		button.setScale(scale);
		addActor(button);
		return button;
	}
}
