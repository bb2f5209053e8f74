package com.prilatec.game.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * No font file ships with the game, so its labels use the font that libGDX carries.
 */
public class FontTexture {

	public BitmapFont nameFont;

	public FontTexture() {
		nameFont = new BitmapFont();
	}
}
