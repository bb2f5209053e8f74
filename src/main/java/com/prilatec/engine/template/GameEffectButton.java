package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The button the layers use. The second region shows while the button is pressed and while it is
 * checked, so a toggle shows its state.
 */
public class GameEffectButton extends GameScaleButton {

	public GameEffectButton(TextureRegion region) {
		super(region);
	}

	public GameEffectButton(TextureRegion up, TextureRegion down) {
		super(up, down, down);
	}
}
