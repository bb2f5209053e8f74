package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The loading layer's own small atlas, loaded at once since it shows while the rest loads.
 */
public class LoadingTexture {

	public TextureAtlas.AtlasRegion loading;
	public TextureAtlas.AtlasRegion bar;

	public void loadAll() {
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("caro/loading/loading.atlas"));
		loading = atlas.findRegion("loading");
		bar = atlas.findRegion("bar");
	}
}
