/*
 * A scene2d Image built from one texture region, which BaseLayer.addImage scales.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameImage extends Image {

	public GameImage(TextureRegion region) {
		super(region);
	}
}
